/*
 * Shows one customised portfolio, identified by the fofCode extra, as a two-tab screen: holdings
 * fetched through FOFService, and a paged news feed fetched through ServiceService and cached with
 * DBService. ButterKnife binds the activity views, then a header view is inflated and handed to
 * the RecyclerView adapter; setUpView reads the code and loads holdings and the unread-news dot,
 * or cached news when offline. setData turns the holdings response into the title, button colours
 * and visible header rows, while tab switches, pull-to-refresh and EventBus integer events reload
 * the same data. isFund, isMore, mFundMines, mReportListBeans and mReportNewsBean are shared by
 * these callbacks to decide what each refresh or tab switch shows.
 */
package com.aldator.fund.fof;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.aldator.fund.domain.network.FofPositionV2Bean;
import com.aldator.fund.domain.network.FundMineV2;
import com.aldator.fund.domain.network.GetFofPositionV2Bean;
import com.aldator.fund.domain.network.GetReportNewsBean;
import com.aldator.fund.domain.network.IncrementBean;
import com.aldator.fund.domain.network.ReportNewsBean;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FOFService;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.fund.trade.activity.MoneyPositionDetailsActivity;
import com.aldator.fund.trade.activity.NonMoneyPositionDetailsActivity;
import com.aldator.fund.trade.activity.TargetProfitManagement;
import com.aldator.fund.trade.activity.TransferPositionsActivity;
import com.aldator.fund.trade.aip.FundTradeAIPManagementActivity;
import com.aldator.fund.trade.product.ProductRedeemActivity;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.fund.view.PositionHeaderView;
import com.aldator.fund.view.PositionTab;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制详情页面
 */
