/*
 * Product holdings page. It reads a product code from the launching intent, binds views, and puts
 * a header view into a RecyclerView adapter. It then loads the position through
 * ProductCommonService. Each successful response is stored in mPositionCommonBean, and setData
 * redraws from it: title, notice, notify banner, header chart, function row, target yield, plan
 * and position fund lists, countdown, and trade buttons. Click handlers read that stored bean
 * later. Reloads go through getPosition(false) and come from five places: pull-to-refresh, certain
 * EventBus integers, the countdown ending, PlanStop's callback, and the holdings tab when its list
 * is empty. Chart data per period and NAV data are cached in fields after their first successful
 * load.
 */
package com.aldator.fund.trade.product;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.fund.activity.InvestNewsDetailActivity;
import com.aldator.fund.activity.ReportListActivity;
import com.aldator.fund.adapter.ProductPositionAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.db.gen.Jjd_news;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FishNotifyBean;
import com.aldator.fund.domain.network.FundDetailsGraphBean;
import com.aldator.fund.domain.network.GetFundDetailsGraphBean;
import com.aldator.fund.domain.network.GetNAVBean;
import com.aldator.fund.domain.network.GetProductPositionBean;
import com.aldator.fund.domain.network.GetReportNewsBean;
import com.aldator.fund.domain.network.NAVBean;
import com.aldator.fund.domain.network.PositionCommonBean;
import com.aldator.fund.domain.network.PositionCountdownBean;
import com.aldator.fund.domain.network.PositionFunctionBean;
import com.aldator.fund.domain.network.PositionFundsBean;
import com.aldator.fund.domain.network.PositionNoticeBean;
import com.aldator.fund.domain.network.PositionOperationBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.domain.network.ReportNewsBean;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.impl.PlanStopRefreshListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundService;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.fund.plan.PlanStop;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.fund.view.PositionHeaderView;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own views, the adapter's row callbacks, the refresh layout, and the
 * plan-stop dialog. All of these route back into the methods below.
 */
