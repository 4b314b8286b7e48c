/*
 * Shows the smile-plan page by loading the plan product and a buyer-count report, then choosing
 * one of six status states that decide which bars, buttons and countdown text are visible. A
 * background runnable posts a message every second to a main-thread handler. The handler lowers
 * the countdown, redraws it, and on the first time it reaches zero either reloads the product or
 * switches to the on-sale countdown. Product reloads also come from pull-to-refresh, EventBus
 * integer events and the stop-plan callback. Click handlers check login and account state before
 * opening a URL, the login flow or the open-account dialog.
 */
package com.aldator.fund.plan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.SmilePlanAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetPlanProductBean;
import com.aldator.fund.domain.network.GetPlanReportBean;
import com.aldator.fund.domain.network.GetShareBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.PlanProductBean;
import com.aldator.fund.domain.network.PlanProductFundBean;
import com.aldator.fund.domain.network.PlanReportBean;
import com.aldator.fund.domain.network.ShareBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.impl.PlanStopRefreshListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ShareService;
import com.aldator.fund.network.service.SmilePlanService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.SharePopupUtil;
import com.aldator.fund.utils.SocialKit;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

/**
 * The activity is the click listener for its own title and buy views, the fund-click listener for
 * the adapter, and the stop-refresh listener used after a plan is stopped.
 */
public class SmilePlanActivity extends BaseFragmentActivity implements View.OnClickListener,SmilePlanAdapter.OnClickFundListener,PlanStopRefreshListener{

