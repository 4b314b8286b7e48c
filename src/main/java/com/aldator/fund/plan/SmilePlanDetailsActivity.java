/*
 * Shows the user's holdings in one investment plan, the plan's current period with buy or
 * auto-invest status, and plan news, and lets the user redeem or stop auto-investing. Online,
 * getMine loads holdings and plan flags and then calls getProduct, whose setData picks a state
 * through showFlag and fills the adapter's top rows; offline, local news and empty states are
 * shown. showFlag may start a 10 ms Timer whose ticks reach the main-thread handler, which counts
 * down and refetches the product at zero. Tabs, pull-to-refresh and EventBus integers decide which
 * loader runs again.
 */
package com.aldator.fund.plan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.aldator.fund.adapter.SmilePlanPositionAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.db.gen.Jjd_news;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundMineV2;
import com.aldator.fund.domain.network.GetMineFundPlanListBean;
import com.aldator.fund.domain.network.GetPlanProductBean;
import com.aldator.fund.domain.network.GetReportNewsBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.IncrementBean;
import com.aldator.fund.domain.network.MineFundFixedInvestmentListBean;
import com.aldator.fund.domain.network.PlanProductBean;
import com.aldator.fund.domain.network.PlanProductFundBean;
import com.aldator.fund.domain.network.ReportNewsBean;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.fund.network.service.SmilePlanAutoService;
import com.aldator.fund.network.service.SmilePlanService;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.fund.trade.activity.MoneyPositionDetailsActivity;
import com.aldator.fund.trade.activity.NonMoneyPositionDetailsActivity;
import com.aldator.fund.trade.activity.TransferPositionsActivity;
import com.aldator.fund.trade.product.ProductRedeemActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.fund.view.PositionHeaderView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance serves as the click listener for the title and button views, as the adapter's
 * callback for fund, position, dividend, news and tab taps, and as the refresh listener for both
 * swipe directions.
 */