public class ProductPositionActivity extends BaseFragmentActivity implements View.OnClickListener, ProductPositionAdapter.OnClickFundListener, SwipyRefreshLayout.OnRefreshListener, PlanStopRefreshListener {
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.title_item_subtitle)
    TextView mSubTitleTv;
    @BindView(R.id.title_item_right_ibt)
    ImageButton mRightIbt;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.position_details_tv_message)//一行字显示tv
            TextView mMessageTv;

    @BindView(R.id.position_details_divider)//倒计时与交易之间的分割线
            View mDividerTv;

    @BindView(R.id.position_ll_trade_item)//交易布局
    LinearLayout mTradeItemLl;

    /**
     * Lives in the adapter header rather than the activity layout, so it is found by hand in
     * initRecyclerView instead of through ButterKnife.
     */
    private TextView mCountTv;//持仓基金在途统计

    private ProductPositionAdapter adapter;

    private TextView mYieldValue;

    /**
     * Notify banner views inside the header. initNotify fills them and hides or shows them.
     */
    RelativeLayout rlNotify;
    TextView tvMessage;
    TextView tvMessageBtn;

    /**
     * EventBus delivers posted Integer events to this method on the main thread because of its
     * name. Only the six listed codes trigger a reload without the loading dialog; every other
     * integer is ignored.
     */
    public void onEventMainThread(Integer code) {
        if (code == 22 ||
                code == 26 ||
                code == 5 ||
                code == 31 ||
                code == 36 ||
                code == 35) {
            getPosition(false);
        }
    }

    private TextView mNoticeTv;
    /**
     * The first notice from the last response whose notice list was non-empty. The notice row's
     * click handler reads it for tracking and navigation.
     */
    private PositionNoticeBean mPositionNoticeBean;

    private LinearLayout mNoticeItemLl;
    private LinearLayout mFunctionItemLl;
    private RelativeLayout mTargetItemLl;

    /**
     * Created in setUpView and reused afterwards. setData replaces its content only when a
     * response carries a non-empty list, so otherwise the earlier funds stay.
     */
    private List<PositionFundsBean> mPositionFundsBeans;
    private List<PositionFundsBean> mPlanFundsBeans;
    /**
     * News items for the news tab. They are copied in from local storage or from a response and
     * are never reset to a new list.
     */
    private List<ReportNewsListBean> mReportListBeans;
    /**
     * Loaded on first need by getDatasByPage and reused while it is non-empty.
     */
    private List<NAVBean> mNAVBeans;//净值数据

    private PositionCommonBean mPositionCommonBean;
    private ReportNewsBean mReportNewsBean;
    private PositionHeaderView mPositionHeaderView;

    /**
     * Chart data keyed by the period type 0 to 4 used in switchTime. Entries are only added, so a
     * period fetched once is served from here afterwards.
     */
    private Map<Integer, FundDetailsGraphBean> mChartMaps = new HashMap<>();

    private String productCode;

    /**
     * At most one timer is held. It is cancelled before a replacement is made and again in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept non-null, so it can be concatenated into request parameters and URLs without a null
     * check.
     */
    private String fromCode = "";
    /**
     * Set only together with a non-empty package fund list, and passed alongside mPlanFundsBeans
     * to every adapter.setTopData call.
     */
    private String planIdStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroy. Without it, onEventMainThread
        // would never be called.
        setContentView(R.layout.activity_product_positiion);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * True while the holdings tab is shown. onRefresh and getLocalNews use it to choose their
     * behavior.
     */
    private boolean isFund;
    /**
     * A single loading dialog instance, created on first use by showLoading and reused afterwards.
     */
    private LoadingDialogFragment fragment;

    @Override
    protected void findViewId() {
        // The code is taken from the first present extra in this order: product code, then fund
        // code, then FOF code. For example, an intent with only a fund code uses that value.
        Intent intent = getIntent();
        productCode = intent.getStringExtra(DispatchUtils.PARAM_PRODUCT_CODE);
        if (productCode == null) {
            productCode = intent.getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        }
        if (productCode == null) {
            productCode = intent.getStringExtra(DispatchUtils.PARAM_FOF_CODE);
        }
        fromCode = intent.getStringExtra(DispatchUtils.PARAM_FROM_CODE);
        if (fromCode == null) {
            fromCode = "";
        }
        // Binding must run before initRecyclerView, which uses mRecyclerView.
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ProductPositionAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickFundListener(this);
        adapter.setUnReadList(productCode);
        // The header is inflated against the RecyclerView only for its layout params and is not
        // attached. Its child views are therefore looked up on headerView, since they are not in
        // the activity's hierarchy.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_product_position_header, mRecyclerView, false);
        mPositionHeaderView = (PositionHeaderView) headerView.findViewById(R.id.smile_header_positionheaderview);
        mNoticeItemLl = (LinearLayout) headerView.findViewById(R.id.plan_ll_notice_item);
        mNoticeItemLl.setOnClickListener(this);
        rlNotify = (RelativeLayout) headerView.findViewById(R.id.rl_notify);
        tvMessage = (TextView) headerView.findViewById(R.id.tv_message);
        tvMessageBtn = (TextView) headerView.findViewById(R.id.tv_message_btn);
        mFunctionItemLl = (LinearLayout) headerView.findViewById(R.id.position_ll_function);
        mTargetItemLl = (RelativeLayout) headerView.findViewById(R.id.position_ll_target);

        mNoticeTv = (TextView) headerView.findViewById(R.id.plan_tv_notice);
        mYieldValue = (TextView) headerView.findViewById(R.id.position_tv_yield_value);
        mCountTv = (TextView) headerView.findViewById(R.id.position_tv_count);
        // The header is handed over last, after every reference into it has been captured above.
        adapter.setHeader(headerView);
    }

    @Override
    protected void setUpView() {
        // Relies on the views bound in findViewId. The first load shows the loading dialog, while
        // all later reloads pass false.
        mRightIbt.setVisibility(View.VISIBLE);
        mTitleTv.setText("");
        mRightIbt.setImageResource(R.drawable.icon_popup_position_right);
        isFund = true;
        mReportListBeans = new ArrayList<>();
        mPositionFundsBeans = new ArrayList<>();
        mPlanFundsBeans = new ArrayList<>();
        getPosition(true);
    }


    /**
     * showLoad controls only the modal dialog. The handler writes mPositionCommonBean and redraws
     * only when response.success is true. Failures are ignored, so the page keeps its previous
     * data.
     */
    private void getPosition(final boolean showLoad) {
        if (showLoad) {
            showLoading();
        }
        ProductCommonService.productPosition(productCode, fromCode, new DefaultHttpResponseHandler<GetProductPositionBean>() {
            @Override
            public void onSuccess(int statusCode, GetProductPositionBean response) {
                if (response.success) {
                    mPositionCommonBean = response.data;
                    setData();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                // onFinish always runs, so the dialog and the pull spinner close on success and
                // failure alike.
                if (showLoad) {
                    dismissLoading();
                }
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A null bean leaves every view unchanged. The steps run in a fixed order, so a given response
     * is drawn together, with tracking last.
     */
    private void setData() {
        if (mPositionCommonBean != null) {
            mTitleTv.setText(mPositionCommonBean.name);
            // The subtitle line appears only when the code passes RegularUtils.isCode; otherwise
            // the subtitle is removed from the layout.
            if (RegularUtils.isCode(mPositionCommonBean.code)) {
                mSubTitleTv.setVisibility(View.VISIBLE);
                mSubTitleTv.setText(mPositionCommonBean.code);
            } else {
                mSubTitleTv.setVisibility(View.GONE);
            }
            setNotices(mPositionCommonBean); //通知栏
            //fish_plan form=notify的提示，弹框通知
            initNotify(mPositionCommonBean.bf_notify);
            String countInTransit = mPositionCommonBean.count_in_transit;
            if (countInTransit != null && countInTransit.length() > 0) {
                mCountTv.setVisibility(View.VISIBLE);
                mCountTv.setText(countInTransit);
            } else {
                mCountTv.setVisibility(View.GONE);
            }
            mPositionHeaderView.setData(this, mPositionCommonBean.factors, mPositionCommonBean.join_time);
            setFunctions(mPositionCommonBean);//功能列表
            String targetYield = mPositionCommonBean.target_yield;
            String duration = mPositionCommonBean.duration;
            // Example: a target_yield of "5%" and a duration of "12 months" display "5%，12
            // months", joined with a full-width comma. With no duration, only "5%" is shown.
            if (!TextUtils.isEmpty(targetYield)) {
                mTargetItemLl.setVisibility(View.VISIBLE);
                mYieldValue.setText(targetYield);
                if (!TextUtils.isEmpty(duration)) {
                    mYieldValue.setText(targetYield + "，" + duration);
                }
            } else {
                mTargetItemLl.setVisibility(View.GONE);
            }
            List<PositionFundsBean> packageFunds = mPositionCommonBean.package_funds;
            if (packageFunds != null && packageFunds.size() > 0) {
                planIdStr = mPositionCommonBean.aip_periods;
                mPlanFundsBeans.clear();
                mPlanFundsBeans.addAll(packageFunds);
            }
            // Runs even when the response has no package funds, so the adapter receives the plan
            // list and plan id from the last response that had them.
            adapter.setTopData(mPlanFundsBeans, planIdStr);
            List<PositionFundsBean> positionsFunds = mPositionCommonBean.positions_funds;
            if (positionsFunds != null && positionsFunds.size() > 0) {
                mPositionFundsBeans.clear();
                mPositionFundsBeans.addAll(positionsFunds);
            }
            // is_show_line decides whether the page is chart-driven, starting at period 0, or
            // list-driven, with the fund list and news.
            if (mPositionCommonBean.is_show_line) {
                switchTime(0);
            } else {
                if (mPositionFundsBeans.size() > 0) {
                    adapter.setFundData(mPositionFundsBeans);
                } else {
                    adapter.setEmpty(true, "暂无持仓");
                }
                if (isNetworkAvaiable()) {
                    // An empty since_id requests the first page of news. With no network the news
                    // part is simply skipped.
                    getNews("");
                }
            }

            setCountDown(mPositionCommonBean);
            setOperation(mPositionCommonBean);

            //神策埋点
            trackFundPositionView();
        }
    }

    /**
     * Rebuilds the bottom trade buttons from the bean on every call. removeAllViews keeps repeated
     * refreshes from stacking old buttons. Each button gets width 0 and weight 1, so n buttons
     * split the row equally; for example, three buttons each take a third.
     */
    private void setOperation(final PositionCommonBean mPositionCommonBean) {
        int white = getResources().getColor(R.color.color_ffffff);
        int gray = getResources().getColor(R.color.color_ebebeb);
        int red = getResources().getColor(R.color.color_da5162);
        List<PositionOperationBean> operations = mPositionCommonBean.operations;
        if (operations != null && operations.size() > 0) {
            mTradeItemLl.setVisibility(View.VISIBLE);
            mTradeItemLl.removeAllViews();
            for (int i = 0; i < operations.size(); i++) {
                final PositionOperationBean positionOperationBean = operations.get(i);
                View operationView = LayoutInflater.from(this).inflate(R.layout.layout_position_operation, null, false);
                TextView textView = (TextView) operationView.findViewById(R.id.position_operation_tv);
                View opdivider = operationView.findViewById(R.id.position_operation_divider);
                textView.setText(positionOperationBean.name);
                // Categories 1, 2 and 0 set background and text colors. Any other value keeps the
                // colors from the inflated layout.
                int category = positionOperationBean.category;
                if (category == 1) {
                    textView.setBackgroundColor(white);
                    textView.setTextColor(red);
                } else if (category == 2) {
                    textView.setBackgroundColor(gray);
                    textView.setTextColor(white);
                } else if (category == 0) {
                    textView.setBackgroundColor(red);
                    textView.setTextColor(white);
                }
                // Only the last button hides its divider, so dividers appear only between buttons.
                if (i == operations.size() - 1) {
                    opdivider.setVisibility(View.GONE);
                } else {
                    opdivider.setVisibility(View.VISIBLE);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click passes this method's bean parameter on, but getAccountMe
                        // itself reads the field, which is the same object when called from
                        // setData.
                        getAccountMe(mPositionCommonBean, positionOperationBean);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                mTradeItemLl.addView(operationView, params);
            }
        } else {
            mTradeItemLl.setVisibility(View.GONE);
        }


    }

    /**
     * Without a countdown block, both the message line and its divider are hidden. When both times
     * are present, any running timer is cancelled before DateUtil.countdown gives the remaining
     * length, which is used as milliseconds.
     */
    private void setCountDown(PositionCommonBean mPositionCommonBean) {
        final PositionCountdownBean countdownBean = mPositionCommonBean.countdown;
        if (countdownBean != null) {
            mDividerTv.setVisibility(View.VISIBLE);
            mMessageTv.setVisibility(View.VISIBLE);
            String currentTime = countdownBean.current_time;
            String endTime = countdownBean.end_time;
            if (endTime != null && currentTime != null) {
                if (countDownTimer != null)
                    countDownTimer.cancel();
                long countDownLong = DateUtil.countdown(endTime, currentTime);
                if (countDownLong > 0) {
                    // Ticks once per 1000 ms and redraws prefix text plus formatted remaining
                    // time. On finish the page reloads, and the new response may start a fresh
                    // timer through this method.
                    countDownTimer = new CountDownTimer(countDownLong, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mMessageTv.setText(countdownBean.text + DateUtil.formatTime(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            getPosition(false);
                        }
                    }.start();
                } else {
                    // A non-positive remainder shows only the static text. A null text leaves
                    // whatever the line showed before.
                    if (countdownBean.text != null) {
                        mMessageTv.setText(countdownBean.text);
                    }
                }
            } else {
                if (countdownBean.text != null) {
                    mMessageTv.setText(countdownBean.text);
                }
            }
        } else {
            mDividerTv.setVisibility(View.GONE);
            mMessageTv.setVisibility(View.GONE);
        }
    }

    /**
     * Same rebuild pattern as setOperation, but each item has wrap-content height and shows both a
     * name and a value.
     */
    private void setFunctions(PositionCommonBean mPositionCommonBean) {
        List<PositionFunctionBean> functions = mPositionCommonBean.functions; //功能条目
        if (functions != null && functions.size() > 0) {
            mFunctionItemLl.setVisibility(View.VISIBLE);
            mFunctionItemLl.removeAllViews();
            for (int i = 0; i < functions.size(); i++) {
                final PositionFunctionBean positionFunctionBean = functions.get(i);
                View functionView = LayoutInflater.from(this).inflate(R.layout.layout_position_function, null, false);
                TextView nameTv = (TextView) functionView.findViewById(R.id.position_function_tv_name);
                LinearLayout functionLl = (LinearLayout) functionView.findViewById(R.id.position_function_ll_click);
                TextView valueTv = (TextView) functionView.findViewById(R.id.position_function_tv_value);
                View opdivider = functionView.findViewById(R.id.position_function_view_divider);
                nameTv.setText(positionFunctionBean.name);
                valueTv.setText(positionFunctionBean.value);
                if (i == functions.size() - 1) {
                    opdivider.setVisibility(View.GONE);
                } else {
                    opdivider.setVisibility(View.VISIBLE);
                }
                functionLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positionFunctionBean != null) {
                            // An item whose URL equals the stop-plan route opens the PlanStop
                            // dialog instead of navigating. This activity is passed as its refresh
                            // listener, so onStopRefresh reloads afterwards.
                            String url = "jijindou://" + DispatchUtils.HOST_TRADE_STOP_AIP;
                            if (url.equals(positionFunctionBean.url)) {
                                PlanStop planStop = new PlanStop(ProductPositionActivity.this, ProductPositionActivity.this);
                                planStop.stopAutoinvestDialog();
                            } else {
                                // Any other item navigates only when a fund account is open;
                                // otherwise the open-account prompt is shown.
                                boolean isOpen = AccountService.getOpenAccount();
                                if (isOpen) {
                                    DispatchUtils.open(ProductPositionActivity.this, positionFunctionBean.url, false, false);
                                } else {
                                    showDialog();
                                }
                            }
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                mFunctionItemLl.addView(functionView, params);
            }

        } else {
            mFunctionItemLl.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first notice is displayed and stored for the click handler, even when the list has
     * more.
     */
    private void setNotices(PositionCommonBean mPositionCommonBean) {
        List<PositionNoticeBean> notices = mPositionCommonBean.notices;
        if (notices != null && notices.size() > 0) {
            mNoticeItemLl.setVisibility(View.VISIBLE);
            PositionNoticeBean noticeBean = notices.get(0);
            if (noticeBean != null) {
                mNoticeTv.setText(noticeBean.body);
                mPositionNoticeBean = noticeBean;
            }
        } else {
            mNoticeItemLl.setVisibility(View.GONE);
        }
    }

    /**
     * Public accessor for the product code resolved in findViewId.
     */
    public String getCode() {
        return productCode;
    }

    /**
     * The notice row's listener is set in initRecyclerView, because that row lives in the header.
     */
    @Override
    protected void setListener() {
        mRightIbt.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.title_item_right_ibt://更多
                // Example: for productCode "P1" and fromCode "X", trade becomes HOST_TRADE_RECORD
                // + PARAM_PRODUCT_CODE + "=P1&from_code=X". An empty fromCode drops the suffix.
                String from_code = "";
                if (!TextUtils.isEmpty(fromCode)) {
                    from_code = "&from_code=" + fromCode;
                }
                // The "more" menu opens only after a position has loaded and it carries a detail
                // url.
                if (mPositionCommonBean != null && !TextUtils.isEmpty(mPositionCommonBean.url)) { //更多
                    String trade = DispatchUtils.HOST_TRADE_RECORD + DispatchUtils.PARAM_PRODUCT_CODE + "=" + productCode + from_code;
                    showPopupWindow(v, trade, mPositionCommonBean.url, true);
                }
                break;
            case R.id.plan_ll_notice_item:
                // The tap is tracked whether or not a URL is present. Navigation happens only when
                // there is one.
                if (mPositionNoticeBean != null) {
                    if (!TextUtils.isEmpty(mPositionNoticeBean.url)) {//持仓，产品代码，持仓的消息（哪天调整仓位）
                        SensorsAPIWrapper.track("MessageClick", "postion", "持仓", "title", mPositionNoticeBean.body, "url", mPositionNoticeBean.url);
                        DispatchUtils.open(this, mPositionNoticeBean.url, false, false);
                    } else {
                        SensorsAPIWrapper.track("MessageClick", "postion", "持仓", "title", mPositionNoticeBean.body);
                    }
                }
                break;
        }
    }

    @Override
    public void showPopupWindow(View v, final String dealUrl, final String detailsUrl, final boolean is_member) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_popup_position, null);
        View deal = contentView.findViewById(R.id.popup_tv_deal);
        View details = contentView.findViewById(R.id.popup_tv_details);
        final PopupWindow pw = new PopupWindow(contentView, AndroidUtils.dip2px(this, 137), ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setAnimationStyle(R.style.popwin_anim_style_gift);
        // Giving the popup a background drawable, together with focusable and outside-touchable,
        // lets a tap outside close it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(v.getRootView(), Gravity.TOP | Gravity.RIGHT, AndroidUtils.dip2px(this, 10), 180);

        deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                // A non-member taps "deal" and gets a message instead of navigation. This activity
                // always passes true.
                if (is_member) {
                    openUrl(dealUrl);
                } else {
                    showMessage("暂无交易记录");
                }
            }
        });
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                DispatchUtils.open(ProductPositionActivity.this, detailsUrl, false, false);
            }
        });
        View card = contentView.findViewById(R.id.tv_card);
        View fee = contentView.findViewById(R.id.tv_fee);
        View lineFee = contentView.findViewById(R.id.line_fee);
        View lineCard = contentView.findViewById(R.id.line_card);

        // The card row and its line are made visible only when a card-management url exists. The
        // fee row only gets a click listener when a fee url exists; its visibility is left as the
        // layout sets it.
        if (mPositionCommonBean != null && !TextUtils.isEmpty(mPositionCommonBean.st_card_manage_url)) {
            card.setVisibility(View.VISIBLE);
            lineCard.setVisibility(View.VISIBLE);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DispatchUtils.open(ProductPositionActivity.this, mPositionCommonBean.st_card_manage_url, false, false);
                }
            });
        }
        if (mPositionCommonBean != null && !TextUtils.isEmpty(mPositionCommonBean.service_fee_url)) {
            fee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DispatchUtils.open(ProductPositionActivity.this, mPositionCommonBean.service_fee_url, false, false);
                }
            });
        }
    }

    /**
     * 获取本地新闻列表
     */
    private void getLocalNews() {
        // Reads cached news from the local database into the news list. When none is stored, the
        // adapter gets the news-tab empty text.
        List<ReportNewsListBean> unReadNews = DBService.getAllNews(productCode);
        if (unReadNews != null && unReadNews.size() > 0) {
            mReportListBeans.clear();
            mReportListBeans.addAll(unReadNews);
        } else {
            adapter.setEmpty(false, "当所持产品发⽣重要变更或市场异动时，\n您将收到及时的分析和应对建议。");
        }
        // On the holdings tab, the holdings empty state is set after the news one.
        if (isFund) {
            adapter.setEmpty(true, "暂无持仓");
        }
    }

    /**
     * 获取相关动态新闻列表
     */
    private void getNews(final String since_id) {
        // Codes starting with "u_" only hide the tab box and make no request.
        if (productCode.startsWith("u_")) {
            adapter.setTabBox(false);
        } else {
            // Requests news with page argument "1" and the given since_id. The pull spinner is
            // stopped in onFinish because a refresh may have started this load.
            ServiceService.report_news_list(productCode, "1", since_id, new DefaultHttpResponseHandler<GetReportNewsBean>() {
                @Override
                public void onSuccess(int statusCode, GetReportNewsBean response) {
                    if (response.success) {
                        mReportNewsBean = response.data;
                        setNewsData(since_id);
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {

                }

                @Override
                public void onFinish() {
                    if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * 设置动态新闻列表
     */
    private void setNewsData(String since_id) {
        // Every response is saved to the database before the adapter's unread set is rebuilt from
        // it.
        if (mReportNewsBean != null && adapter != null) {
            ArrayList<ReportNewsListBean> report_news = mReportNewsBean.news;
            DBService.saveNewsList(report_news, productCode);
            adapter.setUnReadList(productCode);
            // The newest item becomes the header news. An empty first-page response, with since_id
            // "", clears it, while an empty later page leaves it.
            if (report_news != null && report_news.size() > 0) {
                adapter.setReportNewsBean(report_news.get(0));
            } else if (since_id.length() == 0) {
                adapter.setReportNewsBean(null);
            }
        }
    }

    /**
     * 设置动态新闻列表
     */
    private void setNewsDataFlag() {
        // Saves the last response, then sets the adapter's new-news flag from the unread count now
        // in the database and redraws.
        if (mReportNewsBean != null && adapter != null) {
            ArrayList<ReportNewsListBean> report_news = mReportNewsBean.news;
            DBService.saveNewsList(report_news, productCode);
            adapter.setUnReadList(productCode);
            List<Jjd_news> unReadNews = DBService.getAllUnReadNews(productCode);
            if (unReadNews != null && unReadNews.size() > 0) {
                adapter.setNew(true);
            } else {
                adapter.setNew(false);
            }
            adapter.notifyDataSetChanged();
            if (report_news != null && report_news.size() > 0) {
                // The news list is replaced only by a non-empty response.
                mReportListBeans.clear();
                mReportListBeans.addAll(report_news);
            }
        }
    }

    /**
     * 获取动态未读的消息
     */
    private void getNewsFlag() {
        // Stored unread news sets the flag straight away. Only when there is none is the first
        // page fetched, and its callback just stores mReportNewsBean without touching the UI.
        List<Jjd_news> unReadNewsList = DBService.getAllUnReadNews(productCode);
        if (productCode.startsWith("u_")) {
            adapter.setTabBox(false);
        } else {
            if (unReadNewsList != null && unReadNewsList.size() > 0) {
                adapter.setNew(true);
                adapter.notifyDataSetChanged();
            } else {
                ServiceService.report_news_list(productCode, "1", "", new DefaultHttpResponseHandler<GetReportNewsBean>() {

                    @Override
                    public void onSuccess(int statusCode, GetReportNewsBean response) {
                        if (response.success) {
                            mReportNewsBean = response.data;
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


    @Override
    public void onClickFund(PositionFundsBean positionFundsBean) {//单个长条目的进入
        DispatchUtils.open(this, positionFundsBean.url, false, false);
    }

    @Override
    public void onClickPosition(PositionFundsBean positionFundsBean) {//收益分析
        // The suffix is joined with "&", so the fund url is expected to carry a query already; for
        // example "x?a=1" becomes "x?a=1&from_code=P1".
        DispatchUtils.open(this, positionFundsBean.url + "&from_code=" + productCode, false, false);
    }

    @Override
    public void onClickDividend(String status) {//点击分红提示
        String title = "";
        String msg = "";
        // Three status strings choose the title and text. Any other status still shows the dialog,
        // with both left empty.
        if (status.equals("PREDIV")) {
            title = "即将分红";
            msg = "现金分红：红利以现金形式发放到银行卡\n" +
                    "红利再投：红利以基金份额形式累加到资产中\n" +
                    "修改分红方式需要1个交易日确认。";
        } else if (status.equals("DIVING")) {
            title = "分红中";
            msg = "基金分红会造成基金净值下降，红利稍后会按照您选择的分红方式发放。";
        } else if (status.equals("DIVISSUE")) {
            title = "分红发放";
            msg = "如您是红利再投，再投份额今日到账，在资产中增加；\n" +
                    "如您是现金分红，分红到账时间请以银行为准。";
        }
        DialogUtils.OnSinglDialogTitle(this, title, msg, "知道了", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    @Override
    public void onClickNews(ReportNewsListBean reportNewsListBean) {
        //判断网络是否可用
        if (isNetworkAvaiable() && reportNewsListBean.has_detail) {
            //动态消息阅读标记设置
            boolean readFlag = DBService.setReadByNewsId(reportNewsListBean.news_id);
            // The item is removed from the adapter's unread set only when the database reports the
            // read flag was set.
            if (readFlag && adapter != null) {
                adapter.unReadList.remove(reportNewsListBean.news_id);
                adapter.notifyDataSetChanged();
            }
            Bundle bundle = new Bundle();
            // The id is appended to an empty string to make it a string extra.
            bundle.putString("news_id", reportNewsListBean.news_id + "");
            toIntent(InvestNewsDetailActivity.class, bundle);
            //神策埋点
            trackTrendsClick(reportNewsListBean);
        } else {
            showMessage("没有网络");
        }
    }

    @Override
    public void onClickTab() {
        if (mPositionCommonBean != null) {
            ReportListActivity.invoke(this, productCode, mPositionCommonBean.name);//报告列表
        }
    }

    /**
     * Position 0 is the holdings tab; any other position is the news tab. Cached lists are shown
     * straight away. An empty holdings list reloads when online and shows the empty state offline.
     */
    private void clickTabVoild(int position) {
        if (adapter != null) {
            if (position == 0) {//持仓基金按钮
                isFund = true;
                if (mPositionFundsBeans.size() > 0) {
                    adapter.setTopData(mPlanFundsBeans, planIdStr);
                    adapter.setFundData(mPositionFundsBeans);
                } else {
                    if (isNetworkAvaiable()) {
                        getPosition(false);
                    } else {
                        adapter.setTopData(mPlanFundsBeans, planIdStr);
                        adapter.setEmpty(true, "暂无持仓");
                    }
                }
            } else {
                isFund = false;
                if (mReportListBeans.size() > 0) {//动态按钮
                    adapter.setTopData(mPlanFundsBeans, planIdStr);
                    adapter.setNewsData(mReportListBeans);
                } else {
                    // An online news tab with an empty cache changes nothing here.
                    if (!isNetworkAvaiable()) {
                        adapter.setTopData(mPlanFundsBeans, planIdStr);
                        adapter.setNewsData(mReportListBeans);
                        adapter.setEmpty(false, "当所持产品发⽣重要变更或市场异动时，\n您将收到及时的分析和应对建议。");
                    }
                }
            }
        }
    }

    @Override
    public void onClickNavMore() {
        // The query is appended straight after HOST_FUND_NAV, so that constant has to end where a
        // parameter can follow.
        String url = "jijindou://" + DispatchUtils.HOST_FUND_NAV + "fund_code=" + productCode;
        DispatchUtils.open(this, url, false, false);
    }

    @Override
    public void onClickGraph(int type) {
        // Types 0 to 4 select a chart period; other values do nothing in switchTime.
        switchTime(type);

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (isNetworkAvaiable()) {
            // A top pull reloads only on the holdings tab. A bottom pull there reports that no
            // more funds exist and stops the spinner itself, since no request will.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                if (isFund) {
                    getPosition(false);
                }
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {//加载更多
                if (isFund) {
                    showMessage("没有更多持仓基金");
                    if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                }
            }
        } else {
            showMessage("没有网络");
            // With no network, no request will run, so the spinner is stopped here.
            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                mSwipyRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The isAdded check stops a second show of the same fragment. The isFinishing check avoids
        // showing during teardown.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager manager = getSupportFragmentManager();
            fragment.show(manager, getClass().getName());
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // State-loss dismissal allows a call after state is saved, such as from a network
            // onFinish arriving after onPause.
            fragment.dismissAllowingStateLoss();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dropped when the page is paused, so it cannot outlive a visible page.
        dismissLoading();
    }

    @Override
    protected String getPageTitle() {
        // Page title returned to the base activity.
        return "产品持仓页";
    }

    private void getAccountMe(PositionCommonBean bean, PositionOperationBean operationBean) {
        // The stop-plan route opens the PlanStop dialog. Any other route navigates when the
        // account is open, or records "未开户" and prompts otherwise.
        if (operationBean == null) return;
        String opSensor = null;
        if (("jijindou://" + DispatchUtils.HOST_TRADE_STOP_AIP).equals(operationBean.url)) {
            PlanStop planStop = new PlanStop(this, this);
            planStop.stopAutoinvestDialog();
        } else {
            //判断是否开通基金账户
            boolean isOpen = AccountService.getOpenAccount();
            if (isOpen) {
                // An open account with an empty url returns here, before any tracking.
                if (TextUtils.isEmpty(operationBean.url)) return;
                DispatchUtils.open(this, operationBean.url, false, false);
            } else {
                opSensor = "未开户";
                showDialog();
            }


        }

        // Tracking reads the field rather than the bean parameter and depends on the operation
        // key: "redeem" uses fundRedeem, "aip" and "purchase" use trackFundApply with isAIP true
        // and false. Other keys are not tracked.
        if (mPositionCommonBean == null) return;
        if ("redeem".equals(operationBean.key)) {
            SensorsAPIWrapper.fundRedeem(mPositionCommonBean.name, mPositionCommonBean.code, opSensor);
        } else if ("aip".equals(operationBean.key)) {
            trackFundApply(mPositionCommonBean.name, mPositionCommonBean.code, true, opSensor);
        } else if ("purchase".equals(operationBean.key)) {
            trackFundApply(mPositionCommonBean.name, mPositionCommonBean.code, false, opSensor);
        }
    }

    //基金申购埋点
    public static void trackFundApply(String fundName, String fundCode, boolean isAIP, String opSensor) {
        // The apply type label follows isAIP. opSensor is null unless the account was found
        // unopened.
        SensorsAPIWrapper.track("FundApply", "code", fundCode, "name", fundName, "apply_type", isAIP ? "定投" : "申购", "msg", opSensor, "source", "持仓页面");
    }

    /**
     * Two-button confirmation. Only the right button acts, by opening the operation's url.
     */
    private void showDialogTarget(final PositionOperationBean operationBean) {
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this, "赎回后本期不能再申购，三思而行哦", "", "取消", "去意已决", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                DispatchUtils.open(ProductPositionActivity.this, operationBean.url, false, false);
            }
        }).show();
    }

    /**
     * Open-account prompt. The right button starts RealNameActivity with request value 12; the
     * left button does nothing.
     */
    private void showDialog() {
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this, "尚未开通基金账户", "无法使用基金钱包", "取消", "立即开户", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                RealNameActivity.invoke(ProductPositionActivity.this, 12);
            }
        }).show();
    }

    /**
     * Pushes the cached NAV list when non-empty. Otherwise it fetches it with the arguments "" and
     * "4" and caches the successful result.
     */
    private void getDatasByPage() {
        if (mNAVBeans != null && mNAVBeans.size() > 0) {
            if (adapter != null) {
                adapter.setFundNavData(mNAVBeans);
            }
        } else {
            FundService.getNAVDatas(productCode, "", "4", new DefaultHttpResponseHandler<GetNAVBean>() {
                @Override
                public void onSuccess(int statusCode, GetNAVBean response) {
                    if (response.success) {
                        mNAVBeans = response.data;
                        if (adapter != null) {
                            adapter.setFundNavData(mNAVBeans);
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

    private void getGraph(String threeYear, final int type3Year) {
        // A cached chart for this type is pushed at once, along with the plan list, before the NAV
        // data is loaded.
        FundDetailsGraphBean graphBean = mChartMaps.get(type3Year);
        if (graphBean != null) {
            if (adapter != null) {
                adapter.setTopData(mPlanFundsBeans, planIdStr);
                adapter.setChartData(graphBean, type3Year);
            }
            getDatasByPage();
        } else {
            FundTradeService.fundDetailsGraph(productCode, fromCode, threeYear, new DefaultHttpResponseHandler<GetFundDetailsGraphBean>() {

                @Override
                public void onSuccess(int statusCode, GetFundDetailsGraphBean response) {
                    if (response.success) {
                        FundDetailsGraphBean data = response.data;
                        if (adapter != null && data != null) {
                            // The chart is cached only when both the adapter and data exist. The
                            // NAV load follows any successful response.
                            mChartMaps.put(type3Year, data);
                            adapter.setTopData(mPlanFundsBeans, planIdStr);
                            adapter.setChartData(data, type3Year);
                        }
                        getDatasByPage();
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {
                    if (error != null && !error.success) {
                        // Each key with messages gets one toast with its messages joined by
                        // newlines. For example, ["a","b"] builds "a\nb\n", which is trimmed to
                        // "a\nb".
                        for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                String messages = "";
                                for (String message : entry.getValue()) {
                                    messages = messages + message + "\n";
                                }
                                if (messages.length() > 0) {
                                    showMessage(messages.substring(0, messages.length() - 1));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            });

        }
    }

    /**
     * Each type maps to the period constant sent to the server, and the type is reused as the
     * cache key.
     */
    private void switchTime(int type) {
        // 收益分析图表周期：0 一个月，1 三个月，2 半年，3 一年，4 三年
        switch (type) {
            case 0:
                getGraph("DURING_MONTH", 0);
                break;
            case 1:
                getGraph("DURING_3_MONTH", 1);
                break;
            case 2:
                getGraph("DURING_HALF_YEAR", 2);
                break;
            case 3:
                getGraph("DURING_YEAR", 3);
                break;
            case 4:
                getGraph("DURING_3_YEAR", 4);
                break;
            default:
                break;
        }
    }

    private void initNotify(final FishNotifyBean notify) {
        // A null notify hides the banner. Otherwise the button label follows notify.type.
        if (notify != null) {
            rlNotify.setVisibility(View.VISIBLE);
            tvMessage.setText(notify.content);
            // A non-clickable button lets a tap on it reach the banner's own listener, so types 0
            // and 2 open notify.url.
            tvMessageBtn.setClickable(false);
            if (notify.type == 0) {
                tvMessageBtn.setText("去付费");
            } else if (notify.type == 2) {
                tvMessageBtn.setText("去补交");
            } else if (notify.type == 1) {
                tvMessageBtn.setText("知道了");
                // Type 1 makes the button clickable with its own listener, which hides the banner
                // locally and then reports it read.
                tvMessageBtn.setClickable(true);
                tvMessageBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlNotify.setVisibility(View.GONE);
                        setNotifyRead(notify);
                    }
                });
            } else {
                tvMessageBtn.setVisibility(View.GONE);
            }
            rlNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DispatchUtils.open(ProductPositionActivity.this, notify.url, false, false);
                }
            });
        } else {
            rlNotify.setVisibility(View.GONE);
        }
    }

    private void setNotifyRead(FishNotifyBean notify) {
        // Reports the notify id as read. All callbacks are empty, so the banner stays hidden even
        // if the call fails.
        FundTradeService.setFishPlanNotifyRead(notify.notify_id, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onSuccess(int statusCode, ReceiveHeader response) {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * PlanStop calls this after a plan stop, and the position reloads without the dialog.
     */
    @Override
    public void onStopRefresh() {
        //业务处理
        getPosition(false);
    }

    //埋点通用属性
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Every tracking event from this page carries the product code through this property.
        return SensorsAPIWrapper.getJSONObject("product_code", productCode);
    }

    //基金持仓详情页面浏览
    private void trackFundPositionView() {//持仓
        // Called only from setData inside its null check, so mPositionCommonBean is set here.
        SensorsAPIWrapper.track("FundPositionView", "code", mPositionCommonBean.code, "name", mPositionCommonBean.name);
    }

    //相关动态列表Item点击
    private void trackTrendsClick(ReportNewsListBean reportNewsListBean) {
        // The type label is the product name followed by "动态", taken from the last loaded
        // position.
        SensorsAPIWrapper.track("TrendsItemClick", "type", mPositionCommonBean.name + "动态", "item_title", reportNewsListBean.title, "item_id", reportNewsListBean.news_id);
    }

}