    /**
     * These bound fields are package-private so the view binder can assign them directly; it sets
     * them in onCreate and nulls them on unbind.
     */
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.title_item_right_ibt)
    ImageView mRightIbt;
    @BindView(R.id.smile_plan_tv_buy)
    TextView mBuyTv;
    @BindView(R.id.smile_plan_tv_auto)
    TextView mAutoTv;
    @BindView(R.id.smile_plan_tv_countdown_buy)
    TextView mCountDownBuyTv;
    @BindView(R.id.smile_plan_ll_buy)
    LinearLayout mBuyItemLl;
    @BindView(R.id.smile_plan_ll_edit)
    LinearLayout mEditItemLl;
    @BindView(R.id.smile_plan_tv_edit)
    TextView mEditTv;
    @BindView(R.id.smile_plan_tv_stop)
    TextView mStopTv;
    @BindView(R.id.plan_details_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.tv_smlile_start_amount_l)
    TextView tvSmlileStartAmountL;
    @BindView(R.id.tv_smlile_start_amount_r)
    TextView tvSmlileStartAmountR;
    /**
     * Holds the latest product from a successful getProduct and stays null until then; the click
     * handlers and the countdown handler read it.
     */
    private PlanProductBean mPlanProductBean;
    private PlanReportBean mPlanReportBean;
    private SmilePlanAdapter mAdapter;
    /**
     * Lives in the adapter's header view rather than the activity layout, so it is looked up in
     * initRecyclerView instead of bound.
     */
    private TextView mCountTv;

    /**
     * Milliseconds left: each one-second tick subtracts 1000 from the value DateUtil.countdown
     * returned.
     */
    private long countdown;//倒计时时间
    private String buyStr;//一键购买按钮文案
    /**
     * Serves two purposes: it keeps the worker loop running, and when false it tells the handler
     * to show a fixed label instead of the countdown.
     */
    private boolean isCountdown = true;//是否倒计时
    /**
     * Only ever incremented, so the zero-reached action in the handler runs at most once for each
     * activity instance.
     */
    private int index = 0;//倒计时自动判定标记，已经倒计时到0的标记 0：未倒计时到0 1：已经倒计时到0
    private boolean is_push;//是否来自推送
    private String countdownStr = "";//倒计时文案
    /**
     * The worker thread reads this in its loop condition while the main thread replaces or nulls
     * it, hence volatile; a runnable that no longer matches stops looping and its queued ticks are
     * ignored.
     */
    private volatile MyThread myThread;//倒计时线程
    /**
     * Chooses which fixed label the handler shows when a tick arrives after the countdown has
     * stopped.
     */
    private boolean isAuto = false;//是否已加入自动定投


    /**
     * One loading dialog is reused by showLoading and dismissLoading across requests.
     */
    private LoadingDialogFragment fragment;

    //分享
    private String share_url;
    /**
     * Filled by share from the server response before the share popup reads them.
     */
    private String share_imgUrl;
    private String share_title;
    private String share_content;//分享文案
    //神策打点信息
    String msg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound before super.onCreate, so the fields are already set when the base
        // onCreate runs.
        setContentView(R.layout.activity_web_smile_plan);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; EventBus delivers posted Integer events to
        // onEventMainThread.
        EventBus.getDefault().register(this);
        SensorsAPIWrapper.track("FundView", "code", "p_smile", "name", "微笑定投");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing isCountdown and myThread ends the worker loop after its current sleep, and
        // removing queued messages keeps ticks that were already sent from touching views after
        // destroy.
        isCountdown = false;
        myThread = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Called on the main thread for each posted Integer; only ids 18, 20, 25 and 2 trigger a
     * silent product reload without the loading dialog.
     */
    public void onEventMainThread(Integer id){
        if(id.intValue() == 18
                || id.intValue() == 20
                || id.intValue() == 25
                || id.intValue() == 2){
            getProduct(false);
        }
    }



    @Override
    protected void findViewId() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SmilePlanAdapter(this);
        mAdapter.setOnClickFundListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter adds it as its header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_smile_plan, mRecyclerView, false);
        RelativeLayout plan_header_rl_banner = (RelativeLayout) headerView.findViewById(R.id.plan_header_rl_banner);
        ImageView plan_header_iv_banner = (ImageView) headerView.findViewById(R.id.plan_header_iv_banner);
        mCountTv = (TextView) headerView.findViewById(R.id.plan_tv_count_people);
        // Banner height keeps a 720:378 shape from the inherited width, multiplied before dividing
        // to limit truncation; for example width 1080 gives 1080*378/720 = 567.
        plan_header_rl_banner.setLayoutParams(new LinearLayout.LayoutParams(width,  width * 378 /720 ));
        plan_header_iv_banner.setLayoutParams(new RelativeLayout.LayoutParams(width, width * 378 / 720));
        mAdapter.setHeader(headerView);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.title_smile_plan);
        // Defaults to false when the intent carries no extra, and is passed on to lock.
        is_push = getIntent().getBooleanExtra("is_push", false);
        mRightIbt.setVisibility(View.VISIBLE);
        mRightIbt.setImageResource(R.drawable.share_icon_normal);
        // With nested scrolling off, the enclosing NestedScrollView scrolls the header and the
        // list as one.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Only this first load shows the loading dialog; the report request runs alongside it.
        getProduct(true);
        getReport();
        lock(is_push);
    }

    @Override
    protected CommenAdConfig getPageAdConfig() {
        return new CommenAdConfig("p_product_detail", "p_smile");
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mBuyTv.setOnClickListener(this);
        mAutoTv.setOnClickListener(this);
        mEditTv.setOnClickListener(this);
        mStopTv.setOnClickListener(this);
        mRightIbt.setOnClickListener(this);

        // Only a pull from the top reloads, and that reload relies on the swipe indicator instead
        // of the loading dialog.
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if(SwipyRefreshLayoutDirection.TOP == direction){
                    getProduct(false);
                }
            }
        });
    }

    /**
     * 获取产品详情
     */
    private void getProduct(boolean noSwipyRefreshLayout) {
        // True only for the first load from setUpView; reloads from refresh, events, the stop
        // callback and the countdown pass false.
        if(noSwipyRefreshLayout){
            showLoading();
        }
        SmilePlanService.plan_product(getString(R.string.message_plan_type), new DefaultHttpResponseHandler<GetPlanProductBean>() {
            @Override
            public void onSuccess(int statusCode, GetPlanProductBean entity) {
                // When the request fails or success is false, the previous product and view state
                // stay as they were.
                if (entity.success) {
                    mPlanProductBean = entity.data;
                    if (mPlanProductBean != null) {
                        // Copies serial and is_open into static Constants fields, so they outlive
                        // this activity.
                        Constants.SMILE_PLAN_SERIAL = mPlanProductBean.serial;
                        Constants.SMILE_PLAN_SERIAL_IS_OPEN = mPlanProductBean.is_open;
                        if (mPlanProductBean.is_onsell) {
                            // The fund list is filled only while on sale; the label joins plan_id
                            // into the text, e.g. plan_id 12 gives "第12笔".
                            mAdapter.setData(mPlanProductBean.fund_list, "第" + mPlanProductBean.plan_id + "笔");
                        }

                        // Status choice: scheduled shows the edit bar with 5 if bought or 4 if
                        // not; otherwise the buy bar with 3 if bought, 2 if on sale (counting to
                        // end_time), else 1 (counting to start_time); null data gives 0.
                        if (mPlanProductBean.has_scheduled) {
                            mBuyItemLl.setVisibility(View.GONE);
                            mEditItemLl.setVisibility(View.VISIBLE);
                            if (mPlanProductBean.has_purchased) {
                                showFlag(5);
                            } else {
                                showFlag(4);
                            }
                        } else {
                            mBuyItemLl.setVisibility(View.VISIBLE);
                            mEditItemLl.setVisibility(View.GONE);
                            int status;
                            if (mPlanProductBean.has_purchased) {
                                //本期已买入
                                status = 3;
                            } else {
                                if (mPlanProductBean.is_onsell) {
                                    //开售期倒计时到结束时间
                                    countdown = DateUtil.countdown(mPlanProductBean.end_time);
                                    status = 2;
                                    buyStr = "一键购买";
                                } else {//下期开售显示
                                    status = 1;
                                    countdown = DateUtil.countdown(mPlanProductBean.start_time);
                                }
                            }
                            showFlag(status);
                        }
                        tvSmlileStartAmountL.setText(mPlanProductBean.start_amount+"起投(费率1折起)");
                        tvSmlileStartAmountR.setText(mPlanProductBean.start_amount+"起投(费率1折起)");
                    } else {
                        showFlag(0);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
                // Dismisses only the dialog that this call showed, then stops the swipe indicator
                // if a pull started the reload.
                if(noSwipyRefreshLayout){
                    dismissLoading();
                }
                if (mSwipyRefreshLayout != null
                        && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }

            }
        });
    }

    private void getReport() {
        SmilePlanService.plan_report(getString(R.string.message_plan_type), new DefaultHttpResponseHandler<GetPlanReportBean>() {
            @Override
            public void onSuccess(int statusCode, GetPlanReportBean entity) {
                if (entity.success) {
                    mPlanReportBean = entity.data;
                    if (mPlanReportBean != null) {
                        mCountTv.setText(mPlanReportBean.total_member+ "");
                        // The template puts the formatted member count in a colored font tag, with
                        // %.0f keeping it a whole number.
                        String postFix = "<font color=\"#DA5162\">%.0f</font> 人已买";
                        mCountTv.setText(StringUtils.getFormatShares(mPlanReportBean.total_member+ "", postFix));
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

    private void showFlag(int status) {
        // Captured before the switch changes isCountdown. For example, a reload that picks status
        // 2 while a status-2 thread is ticking finds ticking true and keeps the running thread
        // with the new countdown. After status 3 cleared the flag, a later status 1 finds ticking
        // false and starts a new thread.
        boolean ticking = isCountdown;
        // Both views start hidden, and each case shows only what it needs.
        mCountDownBuyTv.setVisibility(View.GONE);
        mBuyTv.setVisibility(View.GONE);
        switch (status) {
            case 0://计划筹备中
                isCountdown = false;
                mCountDownBuyTv.setText("计划筹备中");
                break;
            case 1://非开售期，下期开售
                // Cleared so a late tick shows the bought label rather than the auto-invest one.
                isAuto = false;
                int color = ResourcesCompat.getColor(getResources(), R.color.color_9b9b9b, null);
                isCountdown = true;
                countdownStr = "计划倒计时：";
                mCountDownBuyTv.setTextColor(color);
                // handler is final and always set, so a new thread is started unless the current
                // one is still ticking. A replaced thread ends and its ticks are ignored.
                if (handler != null && myThread != null && ticking) {
                    handler.removeCallbacks(myThread);
                } else {
                    myThread = new MyThread();
                    new Thread(myThread).start();
                }
                mCountDownBuyTv.setVisibility(View.VISIBLE);
                break;
            case 2://开售期，未买入
                isAuto = false;
                int color1 = ResourcesCompat.getColor(getResources(), R.color.color_4a4a4a, null);
                mCountDownBuyTv.setTextColor(color1);
                isCountdown = true;
                countdownStr = "倒计时：";
                if (handler != null && myThread != null && ticking) {
                    handler.removeCallbacks(myThread);
                } else {
                    myThread = new MyThread();
                    new Thread(myThread).start();
                }
                // buyStr is set on the on-sale path of getProduct before showFlag(2) is called
                // from there.
                mBuyTv.setText(buyStr);
                mBuyTv.setVisibility(View.VISIBLE);
                mCountDownBuyTv.setVisibility(View.VISIBLE);
                break;
            case 3://开售期，已买入
                isAuto = false;
                isCountdown = false;
                mCountDownBuyTv.setText("本期已跟买");
                break;
            case 4://开售期，已定投
                // Makes any tick that arrives after this point show the auto-invest label.
                isAuto = true;
                isCountdown = false;
                mCountDownBuyTv.setText("已加入自动投");
                break;
            case 5://开售期，已定投，已定投买入
                // Unlike the other cases, this one leaves isAuto as it was.
                isCountdown = false;
                mCountDownBuyTv.setText("已加入自动投(本期已跟投)");
                break;
        }
    }

    // 实现一个倒计时线程类。
    public class MyThread implements Runnable {

        @Override
        public void run() {
            while (isCountdown && myThread == this) {
                try {
                    // The catch swallows everything, including interruption, so the loop ends only
                    // through isCountdown or this runnable being replaced in myThread.
                    Thread.sleep(1000); // 线程暂停1秒，单位毫秒
                    Message message = new Message();
                    message.what = 1; // 消息定义为1
                    // Tags the tick with its sender so the handler can drop ticks from a runnable
                    // that has been replaced.
                    message.obj = this;
                    handler.sendMessage(message); // 将Message对象发送出去
                } catch (Exception e) {
                }
            }
        }
    }

    private String string;
    /**
     * Made with the no-argument constructor while the activity is built, so it is tied to the main
     * looper and handleMessage runs on the UI thread.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Ignores ticks from a replaced or cleared runnable, so only one tick per
                    // second lowers countdown.
                    if (msg.obj != myThread) break;
                    // For example, 3000 left gives 2000, 1000, then 0 over three ticks, and the
                    // zero tick runs the check below.
                    countdown -= 1000;
                    string = DateUtil.formatTime(countdown);
                    mCountDownBuyTv.setText(countdownStr + string);
                    // A tick queued before showFlag cleared isCountdown can still arrive, so the
                    // countdown text just drawn is replaced with the matching fixed label.
                    if (!isCountdown) {
                        if (isAuto) {
                            mCountDownBuyTv.setText("已加入自动投");
                        } else {
                            mCountDownBuyTv.setText("本期已跟买");
                        }
                    }
                    //倒计时自动刷新只能执行一次
                    if (countdown <= 0 && index < 1) {
                        //重新赋值
                        index += 1;
                        // On sale at zero means the sale ended, so the product is reloaded. Before
                        // a sale, zero means it opened, so the view switches to status 2 and
                        // counts toward end_time without a request. Later ticks keep lowering
                        // countdown below zero but do not repeat this.
                        if (mPlanProductBean.is_onsell) {
                            getProduct(false);
                        } else {
                            countdown = DateUtil.countdown(mPlanProductBean.end_time);
                            showFlag(2);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Auto-invest and buy go through getAccountMe (type 2 and 1) when logged in, and to the
        // login flow otherwise.
        switch (v.getId()) {
            case R.id.smile_plan_tv_auto:
                if (FundApplication.isLogin()) {
                    getAccountMe(mPlanProductBean, 2);
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(),LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            case R.id.smile_plan_tv_buy:
                if (FundApplication.isLogin()) {
                    getAccountMe(mPlanProductBean, 1);
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(),LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            case R.id.smile_plan_tv_edit:
                String mEditUrl = mPlanProductBean.edit_aip_url;
                // A null or empty edit URL makes the click do nothing.
                if (mEditUrl != null && mEditUrl.length() > 0) {
                    DispatchUtils.open(SmilePlanActivity.this, mEditUrl, false, false);
                }
                break;
            case R.id.smile_plan_tv_stop:
                // The activity implements PlanStopRefreshListener, so onStopRefresh can reload the
                // product after a stop.
                new PlanStop(this, this).stopAutoinvestDialog();
                break;
            case R.id.title_item_back:
                Back();
                break;
            case R.id.title_item_right_ibt:
                share(v, "P_SMILE");
                break;
            default:
                break;
        }
        // Runs after the switch, so every click handled here is tracked, including ids that match
        // no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks in order: product loaded, logged in, account opened, then (for one-key only) on sale,
     * then a non-empty URL. A failed check sets msg, and fundApply records the click with true for
     * auto-invest and false for one-key.
     */
    @OnClick({R.id.ll_smile_auto_buy, R.id.ll_smile_onekey_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_smile_auto_buy://自动定投
                if(mPlanProductBean !=null ){
                    if (FundApplication.isLogin()) {
                        if(AccountService.getOpenAccount()){
                            String mAipUrl = mPlanProductBean.aip_url;
                            if (mAipUrl != null && mAipUrl.length() > 0) {
                                DispatchUtils.open(SmilePlanActivity.this, mAipUrl, false, false);
                            }
                        }else {
                            msg = "未开户";
                            showDialog();
                        }
                    }else {
                        msg = "未登录";
                        toLogin(LoginRouter.ROUTER_PRE.getValue(),LoginRouter.ROUTER_DEFAULT.getValue());
                    }
                    // Tracked after every branch once the product is loaded, including when a URL
                    // is opened.
                    SensorsAPIWrapper.fundApply(mPlanProductBean.title, mPlanProductBean.plan_id, true, msg);
                }else {
                    showMessage("基金为空");
                }

                break;
            case R.id.ll_smile_onekey_buy://一键购买

                //一键购买打点
                if(mPlanProductBean !=null ){
                    if (FundApplication.isLogin()) {
                        if(AccountService.getOpenAccount()){
                            if(mPlanProductBean.is_onsell){
                                String mH5URL = mPlanProductBean.buy_h5_url;
                                if (mH5URL != null && mH5URL.length() > 0) {
                                    DispatchUtils.open(SmilePlanActivity.this, mH5URL, false, false);
                                }
                            }else {
                                showMessage("当前是非开售期");
                                msg = "当前是非开售期";
                            }

                        }else {
                            msg = "未开户";
                            showDialog();
                        }
                    }else {
                        msg = "未登录";
                        toLogin(LoginRouter.ROUTER_PRE.getValue(),LoginRouter.ROUTER_DEFAULT.getValue());
                    }
                    SensorsAPIWrapper.fundApply(mPlanProductBean.title, mPlanProductBean.plan_id, false, msg);

                }else {
                    showMessage("基金为空");
                }

                break;

        }
    }

    @Override
    public void onClickFund(PlanProductFundBean bean) {
        // Builds the fund-detail link as host plus parameter name, "=" and the fund code.
        openUrl(DispatchUtils.HOST_TRADE_FUND_DETAIL + DispatchUtils.PARAM_FUND_CODE + "=" + bean.code);
    }

    /**
     * Reloads without the loading dialog after a stop.
     */
    @Override
    public void onStopRefresh() {
        getProduct(false);
    }

    /**
     * type 1 picks buy_h5_url and type 2 picks aip_url; any other type leaves the empty string, so
     * nothing opens. Unlike onViewClicked, this path does not check is_onsell or set msg.
     */
    private void getAccountMe(PlanProductBean mPlanProductBean,int type) {
        if (AccountService.getOpenAccount()) {
            if (mPlanProductBean != null) {
                String mH5URL = "";
                if(type == 1){
                    mH5URL = mPlanProductBean.buy_h5_url;
                }else if(type == 2){
                    mH5URL = mPlanProductBean.aip_url;
                }

                if (mH5URL != null && mH5URL.length() > 0) {
                    DispatchUtils.open(SmilePlanActivity.this, mH5URL, false, false);
                }
            } else {
                showMessage("基金为空");
            }
        } else {
            showDialog();
        }
    }

    private void showDialog() {
        // The left button only closes the dialog; the right one starts RealNameActivity with the
        // code 5.
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this, "尚未开通基金账户", "无法使用基金钱包", "取消", "立即开户", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                RealNameActivity.invoke(SmilePlanActivity.this,5);
            }
        }).show();
    }

    private void gotoOneKeyBuy() {
    }

    public void showLoading() {
        // One dialog fragment is created lazily and reused for later requests.
        if(fragment == null){
            fragment = LoadingDialogFragment.newInstance();
        }
        // The isAdded check keeps overlapping requests from adding the fragment twice.
        // commitAllowingStateLoss lets a call made after state is saved still go through instead
        // of throwing.
        if(!fragment.isAdded() && !isFinishing()){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // Allowing state loss lets a network callback that finishes after onPause still
            // dismiss without throwing.
            fragment.dismissAllowingStateLoss();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog when the page leaves the foreground; a request finishing later just
        // dismisses again.
        dismissLoading();
    }
    /**
     * 分享
     */
    private void sharePopup(View view) {
        // Reads the share_* fields, so it must run only after share has filled them.
        SharePopupUtil.sharePopup(SmilePlanActivity.this, view, width, "微笑定投", new SharePopupUtil.OnCallBackListenr() {
            @Override
            public void isClickable(boolean isClickable) {

            }
            @Override
            public void qqClick() {
                SocialKit.shareWebPage2QQ(share_title, share_url, share_imgUrl, share_content);
                sensorsDots(QQ.NAME);
            }

            @Override
            public void weChatClick() {
                SocialKit.shareWebPage2Wechat(share_title, share_url, share_imgUrl, share_content);
                sensorsDots(Wechat.NAME);
            }

            @Override
            public void momentsClick() {
                SocialKit.shareWebPage2Wechatmoments(share_title, share_url, share_imgUrl, share_content);
                sensorsDots(WechatMoments.NAME);
            }
        });
    }
    //分享打点
    private void sensorsDots(String platform) {
        // Share is tracked only once a product has loaded, since title and plan_id come from it.
        if (mPlanProductBean != null){
            SensorsAPIWrapper.track("Share","type_share","产品详情页","title_share",
                    mPlanProductBean.title,"platform_share", SocialKit.getPlatformStr(platform),
                    "target_id",mPlanProductBean.plan_id);

        }
    }
    /**
     * 获取分享内容
     * type 分享的类型
     */
    private void share(final View view, String type) {
        // When logged out, the login flow opens instead. When logged in, a null type is sent as
        // "". A successful response with data stores the share fields and opens the popup, and
        // onFinish hides the loading dialog.
        if (FundApplication.isLogin()) {
            showLoading();
            if (type == null) {
                type = "";
            }
            ShareService.getShare(type, new DefaultHttpResponseHandler<GetShareBean>() {
                @Override
                public void onSuccess(int statusCode, GetShareBean entity) {
                    if (entity.success) {
                        ShareBean mShareBean = entity.data;
                        if (mShareBean != null) {
                            share_title = mShareBean.title;
                            share_content = mShareBean.content;
                            share_url = mShareBean.url;
                            share_imgUrl = mShareBean.img;
                            sharePopup(view);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                }
            });


        }else {
            toLogin(LoginRouter.ROUTER_PRE.getValue(),LoginRouter.ROUTER_DEFAULT.getValue());
        }

    }

}