public class SmilePlanDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, SmilePlanPositionAdapter.OnClickFundListener, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_right_ibt)
    ImageButton mRightIbt;
    @BindView(R.id.title_item_message)
    TextView mMessageTv;
    @BindView(R.id.smile_plan_tv_buy)
    TextView mBuyTv;
    @BindView(R.id.smile_plan_tv_countdown_buy)
    TextView mCountdownBuyTv;
    @BindView(R.id.smile_plan_ll_buy)
    LinearLayout mBuyLl;
    @BindView(R.id.smile_plan_ll_edit)
    LinearLayout mEditLl;
    @BindView(R.id.smile_plan_tv_edit)
    TextView mEditTv;
    @BindView(R.id.smile_plan_tv_stop)
    TextView mStopTv;
    @BindView(R.id.smile_plan_tv_auto)
    TextView mAutoTv;
    @BindView(R.id.smile_plan_tv_redeem)
    TextView mRedeemTv;
    @BindView(R.id.smile_plan_tv_edit_redeem)
    TextView mEditRedeemTv;
    @BindView(R.id.plan_position_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    private SmilePlanPositionAdapter mSmilePlanPositionAdapter;
    private PositionHeaderView mPositionHeaderView;
    private LoadingDialogFragment fragment;
    private TextView mCountdownTv;
    private TextView mNoticeTv;
    private LinearLayout mNoticeItemLl;
    private LinearLayout mCountdownLl;
    /**
     * Read on each case 1 tick: once it is false, the buy-side countdown text is replaced by the
     * fixed followed-this-period text.
     */
    private boolean isCountdown = true;
    /**
     * Time left for the active countdown. Each 10 ms tick subtracts 10, so it is handled as
     * milliseconds.
     */
    private long countdown;
    private String string;
    /**
     * Counts product refetches triggered by countdowns reaching zero. Both handler cases share it,
     * and it is only ever incremented.
     */
    private int index = 0;
    private Timer timer;
    /**
     * Picks the handler branch for timer ticks: 1 updates the text beside the buy button, 2
     * updates the header countdown. The timer thread reads it on every tick.
     */
    private int messageWhat = 1;
    private String buyStr;
    /**
     * Label for the current period shown above the fund rows, e.g. plan_id 12 gives "第12笔"; it is
     * empty when there is no current fund list.
     */
    private String planIdStr = "";
    private List<PlanProductFundBean> mPlanProductFundBeans;
    private PlanProductBean mPlanProductBean;
    private boolean is_redeemable;
    private List<FundMineV2> mFundMineV2s;
    private ReportNewsBean mReportNewsBean;
    private List<ReportNewsListBean> mReportListBeans;
    /**
     * True while the holdings tab is active and false on the news tab; onRefresh and getLocalNews
     * branch on it.
     */
    private boolean isFund;
    /**
     * True when the last news page returned at least one item; bottom refresh needs it to request
     * another page.
     */
    private boolean isMore;
    private boolean is_push;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout is in place before anything
        // the base class runs during its own onCreate.
        setContentView(R.layout.activity_smile_plan_position);
        //注册事件
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so that no more ticks are posted to the handler after the
        // activity is gone.
        stopTimer();
        //解除注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The value 25 refetches only the plan product. 22 or 26 reload holdings, and a successful
     * getMine then fetches the product as well.
     */
    public void onEventMainThread(Integer updatePositionList) {
        if (updatePositionList == 25) {
            getProduct();
        }
        if (updatePositionList == 22 || updatePositionList == 26) {
            getMine();
        }
    }

    @Override
    protected void findViewId() {
        // Binding must come first, because initRecyclerView uses mRecyclerView and the header
        // views are set up from it.
        ButterKnife.bind(this);
        initRecyclerView();
    }

    /**
     * Builds a vertical list whose first row is a header inflated here. The header's views are not
     * bound by ButterKnife, so they are looked up by id from the inflated header.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSmilePlanPositionAdapter = new SmilePlanPositionAdapter(this);
        mRecyclerView.setAdapter(mSmilePlanPositionAdapter);
        mSmilePlanPositionAdapter.setOnClickFundListener(this);
        mSmilePlanPositionAdapter.setUnReadList("p_smile");
        // Inflating with the RecyclerView as parent but without attaching gives the header layout
        // params from the list, while the adapter owns where it is placed.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_smile_plan_position_header, mRecyclerView, false);
        mPositionHeaderView = (PositionHeaderView) header.findViewById(R.id.smile_header_positionheaderview);
        mNoticeItemLl = (LinearLayout) header.findViewById(R.id.plan_ll_notice_item);
        mCountdownLl = (LinearLayout) header.findViewById(R.id.plan_ll_countdown);
        mCountdownTv = (TextView) header.findViewById(R.id.plan_tv_countdown);
        mNoticeTv = (TextView) header.findViewById(R.id.plan_tv_notice);
        mSmilePlanPositionAdapter.setHeader(header);
    }

    @Override
    protected void setUpView() {
        mMessageTv.setText(R.string.title_smile_plan);
        mRightIbt.setVisibility(View.VISIBLE);
        mRightIbt.setImageResource(R.drawable.icon_popup_position_right);
        is_push = getIntent().getBooleanExtra("is_push", false);
        isFund = true;
        isMore = false;
        mReportListBeans = new ArrayList<>();
        mFundMineV2s = new ArrayList<>();
        mPlanProductFundBeans = new ArrayList<>();
        lock(is_push);

        // Online, holdings load and then chain the product fetch, and the unread-news flag is
        // checked. Offline, the top rows are drawn from the still-empty fund list and an empty
        // label, and news comes from the local database.
        if (isNetworkAvaiable()) {
            getMine();
            getNewsFlag();
        } else {
            mSmilePlanPositionAdapter.setTopData(mPlanProductFundBeans, planIdStr);
            getLocalNews();
        }
    }

    /**
     * Fills the news list from the database when it has stored news for this product, otherwise
     * shows the news-empty message. The holdings-empty message is then shown as well whenever the
     * holdings tab is active, which it is after setUpView.
     */
    private void getLocalNews() {
        List<ReportNewsListBean> allNews = DBService.getAllNews("p_smile");
        if (allNews != null && allNews.size() > 0) {
            mReportListBeans.addAll(allNews);
        } else {
            mSmilePlanPositionAdapter.setEmpty(false, "当所持产品发⽣重要变更或市场异动时，\n您将收到及时的分析和应对建议。");
        }
        if (isFund) {
            mSmilePlanPositionAdapter.setEmpty(true, "暂无持仓");
        }
    }

    /**
     * Loads holdings and plan flags with the loading dialog up. onFinish removes the dialog and
     * stops a pull-to-refresh spinner. On success with data, the flags are applied first, holdings
     * are replaced, and then the product is fetched, so setData sees the new holdings.
     */
    private void getMine() {
        showLoading();
        SmilePlanService.plan_mine("SMILE", new DefaultHttpResponseHandler<GetMineFundPlanListBean>() {
            @Override
            public void onFinish() {
                dismissLoading();
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, GetMineFundPlanListBean response) {
                if (response.success) {
                    MineFundFixedInvestmentListBean data = response.data;
                    if (data != null) {
                        setPlanData(data);
                        List<FundMineV2> list = data.list;
                        // Holdings are replaced only when the response has at least one; an empty
                        // or null list keeps the ones already shown.
                        if (list != null && list.size() > 0) {
                            mFundMineV2s.clear();
                            mFundMineV2s.addAll(list);
                        }
                        getProduct();
                    }
                }
            }
        });
    }

    /**
     * Styles both redeem buttons as active or greyed from is_redeemable. The same flag is stored
     * so onClick ignores taps while greyed. The notice row appears only when trans_msg has text,
     * and tapping it opens the transfer screen.
     */
    private void setPlanData(MineFundFixedInvestmentListBean data) {
        is_redeemable = data.is_redeemable;
        if (is_redeemable) {
            mEditRedeemTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_da5162, null));
            mEditRedeemTv.setBackgroundResource(R.drawable.smile_button_background);
            mRedeemTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_da5162, null));
            mRedeemTv.setBackgroundResource(R.drawable.smile_button_background);
        } else {
            mEditRedeemTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_9b9b9b, null));
            mEditRedeemTv.setBackgroundResource(R.drawable.listview_item_press);
            mRedeemTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_9b9b9b, null));
            mRedeemTv.setBackgroundResource(R.drawable.listview_item_press);
        }
        if (data.trans_msg != null && data.trans_msg.length() > 0) {
            mNoticeItemLl.setVisibility(View.VISIBLE);
            mNoticeTv.setText(data.trans_msg);
        } else {
            mNoticeItemLl.setVisibility(View.GONE);
        }
        IncrementBean incrementBean = data.increment;
    }

    /**
     * Loads one page of up to 20 news items after since_id; an empty since_id means the first
     * page. Each page is saved to the database before the unread list is rebuilt. A first page
     * replaces the news list and redraws the top rows; a later page is appended with
     * setNewsMoreData.
     */
    private void getNews(final String since_id) {
        ServiceService.report_news_list("p_smile", "20", since_id, new DefaultHttpResponseHandler<GetReportNewsBean>() {
            @Override
            public void onFinish() {
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, GetReportNewsBean response) {
                if (response.success) {
                    mReportNewsBean = response.data;
                    if (mReportNewsBean != null && mSmilePlanPositionAdapter != null) {
                        ArrayList<ReportNewsListBean> news = mReportNewsBean.news;
                        DBService.saveNewsList(news, "p_smile");
                        mSmilePlanPositionAdapter.setUnReadList("p_smile");

                        if (news != null && news.size() > 0) {
                            isMore = true;
                            // Only a first-page load clears the list, so later pages add to what
                            // is already there.
                            if (since_id.length() == 0) {
                                mReportListBeans.clear();
                            }
                            mReportListBeans.addAll(news);
                            if (since_id.length() > 0) {
                                mSmilePlanPositionAdapter.setNewsMoreData(news);
                            } else {
                                mSmilePlanPositionAdapter.setTopData(mPlanProductFundBeans, planIdStr);
                                mSmilePlanPositionAdapter.setNewsData(news);
                            }
                        } else {
                            isMore = false;
                            // An empty later page changes nothing visible; only an empty first
                            // page shows the news-empty message.
                            if (since_id.length() == 0) {
                                mSmilePlanPositionAdapter.setTopData(mPlanProductFundBeans, planIdStr);
                                mSmilePlanPositionAdapter.setEmpty(false, "当所持产品发⽣重要变更或市场异动时，\n您将收到及时的分析和应对建议。");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event routes to Back() and is consumed. Other keys return false
        // without reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Back();
            return true;
        }
        return false;
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mRightIbt.setOnClickListener(this);
        mBuyTv.setOnClickListener(this);
        mAutoTv.setOnClickListener(this);
        mEditTv.setOnClickListener(this);
        mStopTv.setOnClickListener(this);
        mEditRedeemTv.setOnClickListener(this);
        mRedeemTv.setOnClickListener(this);
        mNoticeItemLl.setOnClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Fetches the plan product for the type named by a string resource. On success it stores the
     * result and redraws through setData; failures leave the screen unchanged.
     */
    private void getProduct() {
        SmilePlanService.plan_product(getString(R.string.message_plan_type), new DefaultHttpResponseHandler<GetPlanProductBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, GetPlanProductBean response) {
                if (response.success) {
                    mPlanProductBean = response.data;
                    setData();
                }
            }
        });
    }

    /**
     * Maps the product flags to one state. If has_scheduled is set, the edit bar is shown with
     * state 5 when already purchased or 3 otherwise. If not, the buy bar is shown with 4 when
     * purchased, 2 for a member while on sale, 1 for a member otherwise, and 0 for a non-member.
     * After that, the top rows and the holdings or holdings-empty view are redrawn.
     */
    private void setData() {
        if (mPlanProductBean != null) {
            // Serial and open flag are copied into static fields of Constants, which are shared
            // process-wide.
            Constants.SMILE_PLAN_SERIAL = mPlanProductBean.serial;
            Constants.SMILE_PLAN_SERIAL_IS_OPEN = mPlanProductBean.is_open;
            if (mPlanProductBean.has_scheduled) {
                mBuyLl.setVisibility(View.GONE);
                mEditLl.setVisibility(View.VISIBLE);
                if (mPlanProductBean.has_purchased) {
                    showFlag(5);
                } else {
                    showFlag(3);
                }
            } else {
                mBuyLl.setVisibility(View.VISIBLE);
                mEditLl.setVisibility(View.GONE);
                if (mPlanProductBean.has_purchased) {
                    showFlag(4);
                } else  {
                    if (mPlanProductBean.is_member) {
                        if (mPlanProductBean.is_onsell) {
                            buyStr="一键购买";
                            showFlag(2);
                        } else {
                            showFlag(1);
                        }
                    } else {
                        showFlag(0);
                    }
                }
            }

            // Not on sale but with a start_time overrides the earlier state. The fund list and
            // label are cleared and state 6 starts the countdown to the next period. Because
            // showFlag resets the buy views first, this second call decides their visibility.
            if (!mPlanProductBean.is_onsell && mPlanProductBean.start_time != null && mPlanProductBean.start_time.length() > 0) {
                mPlanProductFundBeans.clear();
                planIdStr = "";
                showFlag(6);
            } else {
                ArrayList<PlanProductFundBean> fund_list = mPlanProductBean.fund_list;
                // A null or empty fund_list keeps the previous fund rows and label rather than
                // clearing them.
                if (fund_list != null && fund_list.size() > 0) {
                    mPlanProductFundBeans.clear();
                    planIdStr = "第" + mPlanProductBean.plan_id + "笔";
                    mPlanProductFundBeans.addAll(fund_list);
                }
            }
        } else {
            planIdStr = "";
            mPlanProductFundBeans.clear();
            showFlag(0);
        }

        mSmilePlanPositionAdapter.setTopData(mPlanProductFundBeans, planIdStr);
        if (mFundMineV2s.size() > 0) {
            mSmilePlanPositionAdapter.setFundData(mFundMineV2s);
        } else {
            mSmilePlanPositionAdapter.setEmpty(true, "暂无持仓");
        }
    }


    /**
     * 根据计划状态切换购买按钮、状态文字和倒计时
     */
    private void showFlag(int num) {
        // Every call first hides the header countdown and buy button and shows the status text, so
        // each case only turns on what it needs.
        mCountdownLl.setVisibility(View.GONE);
        mBuyTv.setVisibility(View.GONE);
        mCountdownBuyTv.setVisibility(View.VISIBLE);

        switch (num) {
            case 0:
                isCountdown = false;
                mCountdownBuyTv.setText("计划筹备中");
                break;
            case 1:
                mCountdownBuyTv.setVisibility(View.GONE);
                break;
            case 2:
                // 倒计时到本期结束
                messageWhat = 1;
                isCountdown = true;
                // DateUtil.countdown gives the time left until end_time. countdown() restarts the
                // timer, and messageWhat 1 sends its ticks to the text beside the buy button.
                countdown = DateUtil.countdown(mPlanProductBean.end_time);
                countdown();
                mBuyTv.setText(buyStr);
                mBuyTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                isCountdown = false;
                // States 3 and 5 stop any running countdown because the edit bar shows no timer.
                stopTimer();
                mCountdownBuyTv.setText("已加入自动投");
                break;
            case 4:
                isCountdown = false;
                mCountdownBuyTv.setText("本期已跟买");
                break;
            case 5:
                isCountdown = false;
                stopTimer();
                mCountdownBuyTv.setText("已加入自动投(本期已跟投)");
                break;
            case 6:
                // 倒计时到下期开始
                messageWhat = 2;
                isCountdown = true;
                mCountdownLl.setVisibility(View.VISIBLE);
                // The header countdown runs to start_time. messageWhat 2 makes ticks write to
                // mCountdownTv, and at zero the header row is hidden.
                countdown = DateUtil.countdown(mPlanProductBean.start_time);
                countdown();
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // One handler serves all registered views by id. Every click, including ids with no case
        // here, is passed to trackViewOnClick after the switch.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.smile_plan_tv_edit_redeem:
            case R.id.smile_plan_tv_redeem:
                // Taps on a greyed redeem button are ignored, matching the styling set in
                // setPlanData.
                if (is_redeemable) {
                    redeem();
                }
                break;
            case R.id.smile_plan_tv_stop:
                stopAutoinvestDialog();
                break;
            case R.id.title_item_right_ibt:
                // The trade-record route is built by appending the product-code parameter set to
                // p_smile to the trade-record host.
                String tradeRecord = DispatchUtils.HOST_TRADE_RECORD + DispatchUtils.PARAM_PRODUCT_CODE + "=p_smile";
                showPopupWindow(v, tradeRecord, DispatchUtils.HOST_SMILE_RECRUIT,true);
                break;
            case R.id.plan_ll_notice_item:
                TransferPositionsActivity.invoke(this, "p_smile");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void redeem() {
        ProductRedeemActivity.invoke(this, "p_smile");
    }

    /**
     * 弹出对话框输入交易密码
     */
    private void showPasswordDialog() {
        // Validates the entered trade password before the pause request: empty shows one message,
        // any length other than 6 shows another, e.g. "12345" is rejected, and only six characters
        // go to stopAutoinvest.
        DialogUtils.VcodeDialog(SmilePlanDetailsActivity.this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onRightButtonClick(String vcode) {
                if (TextUtils.isEmpty(vcode)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                } else if (vcode.length() != 6) {
                    showMessage(getString(R.string.error_number_trade_password));
                } else {
                    stopAutoinvest(vcode);
                }
            }

            @Override
            public void onLeftButtonClick() {

            }
        }).show();
    }

    private void showLimitDialog(String title) {
        DialogUtils.OnSinglButtonDialog(SmilePlanDetailsActivity.this, title, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {
            }
        }).show();
    }

    private void showMessageDialog(String title) {
        // Offered for error 6002 from the pause request. The left button reopens the password
        // dialog and the right one opens the password reset screen.
        DialogUtils.OnTwoButtonDialog(SmilePlanDetailsActivity.this, title, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                showPasswordDialog();
            }

            @Override
            public void onRightButtonClick() {
                toIntent(ResetTradePasswordActivity.class);
            }
        }).show();
    }

    /**
     * Stopping auto-invest runs confirmation, then password entry, then the pause request, and
     * each step opens only from the previous one's right button.
     */
    private void stopAutoinvestDialog() {
        String text = "停止后仍可手动跟投" + "\n" + "确认停止自动投吗？";
        DialogUtils.OnTwoButtonDialog(this, text, "取消", "确定", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                showPasswordDialog();
            }
        }).show();
    }

    /**
     * 停止自动跟投
     */
    private void stopAutoinvest(String vcode) {
        // Sends the pause request for this plan with the entered password. On success a message is
        // shown and the product is refetched, so setData leaves the scheduled states 3 or 5.
        SmilePlanAutoService.auto_pause(vcode, "SMILE", new DefaultHttpResponseHandler<HomeBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success) {
                    // Each message list in the error is joined with newlines and the trailing one
                    // removed, e.g. ["a","b"] gives "a\nb\n" then "a\nb". errno picks the display:
                    // 6002 the retry-or-reset dialog, 6007 a one-button dialog, anything else a
                    // short message. One display appears per non-empty entry.
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        ArrayList<String> value = entry.getValue();
                        if (value != null && value.size() > 0) {
                            String msgstr = "";
                            for (String msg : value) {
                                msgstr = msgstr + msg + "\n";
                            }
                            if (msgstr.length() > 0) {
                                msgstr = msgstr.substring(0, msgstr.length() - 1);
                                if (error.errno != null && error.errno.equals("6002")) {
                                    showMessageDialog(msgstr);
                                } else if (error.errno != null && error.errno.equals("6007")) {
                                    showLimitDialog(msgstr);
                                } else {
                                    showMessage(msgstr);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, HomeBean response) {
                if (response.success) {
                    showMessage(getString(R.string.message_setting_success));
                    getProduct();
                }
            }
        });
    }

    private void countdown() {
        // Cancelling first keeps at most one timer running. A cancelled Timer cannot schedule
        // again, so a new one is created each time.
        stopTimer();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = messageWhat;
                handler.sendMessage(message);
            }
        };
        // Starts at once and fires every 10 ms. The task runs on the timer's own thread, so it
        // only posts a Message carrying the current messageWhat.
        timer.schedule(task, 0, 10);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and can change views posted from the timer thread.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 购买按钮旁的倒计时
                    countdown -= 10;
                    string =  DateUtil.formatTime(countdown);
                    mCountdownBuyTv.setText("倒计时:"+string);
                    if (!isCountdown) {
                        mCountdownBuyTv.setText("本期已跟买");
                    }
                    // Below zero, the timer stops. The product is refetched only while fewer than
                    // three refetches have occurred in total.
                    if (countdown < 0) {
                        stopTimer();
                        // Because index is shared with case 2 and never reset, one refetch here
                        // also stops any later start countdown from refetching.
                        if (index < 3) {
                            index++;
                            getProduct();
                        }
                    }
                    break;
                case 2:
                    // 头部的开始倒计时
                    countdown -= 10;
                    string =  DateUtil.formatTime(countdown);
                    mCountdownTv.setText(string);
                    // Below zero, the start countdown stops and hides the header countdown. It
                    // refetches only if no refetch has happened yet.
                    if (countdown < 0) {
                        stopTimer();
                        if (index < 1) {
                            index++;
                            getProduct();
                        }
                        mCountdownLl.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClickFund(PlanProductFundBean fundBean) {
        openUrl(DispatchUtils.HOST_TRADE_FUND_DETAIL + DispatchUtils.PARAM_FUND_CODE + "=" + fundBean.code);
    }

    @Override
    public void onClickPosition(FundMineV2 position) {
        // Positions whose cat is "MONEY" open the money details screen; every other category opens
        // the non-money screen. Both receive the fund code.
        if (position.cat.equals("MONEY")) {
            MoneyPositionDetailsActivity.invoke(this, position.code);
        } else {
            NonMoneyPositionDetailsActivity.invoke(this, position.code);
        }
    }

    @Override
    public void onClickDividend(String div_status) {
        String title = "";
        String str = "";
        // Three status values each pick a title and explanation; any other value still shows the
        // dialog with an empty title and text.
        if (div_status.equals("PREDIV")) {
            title = "即将分红";
            str =  "现金分红：红利以现金形式发放到银行卡\n" +
                    "红利再投：红利以基金份额形式累加到资产中\n" +
                    "修改分红方式需要1个交易日确认。";
        } else if (div_status.equals("DIVING")) {
            title = "分红中";
            str = "基金分红会造成基金净值下降，红利稍后会按照您选择的分红方式发放。";
        } else if (div_status.equals("DIVISSUE")) {
            title = "分红发放";
            str = "如您是红利再投，再投份额今日到账，在资产中增加；\n" +
                    "如您是现金分红，分红到账时间请以银行为准。";
        }

        DialogUtils.OnSinglDialogTitle(this, title, str, "知道了", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {
            }
        }).show();
    }

    @Override
    public void onClickNews(ReportNewsListBean newsBean) {
        // A news item opens only when the network is up and it has detail; the else branch covers
        // both other cases. It is marked read in the database first, and only when that succeeds
        // is its id removed from the adapter's unread list, with the new-badge cleared once none
        // remain.
        if (isNetworkAvaiable() && newsBean.has_detail) {
            if (DBService.setReadByNewsId(newsBean.news_id)) {
                if (mSmilePlanPositionAdapter != null) {
                    mSmilePlanPositionAdapter.unReadList.remove(newsBean.news_id);
                    if (mSmilePlanPositionAdapter.unReadList.size() == 0) {
                        mSmilePlanPositionAdapter.setNew(false);
                    }
                    mSmilePlanPositionAdapter.notifyDataSetChanged();
                }
            }
            Bundle bundle = new Bundle();
            // Appending "" passes news_id to the detail screen as a string.
            bundle.putString("news_id", newsBean.news_id + "");
            toIntent(InvestNewsDetailActivity.class, bundle);
        } else {
            showMessage( "没有网络");
        }
    }

    @Override
    public void onClickTab(int flag) {
        if (mSmilePlanPositionAdapter != null) {
            if (flag == 0) {
                isFund = true;
                if (mFundMineV2s.size() > 0) {
                    mSmilePlanPositionAdapter.setTopData(mPlanProductFundBeans, planIdStr);
                    mSmilePlanPositionAdapter.setFundData(mFundMineV2s);
                } else {
                    if (isNetworkAvaiable()) {
                        getMine();
                    } else {
                        mSmilePlanPositionAdapter.setTopData(mPlanProductFundBeans, planIdStr);
                        mSmilePlanPositionAdapter.setEmpty(true, "暂无持仓");
                    }
                }
            } else {
                isFund = false;
                if (mReportListBeans.size() > 0) {
                    mSmilePlanPositionAdapter.setTopData(mPlanProductFundBeans, planIdStr);
                    mSmilePlanPositionAdapter.setNewsData(mReportListBeans);
                } else {
                    if (isNetworkAvaiable()) {
                        getNews("");
                    } else {
                        mSmilePlanPositionAdapter.setTopData(mPlanProductFundBeans, planIdStr);
                        mSmilePlanPositionAdapter.setEmpty(false, "当所持产品发⽣重要变更或市场异动时，\n您将收到及时的分析和应对建议。");
                    }
                }
            }
        }
    }

    /**
     * 显示加载中Fagment
     */
    public void showLoading() {
        // A single loading fragment is reused. It is added only when it is not already showing and
        // the activity is not finishing, and is committed allowing state loss so a late call after
        // state is saved does not throw.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 关闭加载中Fagment
     */
    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the loading dialog on pause keeps it from staying visible over another screen.
        dismissLoading();
    }

    /**
     * 获取更新状态
     */
    private void getNewsFlag() {
        // If the database already has unread news for this product, only the badge is set.
        // Otherwise the first page is fetched, saved, and the badge is set from the unread items
        // stored after saving. This runs only from setUpView, right after mReportListBeans is
        // created, so the fetched page becomes the initial news list.
        List<Jjd_news> mNewses = DBService.getAllUnReadNews("p_smile");
        if (mNewses != null && mNewses.size() > 0) {
            mSmilePlanPositionAdapter.setNew(true);
            mSmilePlanPositionAdapter.notifyDataSetChanged();
        } else {
            ServiceService.report_news_list("p_smile", "20", "", new DefaultHttpResponseHandler<GetReportNewsBean>() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {

                }

                @Override
                public void onSuccess(int statusCode, GetReportNewsBean response) {
                    if (response.success) {
                        mReportNewsBean = response.data;
                        if (mReportNewsBean != null && mSmilePlanPositionAdapter != null) {
                            ArrayList<ReportNewsListBean> news = mReportNewsBean.news;
                            DBService.saveNewsList(news, "p_smile");
                            mSmilePlanPositionAdapter.setUnReadList("p_smile");
                            List<Jjd_news> mNewses = DBService.getAllUnReadNews("p_smile");
                            if (mNewses != null && mNewses.size() > 0) {
                                mSmilePlanPositionAdapter.setNew(true);
                            } else {
                                mSmilePlanPositionAdapter.setNew(false);
                            }
                            mSmilePlanPositionAdapter.notifyDataSetChanged();

                            if (news != null && news.size() > 0) {
                                isMore = true;
                                mReportListBeans.addAll(news);
                            } else {
                                isMore = false;
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (isNetworkAvaiable()) {
            // A pull from the top reloads the active tab from its first page. A pull from the
            // bottom pages only news, since holdings have a single page.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                if (isFund) {
                    getMine();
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
                        // A next page is requested with the last response's since_id only when
                        // MathUtils.getRemainderTen(size, 20) returns 0 and the previous page was
                        // non-empty. Otherwise removeDeleteNews runs on the current list and no
                        // more news is reported.
                        if (MathUtils.getRemainderTen(mReportListBeans.size(), 20) == 0 && isMore) {
                            getNews(mReportNewsBean.since_id);
                        } else {
                            DBService.removeDeleteNews(mReportListBeans, "p_smile");
                            showMessage( "没有更多动态");
                            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                }
            }
        } else {
            showMessage( "没有网络");
            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                mSwipyRefreshLayout.setRefreshing(false);
            }
        }
    }
}
