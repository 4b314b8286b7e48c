/*
 * Shows one target product's position screen: a header with a notice, target yield and run days, a
 * two-tab list of held funds and product news, and redeem and purchase buttons whose state follows
 * the product status. setUpView reads the product code from the intent. When online, it loads the
 * position details and checks for unread news; when offline, it fills the list from cached news.
 * targetPositionDetails feeds setData, which stores the bean and calls setStatus, and setStatus
 * may start a 10 ms Timer whose ticks reach the main-thread handler to update the purchase
 * countdown. The isFund flag records which tab is shown and steers pull-to-refresh, while
 * mReportListBeans and mFundMines cache each tab's data between tab switches.
 */
package com.aldator.fund.trade.target;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.InvestNewsDetailActivity;
import com.aldator.fund.adapter.GroupPositionAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.db.gen.Jjd_news;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundMineV2;
import com.aldator.fund.domain.network.GetReportNewsBean;
import com.aldator.fund.domain.network.GetTargetpositionBean;
import com.aldator.fund.domain.network.IncrementBean;
import com.aldator.fund.domain.network.ReportNewsBean;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.fund.domain.network.TargetpositionBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.fund.trade.activity.MoneyPositionDetailsActivity;
import com.aldator.fund.trade.activity.NonMoneyPositionDetailsActivity;
import com.aldator.fund.trade.activity.TransferPositionsActivity;
import com.aldator.fund.trade.product.ProductRedeemActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.fund.view.PositionHeaderView;
import com.aldator.fund.view.PositionTab;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks on the title and bottom buttons, pull-to-refresh in both directions, and the
 * adapter's fund, dividend and news callbacks. The bound fields are filled by ButterKnife.bind in
 * findViewId.
 */
