/*
 * Shows a fund's profile page: a chart fragment, yields, rankings, net value, risk and managers,
 * plus buttons that lead to purchase, fixed investment, info tabs, rankings, fee rules or an
 * assessment. invoke starts the page with a fund code. setUpView reads that code, adds the chart
 * and requests the details, and setData fills the views and stores the returned bean when the
 * response arrives. Click handling relies on that stored bean for the fund code, trade urls and
 * tracking, so most actions do little before the request succeeds. One loading dialog fragment is
 * shared by both network requests and is dismissed when each request finishes and on pause.
 */
package com.aldator.fund.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundAssessmentSupportBean;
import com.aldator.fund.domain.network.FundDetalisManagerBean;
import com.aldator.fund.domain.network.FundTradeBean;
import com.aldator.fund.domain.network.GetFundAssessmentSupportBean;
import com.aldator.fund.domain.network.GetFundTeadeDetailBean;
import com.aldator.fund.fragment.FundDetailsChartFragment;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundAssessmentService;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.utils.PersonUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：基金交易账户-基金详情
 */
public class TradeFundDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Intent extra key for the from-assessment flag that setUpView reads back; when the extra is
     * absent the flag is false.
     */
    public static final String FROM_ASSESS = "from_assess";
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.title_item_right)
    TextView mItemRightTv;
    @BindView(R.id.title_item_subtitle)
    TextView mSubtitleTv;
    @BindView(R.id.trade_fund_details_tv_fund_name)
    TextView mNameTv;
    @BindView(R.id.trade_fund_details_tv_type)
    TextView mTypeTv;
    @BindView(R.id.trade_fund_details_tv_risk)
    TextView mRiskTv;
    @BindView(R.id.trade_fund_details_daily_limit)
    TextView mDailyLimitTv;
    @BindView(R.id.trade_fund_details_yield_1_week)
    TextView mProfitWeekTv;
    @BindView(R.id.trade_fund_details_tv_profit_quarter)
    TextView mProfitQuarterTv;
    @BindView(R.id.trade_fund_details_tv_profit_year)
    TextView mProfitYearTv;
    @BindView(R.id.trade_fund_details_tv_rank_1_week)
    TextView mRankWeekTv;
    @BindView(R.id.trade_fund_details_tv_rank_quarter)
    TextView mRankQuarterTv;
    @BindView(R.id.trade_fund_details_tv_rank_1_year)
    TextView mRankYearTv;
    @BindView(R.id.trade_fund_details_tv_nav)
    TextView mNavTv;
    @BindView(R.id.trade_fund_details_tv_nav_date)
    TextView mNavDateTv;
    @BindView(R.id.trade_fund_details_tv_manager)
    TextView mManagerTv;
    @BindView(R.id.trade_fund_details_rl_manager)
    RelativeLayout mManagerItemRl;
    @BindView(R.id.trade_fund_details_rl_info)
    RelativeLayout mInfoItemRl;
    @BindView(R.id.trade_fund_details_rl_dividend_and_split)
    RelativeLayout mDividendItemRl;
    @BindView(R.id.trade_fund_details_rl_position)
    RelativeLayout mPositionItemRl;
    @BindView(R.id.trade_fund_details_rl_fee)
    RelativeLayout mFeeItemRl;
    @BindView(R.id.trade_fund_details_tv_click_purchase)
    TextView mPurvhaseTv;
    @BindView(R.id.fund_details_ll_trade_item)
    LinearLayout mTradeItemLl;
    @BindView(R.id.tfd_tv_click_fixed)
    TextView mFixedTv;
    @BindView(R.id.tfd_tv_click_purchase)
    TextView mPurchaseBothTv;
    @BindView(R.id.fund_details_ll_trade_item_both)
    LinearLayout mTradeItemBothLl;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.trade_record_details_ll_rank)
    LinearLayout mRankItemLl;

    /**
     * Set only from a successful details response and null until then; onClick, getAccountMe and
     * the tracking calls check it before use.
     */
    private FundTradeBean mFundTradeBean;
    /**
     * Starts as the intent's code and is replaced by the code in the details response, so later
     * requests and tracking use the server's value.
     */
    private String code;
    private boolean isFromAssess;
    /**
     * Null until details load; the fee row opens whatever this holds at click time.
     */
    private String feeRuleUrl;
    /**
     * A single dialog instance reused by every showLoading call, so overlapping requests do not
     * stack dialogs.
     */
    private LoadingDialogFragment fragment;
    /**
     * True only when the fund allows fixed investment but not purchase, so the single trade button
     * goes to the fixed-investment url. It is assigned only in setData's one-button branch.
     */
    private boolean is_schedulable = false;
    /**
     * Reason text sent with trade tracking events; it is set only to the not-logged-in or
     * no-account label.
     */
    String msg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trade_fund_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    /**
     * Shortcut that opens the page as not coming from an assessment.
     */
    public static void invoke(Context context, String code) {
        invoke(context, code, false);
    }

    /**
     * Puts the code under DispatchUtils.PARAM_FUND_CODE and the flag under FROM_ASSESS; setUpView
     * reads both back with the same keys.
     */
    public static void invoke(Context context, String code, boolean isFromAssess) {
        Intent intent = new Intent(context, TradeFundDetailsActivity.class);
        intent.putExtra(DispatchUtils.PARAM_FUND_CODE, code);
        intent.putExtra(FROM_ASSESS, isFromAssess);
        context.startActivity(intent);
    }

    @Override
    protected void setUpView() {
        // code must be read before addFragment and fundDetails, because both use it.
        code = getIntent().getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        isFromAssess = getIntent().getBooleanExtra(FROM_ASSESS, false);
        addFragment();
        if (!isFromAssess) {
            mItemRightTv.setVisibility(View.VISIBLE);
            mItemRightTv.setText("查看测评");
        }
        mItemRightTv.setVisibility(View.GONE);
        fundDetails(code);
    }
    @Override
    protected CommenAdConfig getPageAdConfig(){
        // The ad config is keyed on the current code, which is null if this is asked for before
        // setUpView has run.
        return new CommenAdConfig("p_product_detail",code);
    }
    @Override
    protected String getPageTitle() {
        return "基金档案页";
    }
    //添加图表
    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        FundDetailsChartFragment fundDetailsChartFragment = FundDetailsChartFragment.create(code);
        // replace, rather than add, keeps one chart in the add_fragment container.
        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost of the change possibly not being restored.
        transaction.replace(R.id.add_fragment, fundDetailsChartFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void setListener() {
        // Only the buttons inside the two trade rows get listeners, not the rows themselves.
        mBackTv.setOnClickListener(this);
        mManagerItemRl.setOnClickListener(this);
        mInfoItemRl.setOnClickListener(this);
        mDividendItemRl.setOnClickListener(this);
        mPositionItemRl.setOnClickListener(this);
        mPurvhaseTv.setOnClickListener(this);
        mPurchaseBothTv.setOnClickListener(this);
        mFixedTv.setOnClickListener(this);
        mItemRightTv.setOnClickListener(this);
        mRankItemLl.setOnClickListener(this);
        mFeeItemRl.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The code goes into the bundle only once details have loaded, so info tabs opened before
        // then receive no fund code.
        Bundle bundle = new Bundle();
        if(mFundTradeBean!=null){
            bundle.putString(DispatchUtils.PARAM_FUND_CODE, mFundTradeBean.code);
        }
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.title_item_right:
                //跳转测评
                check_support(code);
                break;
            // CURRENTITEM picks the opening tab of FundTradeInfoActivity: 0 for info, 1 for
            // manager, 2 for position, 3 for dividend and split.
            case R.id.trade_fund_details_rl_manager:
                //基金经理
                bundle.putInt("CURRENTITEM", 1);
                toIntent(FundTradeInfoActivity.class, bundle);
                break;
            case R.id.trade_fund_details_rl_info:
                //基金信息
                bundle.putInt("CURRENTITEM", 0);
                toIntent(FundTradeInfoActivity.class, bundle);
                break;
            case R.id.trade_fund_details_rl_dividend_and_split:
                //分红拆分
                bundle.putInt("CURRENTITEM", 3);
                toIntent(FundTradeInfoActivity.class, bundle);
                break;
            case R.id.trade_fund_details_rl_position:
                //持仓配置
                bundle.putInt("CURRENTITEM", 2);
                toIntent(FundTradeInfoActivity.class, bundle);
                break;
            case R.id.trade_record_details_ll_rank:
                //同类排名
                if(mFundTradeBean!=null) {
                    toIntent(TradeFundRankActivity.class, bundle);
                }
                break;
            case R.id.trade_fund_details_tv_click_purchase:
            case R.id.tfd_tv_click_purchase:
                //申购
                if (FundApplication.isLogin()) {
                    if (is_schedulable)
                        getAccountMe(1);
                    else
                        getAccountMe(0);
                } else {
                    msg = "未登录";
                    PersonUtil.reTradeLogin();
                }
                // Tracking runs after getAccountMe so msg can already carry the no-account reason;
                // it is skipped until details have loaded.
                if (mFundTradeBean != null) {
                    //申购埋点
                    SensorsAPIWrapper.fundApply(mFundTradeBean.nickname, mFundTradeBean.code, is_schedulable, msg);
                }
                break;
            case R.id.tfd_tv_click_fixed:
                //定投
                if (FundApplication.isLogin()) {
                    // The fixed-investment button always asks for type 1, whatever is_schedulable
                    // holds.
                    getAccountMe(1);
                } else {
                    msg = "未登录";
                    PersonUtil.reTradeLogin();
                }
                if (mFundTradeBean != null) {
                    //定投埋点
                    SensorsAPIWrapper.fundApply(mFundTradeBean.nickname, mFundTradeBean.code, true, msg);
                }
                break;
            case R.id.trade_fund_details_rl_fee:
                // feeRuleUrl is null until details have loaded.
                openUrl(feeRuleUrl);
                break;
            default:
                break;
        }
        // Runs for every click, including ids that no case above handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //未开户弹框
    private void showDialog() {
        // Only the right button has an action, opening real-name account setup with argument 8;
        // the left button's handler is empty.
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this, "尚未开通基金账户", "无法使用基金钱包", "取消", "立即开户", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
            }

            //立刻开户
            @Override
            public void onRightButtonClick() {
                RealNameActivity.invoke(TradeFundDetailsActivity.this, 8);
            }
        }).show();
    }

    //接口请求基金详情信息
    private void fundDetails(String code) {
        // The loading dialog shown here is dismissed in onFinish.
        showLoading();
        FundTradeService.fundDetails(code, new DefaultHttpResponseHandler<GetFundTeadeDetailBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundTeadeDetailBean res) {
                // A response with success false leaves the page unfilled and shows no message.
                if (res.success) {
                    //获取数据
                    mFundTradeBean = res.data;
                    setData(mFundTradeBean);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Nothing is shown when error is null or marked successful.
                if (error == null || error.success) {
                    return;
                }
                // Each entry's strings are joined with newlines and shown as one message. For
                // example, an entry ["a", "b"] builds "a\nb\n", which becomes "a\nb" once the
                // final newline is cut. Entries with null or empty lists are skipped, and several
                // entries produce several messages.
                Iterator<Map.Entry<String, ArrayList<String>>> iterator = error.messages.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<String>> entry = iterator.next();
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        String msg = "";
                        for (String s : entry.getValue()) {
                            msg += s + "\n";
                        }
                        if (msg.length() > 0) {
                            msg = msg.substring(0, msg.length() - 1);
                            showMessage(msg);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void setData(FundTradeBean fundTradeBean) {
        if (fundTradeBean == null) {
            return;
        }
        mSubtitleTv.setVisibility(View.VISIBLE);
        feeRuleUrl = fundTradeBean.fee_rule_url;
        // Replaces the intent's code with the server's, which the subtitle, tracking, the
        // assessment check and getTrackProperties then use.
        code = fundTradeBean.code;
        mTitleTv.setText(fundTradeBean.nickname);
        mSubtitleTv.setText(code);
        mTypeTv.setText(fundTradeBean.cat_name);
        //埋点
        SensorsAPIWrapper.track("FundView","code",code,"name",fundTradeBean.nickname);
        List<FundDetalisManagerBean> managers = fundTradeBean.managers;
        // At most the first two manager names are shown, joined by a comma: [A, B, C] gives "A,B"
        // and [A] gives "A". A null or empty list leaves the manager text unchanged.
        if (managers != null && managers.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < managers.size(); i++) {
                if (i == 2)
                    break;
                FundDetalisManagerBean mmgr = managers.get(i);
                if (i == 1)
                    buffer.append(",");
                buffer.append(mmgr.name);
            }
            mManagerTv.setText(buffer.toString());
        }
        //收益率设置
        StringUtils.setYieldStr(this, fundTradeBean.yield_day, mDailyLimitTv, true);
        StringUtils.setYieldStr(this, fundTradeBean.yield_1_week, mProfitWeekTv, true);
        StringUtils.setYieldStr(this, fundTradeBean.yield_3_month, mProfitQuarterTv, true);
        StringUtils.setYieldStr(this, fundTradeBean.yield_1_year, mProfitYearTv, true);
        //排名
        mRankWeekTv.setText(fundTradeBean.rank_1_week);
        mRankQuarterTv.setText(fundTradeBean.rank_3_month);
        mRankYearTv.setText(fundTradeBean.rank_1_year);
        //净值相关
        mNavTv.setText(NumberUtil.strNumberFormat(fundTradeBean.NAV, 4));
        // The net value above is formatted to 4 decimals; this label shows the month and day taken
        // from the ISO 8601 time of the last value.
        mNavDateTv.setText("单位净值(" + DateUtil.getYMDForISO8601(fundTradeBean.last_nav_time, "MM-dd") + ")");
        //风险
        mRiskTv.setText(StringUtils.fundRiskRating(fundTradeBean.risk_level) + "风险");
        //发行人
        mNameTv.setText(fundTradeBean.company);
        // If both flags are set, the two-button row is shown. If exactly one is set, the single
        // button is shown, labelled for that action, and is_schedulable is set to match. If
        // neither is set, both rows are hidden.
        if (fundTradeBean.is_onsell && fundTradeBean.is_schedulable) {
            //可申购，可定投
            mTradeItemBothLl.setVisibility(View.VISIBLE);
            mTradeItemLl.setVisibility(View.GONE);
        } else if (fundTradeBean.is_onsell || fundTradeBean.is_schedulable) {
            mTradeItemLl.setVisibility(View.VISIBLE);
            mTradeItemBothLl.setVisibility(View.GONE);
            //可申购或者可定投
            if (fundTradeBean.is_onsell) {
                is_schedulable=false;
                //不可定投，可申购
                mPurvhaseTv.setText("申购");
            } else if (fundTradeBean.is_schedulable) {
                is_schedulable=true;
                //可定投，不可申购
                mPurvhaseTv.setText("定投");
            }
        } else {
            //不可申购，不可定投
            mTradeItemLl.setVisibility(View.GONE);
            mTradeItemBothLl.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        // The dialog is created once on first use. The isAdded and isFinishing checks stop it from
        // being shown twice, or shown on a closing activity.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) { // dismiss时会移除，但没立即移除
            FragmentManager ft = getSupportFragmentManager();
            fragment.show(ft, "TradeFundDetailsloading");
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss works even after state has been saved, which a response
            // that arrives late can hit.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from staying up after the page is left, even while
        // a request is still running.
        dismissLoading();
    }

    private void getAccountMe(final int type) {
        // With an open account and loaded details, the matching url is opened; without an account,
        // the open-account dialog is shown and msg records the reason for tracking.
        if (AccountService.getOpenAccount()) {
            //已开户
            if (mFundTradeBean != null) {
                String url = "";
                // Type 0 picks buy_h5_url and type 1 picks aip_url; a null or empty url opens
                // nothing.
                if (type == 0) {
                    //申购
                    url = mFundTradeBean.buy_h5_url;
                } else if (type == 1) {
                    //定投
                    url = mFundTradeBean.aip_url;
                }
                if (url != null && url.length() > 0)
                    DispatchUtils.open(this, url, false, false);
            }
        } else {
            //未开户
            showDialog();
            msg = "未开户";
        }
    }

    private void check_support(final String fund_code) {
        showLoading();
        FundAssessmentService.check_support(fund_code, new DefaultHttpResponseHandler<GetFundAssessmentSupportBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundAssessmentSupportBean res) {
                // When support is true, the assessment details page opens for fund_code with the
                // flag true. Otherwise the server's info text is shown. Null data or success false
                // does nothing.
                if (res.success) {
                    FundAssessmentSupportBean fundAssessmentSupportBean = res.data;
                    if (fundAssessmentSupportBean != null) {
                        if (fundAssessmentSupportBean.support) {
                            FundAssessmentDetailsActivity.invoke(TradeFundDetailsActivity.this, fund_code, true);
                        } else {
                            showMessage(fundAssessmentSupportBean.info);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error == null || error.success) {
                    return;
                }
                // Same message joining as the details request: one message per non-empty entry,
                // with its lines joined by newlines.
                Iterator<Map.Entry<String, ArrayList<String>>> iterator = error.messages.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<String>> entry = iterator.next();
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        String msg = "";
                        for (String s : entry.getValue()) {
                            msg += s + "\n";
                        }
                        if (msg.length() > 0) {
                            msg = msg.substring(0, msg.length() - 1);
                            if (msg != null) {
                                showMessage(msg);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }




    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Page tracking sends the current code, which is the intent value until the details
        // response replaces it.
        return SensorsAPIWrapper.getJSONObject("product_code",code);
    }
}