public class FoFPositionDetailsActivity extends BaseFragmentActivity implements
        View.OnClickListener,
        SwipyRefreshLayout.OnRefreshListener,
        GroupPositionAdapter.OnClickFundListener {

    /**
     * These fields are package-visible because FoFPositionDetailsActivity$$ViewBinder assigns and
     * clears them.
     */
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
    @BindView(R.id.position_details_tv_click_redeem)
    TextView mRedeemTv;//赎回按钮
    @BindView(R.id.position_details_tv_click_aip)
    TextView mAipTv;//定投按钮

    @BindView(R.id.position_details_tv_click_purchase)
    TextView mPurchaseTv;//申购按钮

    @BindView(R.id.fund_position_ll_trade_item)
    LinearLayout mTradeItemLl;//底部
    /**
     * These rows live in the inflated list header, not in the activity layout, so initHeaderView
     * looks them up rather than ButterKnife, and setListener can only attach to them after that.
     */
    private LinearLayout mNoticeItemLl;//系统通知
    private LinearLayout mBothItemLl;//定投和收益
    private LinearLayout mTargetProfitItemLl;//单独收益
    private LinearLayout mTargetProfitLl;//收益
    private LinearLayout mAIPLl;//定投

    /**
     * Read from the intent in setUpView; the holdings and news requests and the per-portfolio
     * DBService calls are all keyed by it.
     */
    private String fofCode;
    private TextView mNoticeTv;

    private GroupPositionAdapter mAdapter;
    private PositionTab mPositionTab;
    /**
     * Created on first use and reused by showLoading and dismissLoading.
     */
    private LoadingDialogFragment fragment;
    /**
     * Latest news page from the server; its since_id is the cursor that onRefresh uses to ask for
     * the next page.
     */
    private ReportNewsBean mReportNewsBean;//新闻
    /**
     * True while the holdings tab is shown; the tab listeners set it, and onRefresh and
     * getLocalNews read it to choose what to reload or which empty state to show.
     */
    private boolean isFund;//是不是基金
    /**
     * Whether the last news page held any items; bottom paging stops once it is false.
     */
    private boolean isMore;//是否有更多
    private FofPositionV2Bean mFofPositionV2Bean;
    /**
     * Cached holdings, so switching back to the holdings tab needs no request while the cache is
     * non-empty.
     */
    private List<FundMineV2> mFundMines;
    /**
     * All news loaded so far; getNews clears it only when a first page arrives.
     */
    private List<ReportNewsListBean> mReportListBeans;
    private PositionHeaderView mPositionHeaderView;
    /**
     * Accumulated growth as a percentage, e.g. accumulated_percent 0.25 becomes 25.0; it keeps its
     * earlier value, 0 at first, when a response has no increment.
     */
    private double                   accumulated;

    /**
     * The code travels as the PARAM_FOF_CODE extra that setUpView reads back.
     */
    public static void invoke(Activity activity, String fofCode) {
        Intent intent = new Intent(activity, FoFPositionDetailsActivity.class);
        intent.putExtra(DispatchUtils.PARAM_FOF_CODE, fofCode);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so whatever the base class does in its
        // onCreate already has this layout.
        setContentView(R.layout.activity_fund_trade_position);
        // Paired with unregister in onDestroy, so events stop reaching the screen once it is
        // destroyed.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus 注册事件
     *
     * @param operation 操作
     */
    public void onEventMainThread(Integer operation) {
        // Only operation codes 22, 26 and 35 trigger a reload. It runs without the loading dialog
        // and uses this screen's fofCode.
        if (operation == 22 || operation == 26 || operation == 35) {
            //更改定制持仓的接口
            fofPositionDetails(fofCode, false);
        }
    }

    @Override
    protected void findViewId() {
        // Binding must come first because initHeaderView uses mRecyclerView.
        ButterKnife.bind(this);
        initHeaderView();
    }

    /**
     * 初始化表头
     */
    private void initHeaderView() {
        // The header is inflated with the RecyclerView as parent but not attached, so it gets
        // layout params, and it is then handed to the adapter through setHeader; the adapter
        // reports fund, news and dividend clicks back to this activity.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GroupPositionAdapter(this);
        mAdapter.addListener(this);
        mRecyclerView.setAdapter(mAdapter);

        //1、定制持仓头部
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_fof_position_details, mRecyclerView, false);
        mNoticeItemLl = (LinearLayout) inflate.findViewById(R.id.fof_ll_notice_item);
        mBothItemLl = (LinearLayout) inflate.findViewById(R.id.fof_pd_ll_item_both);
        mAIPLl = (LinearLayout) inflate.findViewById(R.id.fof_pd_ll_aip);
        mTargetProfitLl = (LinearLayout) inflate.findViewById(R.id.fof_pd_ll_target_profit);
        mTargetProfitItemLl = (LinearLayout) inflate.findViewById(R.id.fof_pd_ll__item_target_profit);
        mNoticeTv = (TextView) inflate.findViewById(R.id.fof_tv_notice);
        // 2、持仓/动态
        mPositionTab = (PositionTab) inflate.findViewById(R.id.positiontab);
        // 3、持仓表头
        mPositionHeaderView = (PositionHeaderView) inflate.findViewById(R.id.fof_header_positionheaderview);

        mAdapter.setHeader(inflate);
    }

    @Override
    protected void setUpView() {
        // The bottom trade bar and its redeem and purchase buttons are forced visible; setData
        // decides the AIP button's visibility.
        mTradeItemLl.setVisibility(View.VISIBLE);
        mRedeemTv.setVisibility(View.VISIBLE);
        mPurchaseTv.setVisibility(View.VISIBLE);
        // Null if the activity was started without the extra; invoke always supplies it.
        fofCode = getIntent().getStringExtra(DispatchUtils.PARAM_FOF_CODE);
        mRightIbt.setVisibility(View.VISIBLE);
        // The title stays blank until setData fills in the portfolio name.
        mTitleTv.setText("");
        mRightIbt.setImageResource(R.drawable.icon_popup_position_right);
        // The holdings tab is taken as selected at first, which getLocalNews relies on when
        // choosing its empty state.
        isFund = true;
        isMore = false;
        mReportListBeans = new ArrayList<>();
        mFundMines = new ArrayList<>();
        // Event handling, tab switching and pull-to-refresh reload holdings with this screen's
        // own fofCode, so a later screen that sets this shared static does not change them.
        Constants.FoFCode = fofCode;
        // Offline, only cached news is loaded. Online, holdings are fetched with the loading
        // dialog and the unread-news dot is resolved.
        if (!isNetworkAvaiable()) {
            getLocalNews();
        } else {
            fofPositionDetails(fofCode, true);
            getNewsFlag();
        }
    }

    private void getLocalNews() {
        // Cached news fills mReportListBeans but is not passed to the adapter here; the right tab
        // listener shows it later from that list.
        List<ReportNewsListBean> newsList = DBService.getAllNews(fofCode);
        if (newsList != null && newsList.size() > 0) {
            mReportListBeans.addAll(newsList);
        } else {
            mAdapter.setEmpty(false, "当所持产品发⽣重要变更或市场异动时，\n您将收到及时的分析和应对建议。");
        }
        // With isFund true, as setUpView leaves it, the holdings empty state is shown because no
        // holdings can be fetched offline.
        if(isFund) {
            mAdapter.setEmpty(true, "暂无持仓");
        }
    }

    /**
     * 按钮的初始状态，各种功能
     * @param status            申购状态 "PAUSE" 为暂停
     * @param aip_status        定投状态 "PAUSE" 为暂停
     */
    private void setPurchaseBtnStatus(String status, String aip_status) {
        // Any status other than PAUSE, including null, counts as open, because the literal is the
        // receiver of equals.
        if ("PAUSE".equals(status)) {
            mPurchaseTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null));
            mPurchaseTv.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_d1d0d0, null));
            // setStatus codes 0 and 1 set the purchase label; 2 and 3 set the AIP label.
            setStatus(1);
        } else {
            setStatus(0);
            mPurchaseTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null));
            mPurchaseTv.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_da5162, null));
        }
        // AIP is handled on its own, so purchase and AIP can be paused in any combination.
        if ("PAUSE".equals(aip_status)) {
            mAipTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_9b9b9b, null));
            mAipTv.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_ebebeb, null));
            setStatus(3);
        } else {
            setStatus(2);
            mAipTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_da5162, null));
            mAipTv.setBackgroundResource(R.drawable.listview_item_background);
        }
    }

    /**
     * 获取定制详情
     *
     * @param fund_code  定制代码
     * @param isShowLoad 是否显示加载对话框
     */
    private void fofPositionDetails(String fund_code, final boolean isShowLoad) {
        // Only the first load and the holdings tab's first fetch show the dialog; event and
        // pull-to-refresh reloads pass false.
        if (isShowLoad) {
            showLoading();
        }
        FOFService.fof_position_details(fund_code,
                new DefaultHttpResponseHandler<GetFofPositionV2Bean>() {
                    @Override
                    public void onSuccess(int statusCode, GetFofPositionV2Bean response) {
                        // setData runs before the list check, so the title, buttons and header
                        // rows update even when the portfolio holds no funds.
                        if (response.success){
                            FofPositionV2Bean data = response.data;
                            if (data != null){
                                setData(data);
                                ArrayList<FundMineV2> list = data.list;
                                if (mAdapter != null) {
                                    if (list != null && list.size() > 0){
                                        // The cache is replaced rather than appended, so repeated
                                        // reloads do not duplicate holdings.
                                        mFundMines.clear();
                                        mFundMines.addAll(list);
                                        mAdapter.setFundData(list);
                                    } else {
                                        mAdapter.setEmpty(true, "暂无持仓");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, ErrorInfo error) {

                    }

                    @Override
                    public void onFinish() {
                        // The dialog is dismissed only when this call opened it, and any running
                        // pull-to-refresh spinner is stopped as well.
                        if (isShowLoad) {
                            dismissLoading();
                        }
                        if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                            mSwipyRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Requests 20 items after since_id. An empty since_id is treated as a first page, which clears
     * the list and replaces the adapter's news; a non-empty one appends through setNewsMoreData.
     */
    private void getNews(final String since_id) {
        ServiceService.report_news_list(fofCode, "20", since_id,
                new DefaultHttpResponseHandler<GetReportNewsBean>() {
                    @Override
                    public void onSuccess(int statusCode, GetReportNewsBean response) {
                        if (response.success) {
                            mReportNewsBean = response.data;
                            if (mReportNewsBean != null && mAdapter != null) {
                                ArrayList<ReportNewsListBean> newsList = mReportNewsBean.news;
                                if (newsList != null && newsList.size() > 0) {
                                    //数据库操作
                                    DBService.saveNewsList(newsList, fofCode);
                                    // After the page is saved, the adapter's unread set is rebuilt
                                    // from the database for this portfolio.
                                    mAdapter.setUnReadList(fofCode);
                                    // Any non-empty page, e.g. one of 20 items, sets isMore; an
                                    // empty page clears it and ends paging.
                                    isMore = true;
                                    if (since_id.length() == 0) {
                                        mReportListBeans.clear();
                                    }
                                    mReportListBeans.addAll(newsList);
                                    if (since_id.length() > 0) {
                                        mAdapter.setNewsMoreData(newsList);
                                    } else {
                                        mAdapter.setNewsData(newsList);
                                    }
                                } else {
                                    isMore = false;
                                    // An empty follow-up page leaves what is shown; only an empty
                                    // first page shows the news empty state.
                                    if (since_id.length() == 0) {
                                        mAdapter.setEmpty(false, "当所持产品发⽣重要变更或市场异动时，\n您将收到及时的分析和应对建议。");
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, ErrorInfo error) {

                    }

                    @Override
                    public void onFinish() {
                        //停止加载
                        if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                            mSwipyRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }


    /**
     * 设置主界面的一些常见的数据
     *
     * @param data
     */
    private void setData(FofPositionV2Bean data){
        // Kept for onClick, which reads is_redeemable, aip_id, fof_code and target_profit from it.
        mFofPositionV2Bean = data;
        mTitleTv.setText(data.name);//定制名称
        setPurchaseBtnStatus(data.status, data.aip_status);//按钮状态
        IncrementBean increment = data.increment;
        if (increment != null){
            this.accumulated = increment.accumulated_percent * 100;//增长
        }
        // Redeem stays clickable either way; onClick checks is_redeemable again before opening the
        // redeem screen.
        if (data.is_redeemable) {//是否能赎回
            mRedeemTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_da5162, null));
            mRedeemTv.setBackgroundResource(R.drawable.listview_item_background);
        } else {
            mRedeemTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_9b9b9b, null));
            mRedeemTv.setBackgroundResource(R.drawable.listview_item_press);
        }
        // The notice row appears only for a non-empty trans_msg; tapping it opens
        // TransferPositionsActivity.
        if (data.trans_msg != null && data.trans_msg.length() > 0){
            mNoticeItemLl.setVisibility(View.VISIBLE);
            mNoticeTv.setText(data.trans_msg);
        } else {
            mNoticeItemLl.setVisibility(View.GONE);
        }
        // With an active AIP plan the bottom AIP button is hidden and the combined AIP-and-profit
        // row is shown; otherwise the button and only the standalone profit row are shown.
        if (data.is_on_aip){
            mAipTv.setVisibility(View.GONE);
            mBothItemLl.setVisibility(View.VISIBLE);
            mTargetProfitItemLl.setVisibility(View.GONE);
        } else {
            mAipTv.setVisibility(View.VISIBLE);
            mBothItemLl.setVisibility(View.GONE);
            mTargetProfitItemLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mRightIbt.setOnClickListener(this);
        mRedeemTv.setOnClickListener(this);
        mPurchaseTv.setOnClickListener(this);
        mNoticeItemLl.setOnClickListener(this);
        mTargetProfitLl.setOnClickListener(this);
        mTargetProfitItemLl.setOnClickListener(this);
        mAipTv.setOnClickListener(this);
        mAIPLl.setOnClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        //持仓 左边按钮
        mPositionTab.setOnLeftListener(new Runnable() {
            @Override
            public void run() {
                // Cached holdings are shown without a request. An empty cache triggers a fetch
                // with the dialog, or the holdings empty state when offline.
                if (mAdapter != null) {
                    isFund = true;
                    if (mFundMines.size() > 0){
                        mAdapter.setFundData(mFundMines);
                    } else if (isNetworkAvaiable()){
                        fofPositionDetails(fofCode, true);
                    } else {
                        mAdapter.setEmpty(true, "暂无持仓");
                    }
                }
            }
        });

        mPositionTab.setOnRightListener(new Runnable() {
            @Override
            public void run() {
                // isFund is cleared before the adapter check, so later pulls count as news
                // refreshes.
                isFund = false;
                if (mAdapter != null) {
                    // Loaded news is reused. With none loaded, a first page is requested with an
                    // empty since_id, or the news empty state is shown when offline.
                    if (mReportListBeans.size() > 0){
                        mAdapter.setNewsData(mReportListBeans);
                    } else if (isNetworkAvaiable()) {
                        getNews("");
                    } else {
                        mAdapter.setEmpty(false, "当所持产品发⽣重要变更或市场异动时，\n您将收到及时的分析和应对建议。");
                    }
                }
            }
        });

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.position_details_tv_click_redeem://赎回
                // Redeem opens only for a redeemable portfolio, and uses the code from the
                // response rather than fofCode.
                if (mFofPositionV2Bean != null && mFofPositionV2Bean.is_redeemable){
                    ProductRedeemActivity.invoke(this, mFofPositionV2Bean.fof_code);
                }
                break;
            case R.id.fof_pd_ll_aip://定投
                // The AIP management screen needs the plan id, so a portfolio without aip_id does
                // nothing here.
                if (mFofPositionV2Bean != null && mFofPositionV2Bean.aip_id != null){
                    FundTradeAIPManagementActivity.invoke(this, fofCode, mFofPositionV2Bean.aip_id);
                }
                break;
            case R.id.fof_ll_notice_item://系统通知
                TransferPositionsActivity.invoke(this, fofCode);
                break;
            // Both profit rows open the same screen and pass accumulated and target_profit as
            // strings, e.g. 25.0 becomes 25.0 in text.
            case R.id.fof_pd_ll__item_target_profit://收益
            case R.id.fof_pd_ll_target_profit:
                if (mFofPositionV2Bean != null){
                    TargetProfitManagement.invoke(this, fofCode, accumulated + "", mFofPositionV2Bean.target_profit + "");
                }
                break;
            case R.id.title_item_back:
                Back();

                break;
            case R.id.title_item_right_ibt:
                // Two routes are built by appending the code to DispatchUtils constants, e.g.
                // HOST_TRADE_RECORD + PARAM_PRODUCT_CODE + = + fofCode, and passed to
                // showPopupWindow.
                showPopupWindow(v, DispatchUtils.HOST_TRADE_RECORD + DispatchUtils.PARAM_PRODUCT_CODE + "=" + fofCode,
                        DispatchUtils.HOST_FOF_DETAIL + DispatchUtils.PARAM_FOF_CODE + "=" + fofCode, true);
                break;
            default:
                break;
        }
        // Tracking runs after the switch for every click, including ids that have no action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Offline, every pull only shows a message and stops the spinner.
        if (isNetworkAvaiable()) {
            // A top pull reloads the visible tab without the dialog.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                if (isFund) {
                    fofPositionDetails(fofCode, false);
                } else {
                    getNews("");
                }
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                // Holdings are not paged, so a bottom pull on that tab only shows a message and
                // stops the spinner.
                if (isFund) {
                    showMessage("没有更多持仓基金");
                    if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                } else {
                    if (mReportNewsBean != null) {
                        // The next page is requested only when getRemainderTen of the loaded count
                        // and 20 returns 0 and the last page was non-empty. Otherwise the loaded
                        // list goes to DBService.removeDeleteNews and the end-of-feed message is
                        // shown.
                        if (MathUtils.getRemainderTen(mReportListBeans.size(), 20) == 0 && isMore) {
                            getNews(mReportNewsBean.since_id);
                        } else {
                            DBService.removeDeleteNews(mReportListBeans, fofCode);
                            showMessage("没有更多动态");
                            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }
                    } else if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                        // Without any news response there is no cursor yet, so the spinner is just
                        // stopped.
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                }
            }
        } else {
            showMessage("没有网络");
            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                mSwipyRefreshLayout.setRefreshing(false);
            }
        }
    }

    public void showLoading() {
        // One dialog instance is reused. isAdded keeps it from being shown twice, and isFinishing
        // keeps it off a closing activity.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()){
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, "FoFPositionDetailsActivityloading");
        }
    }

    @Override
    protected void onPause() {
        // Closes the dialog whenever the screen pauses, even while a request is still running.
        dismissLoading();
        super.onPause();
    }

    public void dismissLoading() {
        if (fragment != null){
            // dismissAllowingStateLoss also works after the activity state has been saved, which
            // can be the case around onPause.
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * 设置 申购 和定投
     */
    private void setStatus(int integer_status) {
        // Codes outside 0 to 3 change nothing.
        switch (integer_status) {
            case 0://申购
                mPurchaseTv.setText("申购");
                break;
            case 1://暂停申购
                mPurchaseTv.setText("暂停申购");
                break;
            case 2://定投
                mAipTv.setText("定投");
                break;
            case 3://暂停定投
                mAipTv.setText("暂停定投");
                break;
        }
    }

    @Override
    public void onClickDividend(final String status) {
        String title = "";
        String message = "";
        // Each known status picks a title and a text. Any other status keeps the initial values,
        // and the dialog still opens.
        if (status.equals("PREDIV")) {
            title = "即将分红";
            message = "现金分红：红利以现金形式发放到银行卡\n红利再投：红利以基金份额形式累加到资产中\n修改分红方式需要1个交易日确认。";
        } else if (status.equals("DIVING")) {
            title = "分红中";
            message = "基金分红会造成基金净值下降，红利稍后会按照您选择的分红方式发放。";
        } else if (status.equals("DIVISSUE")) {
            title = "分红发放";
            message = "如您是红利再投，再投份额今日到账，在资产中增加；\n如您是现金分红，分红到账时间请以银行为准。";
        }
        // The single button's listener takes no action of its own.
        DialogUtils.OnSinglDialogTitle(this, title, message, "知道了", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    /**
     * 点击定制持仓里面的 基金
     *
     * @param fundMinev2 基金信息
     */
    @Override
    public void onClickFund(FundMineV2 fundMinev2) {
        // Only the category MONEY opens the money fund details; every other category opens the
        // non-money screen.
        if (!fundMinev2.cat.equals("MONEY")) {
            NonMoneyPositionDetailsActivity.invoke(this, fundMinev2.code);
        } else {
            MoneyPositionDetailsActivity.invoke(this, fundMinev2.code);
        }
    }

    @Override
    public void onClickNews(ReportNewsListBean item) {
        // Both no network and an item without detail stop here with the same message.
        if (!isNetworkAvaiable() || !item.has_detail){
            showMessage("没有网络");
            return;
        }
        //数据库操作
        boolean isRead = DBService.setReadByNewsId(item.news_id);
        // When setReadByNewsId returns true, the item leaves the adapter's unread set, and the
        // tab's red dot is cleared once that set is empty.
        if (isRead) {
            if (mAdapter != null) {
                mAdapter.unReadList.remove(item.news_id);
                if (mAdapter.unReadList.size() == 0) {
                    mPositionTab.setNews(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        Bundle bundle = new Bundle();
        // The id goes to the detail screen as a string under the key news_id.
        bundle.putString("news_id", item.news_id + "");
        toIntent(InvestNewsDetailActivity.class, bundle);
    }

    /**
     * 动态小红点
     */
    private void getNewsFlag() {
        // Unread news already in the database turns the dot on without any request.
        List<Jjd_news> newsList = DBService.getAllUnReadNews(fofCode);
        if (newsList != null && newsList.size() > 0) {
            mPositionTab.setNews(true);
        } else {
            // Otherwise the first page is fetched and saved, and the dot is set from a fresh
            // unread query.
            ServiceService.report_news_list(fofCode, "20", "", new DefaultHttpResponseHandler<GetReportNewsBean>() {
                @Override
                public void onSuccess(int statusCode, GetReportNewsBean response) {
                    if (response.success) {
                        mReportNewsBean = response.data;
                        if (mReportNewsBean != null && mAdapter != null) {
                            ArrayList<ReportNewsListBean> newsList = mReportNewsBean.news;
                            //数据库操作
                            DBService.saveNewsList(newsList, fofCode);
                            mAdapter.setUnReadList(fofCode);
                            List<Jjd_news> newsList1 = DBService.getAllUnReadNews(fofCode);
                            if (newsList1 != null && newsList1.size() > 0) {
                                mPositionTab.setNews(true);
                            } else {
                                mPositionTab.setNews(false);
                            }
                            if (newsList != null && newsList.size() > 0) {
                                isMore = true;
                                // Appends to mReportListBeans without clearing it, which fills the
                                // news tab's cache.
                                mReportListBeans.addAll(newsList);
                            } else {
                                isMore = false;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

}