public class TargetPositionDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener, GroupPositionAdapter.OnClickFundListener {

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.title_item_right_ibt)
    ImageButton mRightIbt;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.position_details_tv_message)
    TextView mMessageTv;
    @BindView(R.id.position_details_divider)
    View mDividerTv;
    @BindView(R.id.position_details_tv_click_purchase)
    TextView mPurchaseTv;
    @BindView(R.id.position_details_tv_click_redeem)
    TextView mRedeemTv;
    @BindView(R.id.position_ll_trade_item)
    LinearLayout mTradeItemLl;
    /**
     * The header views below are not bound by ButterKnife; initHeaderView finds them in the
     * inflated header layout, so they stay null until it runs.
     */
    private PositionTab mPositionTab;
    private PositionHeaderView mPositionHeaderView; //头布局
    private GroupPositionAdapter mAdapter;

    /**
     * Holds the last formatted countdown, rebuilt on every handler tick.
     */
    private String countdownText;
    private LinearLayout mNoticeItemLl;//转仓通知
    private TextView mNoticeTv,mYieldValue,mRunDays,mRunDayItem;//转仓通知描述
    private List<ReportNewsListBean> mReportListBeans;
    private List<FundMineV2> mFundMines;
    private ReportNewsBean mReportNewsBean;
    /**
     * Set by the tab listeners; onRefresh reads it to choose what to reload or page.
     */
    private boolean isFund;// true基金，false新闻
    /**
     * True when the last news request returned at least one item; a bottom pull asks for another
     * page only while it holds.
     */
    private boolean isMore;
    private Timer timer;
    /**
     * Remaining time from DateUtil.countdown(build_time), lowered by 10 on each handler tick to
     * match the 10 ms timer period.
     */
    private long countdown;
    /**
     * The timer task sends this code, and it must equal the handler's case 1 or the ticks are
     * ignored.
     */
    private int messageWhat = 1;
    /**
     * Both trade flags are reset and then set by setStatus; onClick checks canRedeem again before
     * opening redemption.
     */
    private boolean canRedeem;
    private boolean canPurchase;
    private String productCode;
    /**
     * Holds the latest details from setData. setStatus and the handler read this field only after
     * setData has stored it, and the redeem click reaches it only when canRedeem is true, which
     * also needs a load.
     */
    private TargetpositionBean mTargetpositionBean;
    /**
     * A single loading dialog, reused across showLoading calls.
     */
    private LoadingDialogFragment fragment;
    /**
     * When false, each tick shows the status message instead of the countdown; setStatus sets it
     * to true whenever it starts a countdown.
     */
    private boolean isCountdown = true;
    /**
     * Counts the automatic reloads started when the countdown runs out.
     */
    private int index = 0;

    /**
     * Created on the activity's thread with no explicit Looper, so it handles messages on the main
     * thread and may touch views, which the timer thread may not.
     */
    final  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: a value of 1,000 reaches 0 after 100 ticks, and the next tick makes
                    // it -10, which ends the countdown below.
                    countdown = countdown - 10;
                    countdownText = DateUtil.formatTime(countdown);
                    mMessageTv.setText("申购倒计时："+countdownText);
                    if (!isCountdown){
                        String status_msg = mTargetpositionBean.status_msg;
                        mMessageTv.setText(status_msg != null && status_msg.length() > 0 ? status_msg : "");
                    }
                    // Once the countdown passes zero, this timer stops and the data is reloaded
                    // quietly. setStatus may start a new timer if purchase is still open. index
                    // limits these automatic reloads to two per activity.
                    if (countdown<0){
                        stopTimer();
                        if (index<2){
                            targetPositionDetails(productCode,false);
                            index++;
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Starts this screen for one product; setUpView reads the code back under the same extra key,
     * and the transition animation is applied right after startActivity.
     */
    public static void invoke(Activity activity, String productCode) {
        Intent intent = new Intent(activity, TargetPositionDetailsActivity.class);
        intent.putExtra(DispatchUtils.PARAM_PRODUCT_CODE, productCode);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_target_position);
        // Registers with EventBus so that onEventMainThread receives Integer events; onDestroy
        // must unregister to drop this reference.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy(){
        // Cancelling the timer first stops ticks from updating views and starting reloads on a
        // destroyed screen.
        stopTimer();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers Integer posts here on the main thread. Only code 22 acts, reloading the
     * details without the loading dialog; other codes are ignored.
     */
    public void onEventMainThread(Integer code){
        switch (code) {
            case 22:
                targetPositionDetails(productCode,false);
                break;
        }
    }

    @Override
    protected void findViewId() {
        // Binding must come before initHeaderView, which uses mRecyclerView.
        ButterKnife.bind(this);
        initHeaderView();
    }

    private void initHeaderView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new GroupPositionAdapter(this);
        mAdapter.addListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Inflating with the RecyclerView as parent but without attaching gives the header proper
        // layout params, while the adapter decides where it appears.
        View layout = LayoutInflater.from(this).inflate(R.layout.header_target_position,mRecyclerView,false);
        mNoticeItemLl = (LinearLayout) layout.findViewById(R.id.position_ll_notice_item);
        mNoticeTv = (TextView) layout.findViewById(R.id.position_tv_notice);
        mYieldValue = (TextView) layout.findViewById(R.id.position_tv_yield_value);
        mRunDays = (TextView) layout.findViewById(R.id.position_tv_run_days);
        mRunDayItem = (TextView) layout.findViewById(R.id.position_tv_run_days_item);
        mPositionTab = (PositionTab) layout.findViewById(R.id.positiontab);
        mPositionHeaderView = (PositionHeaderView) layout.findViewById(R.id.target_header_positionheaderview);
        mAdapter.setHeader(layout);
    }

    @Override
    protected void setUpView() {
        mTradeItemLl.setVisibility(View.VISIBLE);
        mRedeemTv.setVisibility(View.VISIBLE);
        mPurchaseTv.setVisibility(View.VISIBLE);
        productCode = getIntent().getStringExtra(DispatchUtils.PARAM_PRODUCT_CODE);
        mRightIbt.setVisibility(View.VISIBLE);
        mTitleTv.setText("");
        mRightIbt.setImageResource(R.drawable.icon_popup_position_right);
        isFund = true;
        isMore = false;
        // The tab caches start empty here and are filled only by the requests or the cache read
        // below.
        mReportListBeans = new ArrayList<>();
        mFundMines = new ArrayList<>();
        // The timer, the event bus and the left tab refresh with this screen's own productCode,
        // so a later screen that sets this shared value does not change them.
        Constants.FoFCode = productCode;
        // Online, the details load with the loading dialog and the unread-news flag is checked;
        // offline, only cached news is read and the fund tab gets its empty state.
        if (isNetworkAvaiable()){
            targetPositionDetails(productCode,true);
            getNewsFlag();
        }else {
            getLocalNews();
        }
    }

    /**
     * Sets the news-tab flag from local unread items when there are any. Otherwise it fetches the
     * first page of 20 items with an empty since_id, then stores the items and checks again.
     */
    private void getNewsFlag() {
        List<Jjd_news> list = DBService.getAllUnReadNews(productCode);
        if (list != null && list.size() > 0) {
            mPositionTab.setNews(true);
        }else {
            ServiceService.report_news_list(productCode, "20", "", new DefaultHttpResponseHandler<GetReportNewsBean>() {
                @Override
                public void onSuccess(int i, GetReportNewsBean getReportNewsBean) {
                    // The fetched news is saved and appended to mReportListBeans but not handed to
                    // the adapter, so the news tab shows it from that cache when first opened.
                    if (getReportNewsBean.success) {
                        mReportNewsBean = getReportNewsBean.data;
                        if (mReportNewsBean != null && mAdapter != null) {
                            ArrayList<ReportNewsListBean> reportNewsListBeans = mReportNewsBean.news;
                            DBService.saveNewsList(reportNewsListBeans, productCode);
                            // The adapter's unread list is refreshed from the database after the
                            // save, and the tab flag is then computed from the same database
                            // query.
                            mAdapter.setUnReadList(productCode);
                            List<Jjd_news> list = DBService.getAllUnReadNews(productCode);
                            if (list != null && list.size() > 0) {
                                mPositionTab.setNews(true);
                            }else {
                                mPositionTab.setNews(false);
                            }
                            if (reportNewsListBeans != null && reportNewsListBeans.size() > 0) {
                                isMore = true;
                                mReportListBeans.addAll(reportNewsListBeans);
                            }else {
                                isMore = false;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int i, ErrorInfo errorInfo) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * On the offline path, appends every cached news item, or sets the news empty message when
     * there is none. Since isFund starts true, the fund tab then shows the no-holdings message.
     */
    private void getLocalNews() {
        List<ReportNewsListBean> list = DBService.getAllNews(productCode);
        if (list != null && list.size() > 0){
            mReportListBeans.addAll(list);
        }else {
            mAdapter.setEmpty(false, "当所持产品发⽣重要变更或市场异动时，\n您将收到及时的分析和应对建议。");
        }
        if (isFund) {
            mAdapter.setEmpty(true,"暂无持仓");
        }
    }

    /**
     * Maps target_status to the two trade flags. An unknown status leaves both false, and a null
     * status throws because a switch on a null String fails.
     */
    private void setStatus(String target_status) {
        canRedeem = false;
        canPurchase = false;
        switch (target_status) {
            case "CAN_PURCHASE_REDEEM":
                /**
                 * 状态: 可申购可赎回
                 canRedeem： 能赎回
                 canPurchase： 能申购
                 */
                canRedeem = true;
                canPurchase = true;
                break;
            case "CANNOT_PURCHASE_CAN_REDEEM":
                /**
                 * 状态：不可申购可赎回
                 canRedeem： 能赎回
                 canPurchase: 不能申购
                 */
                canRedeem = true;
                canPurchase = false;
                break;
            case "CANNOT_PURCHASE_REDEEM":
                /**
                 * 状态：不可申购不可赎回
                 canRedeem： 不能赎回
                 canPurchase: 不能申购
                 */
                canRedeem = false;
                canPurchase = false;
                break;
            case "END_NOT_TARGET":
            case "END_TARGET":
                /**
                 * 状态: 交易结束
                 canRedeem： 不能赎回
                 canPurchase: 不能申购
                 */
                canRedeem = false;
                canPurchase = false;
                break;
        }
        // Redeem looks enabled only when the status allows it and is_redeemable is true; if either
        // is false, the button is greyed, and onClick applies the same two checks.
        if (!canRedeem || !mTargetpositionBean.is_redeemable) {
            mRedeemTv.setTextColor(ResourcesCompat.getColor(getResources(),R.color.color_ffffff,null));
            mRedeemTv.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.color_d1d0d0,null));
        }else {
            mRedeemTv.setTextColor(ResourcesCompat.getColor(getResources(),R.color.color_da5162,null));
            mRedeemTv.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.color_ffffff,null));
        }
        if (canPurchase) {
            mPurchaseTv.setVisibility(View.VISIBLE);
            // Recomputed from build_time on every load, so each reload restarts the countdown from
            // the loaded bean.
            countdown = DateUtil.countdown(mTargetpositionBean.build_time);
            // 不足3天时显示倒计时
            if (countdown < 259200000) {
                mDividerTv.setVisibility(View.VISIBLE);
                mMessageTv.setVisibility(View.VISIBLE);
                isCountdown = true;
                // countdown() stops any previous timer first, so repeated loads never leave two
                // timers ticking.
                countdown();
            }else {
                mDividerTv.setVisibility(View.GONE);
                mMessageTv.setVisibility(View.GONE);
            }
        }else {
            // When purchase is closed, the message shows status_msg, or empty text when that is
            // null or empty; the message view's visibility is left unchanged.
            mPurchaseTv.setVisibility(View.GONE);
            String message = mTargetpositionBean.status_msg ;
            if (message != null && message.length() > 0){
                mMessageTv.setText(message);
            }else {
                mMessageTv.setText("");
            }
        }
    }

    /**
     * Loads the position for productCode. isShow is true for the first load and for tab loads,
     * which show the loading dialog, while refresh, event and countdown reloads pass false.
     * Failures leave the current screen as it is.
     */
    private void targetPositionDetails(final String productCode,final boolean isShow){
        if (isShow) {
            showLoading();
        }
        ProductCommonService.targetPosition(productCode, new DefaultHttpResponseHandler<GetTargetpositionBean>() {
            @Override
            public void onSuccess(int i, GetTargetpositionBean getTargetpositionBean) {
                if (getTargetpositionBean.success){
                    TargetpositionBean targetpositionBean = getTargetpositionBean.data;
                    if (targetpositionBean != null){
                        // setData runs before the fund list, so the header and status update even
                        // when the list is empty.
                        setData(targetpositionBean);
                        ArrayList<FundMineV2> fundMineV2s = targetpositionBean.fund_list;
                        if (mAdapter != null) {
                            if (fundMineV2s != null && fundMineV2s.size() > 0) {
                                // The cache is replaced, not appended, so reloads do not duplicate
                                // funds; an empty list keeps the old cache and only shows the
                                // empty state.
                                mFundMines.clear();
                                mFundMines.addAll(fundMineV2s);
                                mAdapter.setFundData(fundMineV2s);
                            }else {
                                mAdapter.setEmpty(true,"暂无持仓");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {
                // The dialog is dismissed only when this call showed it, and the pull spinner is
                // stopped whichever refresh started it.
                if (isShow) {
                    dismissLoading();
                }
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Loads one page of 20 news items. An empty since_id asks for the first page and replaces the
     * list and the adapter data, while a non-empty one appends the next page. since_id must not be
     * null.
     */
    private void getNews(final String since_id){
        ServiceService.report_news_list(productCode, "20", since_id, new DefaultHttpResponseHandler<GetReportNewsBean>() {
            @Override
            public void onSuccess(int i, GetReportNewsBean getReportNewsBean) {
                if (getReportNewsBean.success) {
                    mReportNewsBean = getReportNewsBean.data;
                    if (mReportNewsBean != null && mAdapter != null) {
                        ArrayList<ReportNewsListBean> reportNewsListBeans = mReportNewsBean.news;
                        DBService.saveNewsList(reportNewsListBeans, productCode);
                        mAdapter.setUnReadList(productCode);
                        // Example: a first page of 20 items clears the cache and shows them; a
                        // later page of 5 appends them, making 25, and isMore stays true until a
                        // page comes back empty.
                        if (reportNewsListBeans != null && reportNewsListBeans.size() > 0) {
                            isMore = true;
                            if (since_id.length() == 0) {
                                mReportListBeans.clear();
                            }
                            mReportListBeans.addAll(reportNewsListBeans);
                            if (since_id.length() > 0) {
                                mAdapter.setNewsMoreData(reportNewsListBeans);
                            } else {
                                mAdapter.setNewsData(reportNewsListBeans);
                            }
                        } else {
                            isMore = false;
                            // Only an empty first page shows the empty message; an empty later
                            // page keeps the items already shown.
                            if (since_id.length() == 0) {
                                mAdapter.setEmpty(false, "当所持产品发⽣重要变更或市场异动时，\n您将收到及时的分析和应对建议。");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Fills the header from the loaded bean, storing it first because setStatus and the countdown
     * handler read mTargetpositionBean.
     */
    private void setData(TargetpositionBean targetpositionBean){
        mTargetpositionBean = targetpositionBean;
        mTitleTv.setText(targetpositionBean.product_name);
        IncrementBean increment = targetpositionBean.increment;
        if (targetpositionBean.trans_msg != null && targetpositionBean.trans_msg.length() > 0) {
            mNoticeItemLl.setVisibility(View.VISIBLE);
            mNoticeTv.setText(targetpositionBean.trans_msg);
        }else {
            mNoticeItemLl.setVisibility(View.GONE);
        }
        // target_rate is printed with two decimals and a percent sign; for example, 5.126 becomes
        // "5.13%".
        mYieldValue.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f%%",targetpositionBean.target_rate));
        // Zero or negative run days hide both the label and the value.
        if (targetpositionBean.run_days > 0) {
            mRunDayItem.setVisibility(View.VISIBLE);
            mRunDays.setVisibility(View.VISIBLE);
            mRunDays.setText(targetpositionBean.run_days + "天");
        }else {
            mRunDayItem.setVisibility(View.GONE);
            mRunDays.setVisibility(View.GONE);
        }
        // setStatus runs last because it reads the bean stored above.
        setStatus(targetpositionBean.target_status);
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mRightIbt.setOnClickListener(this);
        mRedeemTv.setOnClickListener(this);
        mPurchaseTv.setOnClickListener(this);
        mNoticeItemLl.setOnClickListener(this);
        // 下拉刷新
        mSwipyRefreshLayout.setOnRefreshListener(this);
        // The left tab shows funds. Cached funds are reused; otherwise they are loaded with the
        // dialog when online, or the empty state is shown when offline.
        mPositionTab.setOnLeftListener(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    isFund = true;
                    if (mFundMines.size() > 0) {
                        mAdapter.setFundData(mFundMines);
                    }else {
                        if (isNetworkAvaiable()){
                            targetPositionDetails(productCode,true);
                        }else {
                            mAdapter.setEmpty(true,"暂无持仓");
                        }
                    }
                }
            }
        });
        // The right tab shows news the same way, with getNews("") loading the first page when the
        // cache is empty.
        mPositionTab.setOnRightListener(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    isFund = false;
                    if (mReportListBeans.size() > 0) {
                        mAdapter.setNewsData(mReportListBeans);
                    }else {
                        if (isNetworkAvaiable()){
                            getNews("");
                        }else {
                            mAdapter.setEmpty(false,"当所持产品发⽣重要变更或市场异动时，\n您将收到及时的分析和应对建议。");
                        }
                    }
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.position_ll_notice_item:
                TransferPositionsActivity.invoke(this,productCode);
                break;
            case R.id.title_item_right_ibt:
                // Passes two route strings built from DispatchUtils constants, each ending with
                // the product code parameter set to this screen's productCode.
                showPopupWindow(v, DispatchUtils.HOST_TRADE_RECORD+ DispatchUtils.PARAM_PRODUCT_CODE+"="+productCode,DispatchUtils.FUND_TRADE_TARGET_RECRUIT+DispatchUtils.PARAM_PRODUCT_CODE+"="+productCode,true);
                break;
            case R.id.position_details_tv_click_redeem:
                // Redemption opens with the bean's own product_code, under the same two checks
                // that decide the button's colour.
                if (canRedeem && mTargetpositionBean.is_redeemable){
                    ProductRedeemActivity.invoke(this,mTargetpositionBean.product_code);
                }
                break;
            default:
                break;
        }
        // Click tracking runs after handling for every click, whatever the id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (isNetworkAvaiable()) {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                if (isFund) {
                    targetPositionDetails(productCode,false);
                } else {
                    getNews("");
                }
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                if (isFund) {
                    showMessage("没有更多持仓基金");
                    if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                } else {
                    if (mReportNewsBean != null) {
                        // Another page is requested only when getRemainderTen of the cached count
                        // and the page size 20 returns 0 and the last request returned items.
                        // Otherwise removeDeleteNews is called with the cached list and the end
                        // message is shown.
                        if (MathUtils.getRemainderTen(mReportListBeans.size(), 20)== 0 && isMore){
                            getNews(mReportNewsBean.since_id);
                        }else {
                            DBService.removeDeleteNews(mReportListBeans, productCode);
                            showMessage("没有更多动态");
                            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                }
            }
        }else {
            // When offline, every pull shows the message and then stops the spinner.
            showMessage("没有网络");
            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                mSwipyRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Reuses one dialog: isAdded blocks a second show while it is up, and isFinishing blocks
     * showing it on a closing activity.
     */
    public void showLoading() {
        if (fragment == null){
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, "FoFPositionDetailsActivityloading");
        }
    }

    @Override
    protected void onPause() {
        // The dialog is hidden whenever the screen pauses, even if a load is still running.
        dismissLoading();
        super.onPause();
    }

    public void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss does not throw when called after the activity has saved its
            // state, which a late network callback can cause.
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Chooses the title and text for three dividend types; any other type opens the dialog with an
     * empty title and message, and the button's listener does nothing more.
     */
    @Override
    public void onClickDividend(String dividendType) {
        String mMessage = "";
        String mMessageTitle = "";
        if (dividendType.equals("PREDIV")){
            mMessageTitle = "即将分红";
            mMessage = "现金分红：红利以现金形式发放到银行卡\n红利再投：红利以基金份额形式累加到资产中\n修改分红方式需要1个交易日确认。";
        }else if (dividendType.equals("DIVING")){
            mMessageTitle = "分红中";
            mMessage = "基金分红会造成基金净值下降，红利稍后会按照您选择的分红方式发放。";
        }else if (dividendType.equals("DIVISSUE")){
            mMessageTitle = "分红发放";
            mMessage = "如您是红利再投，再投份额今日到账，在资产中增加；\n如您是现金分红，分红到账时间请以银行为准。";
        }
        DialogUtils.OnSinglDialogTitle(this,
                mMessageTitle,
                mMessage,
                "知道了",
                new DialogUtils.OnSingleButtonClickListener() {
                    @Override
                    public void onButtonClick() {

                    }
                }).show();
    }

    @Override
    public void onClickFund(FundMineV2 fundMineV2) {
        // Any cat other than "MONEY", in exact case, opens the non-money details screen.
        if (!fundMineV2.cat.equals("MONEY")){
            NonMoneyPositionDetailsActivity.invoke(this,fundMineV2.code);
        }else {
            MoneyPositionDetailsActivity.invoke(this,fundMineV2.code);
        }
    }

    @Override
    public void onClickNews(ReportNewsListBean reportNewsListBean) {
        // Both network and has_detail are needed to open the details.
        if (isNetworkAvaiable() && reportNewsListBean.has_detail){
            // Only when the database marks the item read is it removed from the adapter's unread
            // list; the tab flag clears once that list is empty, and the list redraws.
            if (DBService.setReadByNewsId(reportNewsListBean.news_id)) {
                if (mAdapter != null){
                    mAdapter.unReadList.remove(reportNewsListBean.news_id);
                    if (mAdapter.unReadList.size() == 0) {
                        mPositionTab.setNews(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
            Bundle bundle = new Bundle();
            // news_id is passed as a String extra under the key "news_id".
            bundle.putString("news_id",""+ reportNewsListBean.news_id);
            toIntent(InvestNewsDetailActivity.class,bundle);
        }else {
            showMessage("没有网络");
        }
    }

    /**
     * Restarts the purchase countdown: any running timer is cancelled, then a new one fires at
     * once and every 10 ms after.
     */
    private void countdown(){
        stopTimer();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only posts a message and leaves
                // view updates to the handler.
                Message message = new Message();
                message.what = messageWhat;
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask,0,10);
    }

    /**
     * A cancelled Timer cannot schedule new tasks, so the field is cleared and countdown() creates
     * a fresh one; with no timer, this does nothing.
     */
    private void stopTimer(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

}
