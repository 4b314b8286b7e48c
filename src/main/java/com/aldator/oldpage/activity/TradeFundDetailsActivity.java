/*
 * Shows one fund's detail page. It reads a fund code from the launching Intent, places a chart
 * fragment for that code, and requests the fund's details while a loading dialog is shown. A
 * successful response goes to setData. setData stores the bean in mFundTradeBean and fills the
 * header, yields, ranks, net value and manager text. It also decides which trade buttons appear.
 * onClick relies on that stored bean: the info rows pass its code to FundTradeInfoActivity with a
 * tab index, and the trade buttons check login and account opening before opening a URL taken from
 * the bean.
 */
package com.aldator.oldpage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.R2;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.CommenAdConfig;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundDetalisManagerBean;
import com.aldator.oldpage.domain.FundTradeBean;
import com.aldator.oldpage.domain.GetFundTeadeDetailBean;
import com.aldator.oldpage.fragment.FundDetailsChartFragment;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.service.AccountService;
import com.aldator.oldpage.service.FundTradeService;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.PersonUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易_基金详情页
 */

public class TradeFundDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R2.id.title_item_back)
    TextView mBackTv;
    @BindView(R2.id.title_item_message)
    TextView mTitleTv;
    @BindView(R2.id.title_item_right)
    TextView mItemRightTv;
    @BindView(R2.id.title_item_subtitle)
    TextView mSubtitleTv;

    @BindView(R2.id.trade_fund_details_tv_fund_name)
    TextView mNameTv;//基金名字

    @BindView(R2.id.trade_fund_details_tv_type)
    TextView mTypeTv;//基金类型（货币、股票型等）
    @BindView(R2.id.trade_fund_details_tv_risk)
    TextView mRiskTv;//基金风险类型
    @BindView(R2.id.trade_fund_details_daily_limit)
    TextView mDailyLimitTv;//日增长率

    @BindView(R2.id.trade_fund_details_yield_1_week)
    TextView mProfitWeekTv;//周收益

    @BindView(R2.id.trade_fund_details_tv_profit_quarter)
    TextView mProfitQuarterTv;//季度收益
    @BindView(R2.id.trade_fund_details_tv_profit_year)
    TextView mProfitYearTv;//年收益

    @BindView(R2.id.trade_fund_details_tv_rank_1_week)
    TextView mRankWeekTv;//周排名
    @BindView(R2.id.trade_fund_details_tv_rank_quarter)
    TextView mRankQuarterTv;//季排名
    @BindView(R2.id.trade_fund_details_tv_rank_1_year)
    TextView mRankYearTv;//年排名

    @BindView(R2.id.trade_fund_details_tv_nav)
    TextView mNavTv;//净值

    @BindView(R2.id.trade_fund_details_tv_nav_date)
    TextView mNavDateTv;//净值日期

    @BindView(R2.id.trade_fund_details_tv_manager)
    TextView mManagerTv;//基金经理

    @BindView(R2.id.trade_fund_details_rl_manager)
    RelativeLayout mManagerItemRl;//基金经理

    @BindView(R2.id.trade_fund_details_rl_info)
    RelativeLayout mInfoItemRl;//基金信息

    @BindView(R2.id.trade_fund_details_rl_dividend_and_split)
    RelativeLayout mDividendItemRl;//基金分红拆分

    @BindView(R2.id.trade_fund_details_rl_position)
    RelativeLayout mPositionItemRl;//基金仓位

    @BindView(R2.id.trade_fund_details_rl_fee)
    RelativeLayout mFeeItemRl;//基金费率

    @BindView(R2.id.trade_fund_details_tv_click_purchase)
    TextView mPurvhaseTv;//申购

    @BindView(R2.id.fund_details_ll_trade_item)
    LinearLayout mTradeItemLl;


    @BindView(R2.id.tfd_tv_click_fixed)
    TextView mFixedTv;//定投

    @BindView(R2.id.tfd_tv_click_purchase)
    TextView mPurchaseBothTv;//申购

    @BindView(R2.id.fund_details_ll_trade_item_both)
    LinearLayout mTradeItemBothLl;

    @BindView(R2.id.trade_record_details_ll_rank)
    LinearLayout mRankItemLl;

    @BindView(R2.id.scrollview)
    ScrollView mScrollView;


    /**
     * Set only by a successful details response and null until then. Before that, taps send no
     * fund code, open no trade URL and skip the rank page.
     */
    private FundTradeBean mFundTradeBean;
    /**
     * Copied from fee_rule_url in setData, so it is null if the fee row is tapped before the
     * details load.
     */
    private String feeRuleUrl;
    /**
     * Status text sent with the apply analytics event. It is set only on the not-logged-in and
     * no-account paths and is not cleared between taps, so it keeps its last value.
     */
    String msg;
    /**
     * One loading dialog, created lazily and reused by every showLoading call.
     */
    private LoadingDialogFragment fragment;
    public static final String FROM_ASSESS = "from_assess";
    /**
     * Starts as the Intent extra and is overwritten in setData with the code from the response.
     * The chart fragment and the details request use the first value; later track properties use
     * whichever value is current.
     */
    private String code;
    private boolean isFromAssess;
    /**
     * Used only in the single-button layout: true makes that button open fixed investment, false
     * makes it open purchase. It is left unchanged when both or neither action is offered.
     */
    private boolean is_schedulable = false;//是否定投


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate runs, so the views already exist for any
        // setup the base class performs in its own onCreate.
        setContentView(R.layout.activity_trade_fund_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Fills every @BindView field through TradeFundDetailsActivity_ViewBinding. It has to run
        // before any bound field is read, or those fields are null.
        ButterKnife.bind(this);
    }

    /**
     * @param code 基金代码
     */
    public static void invoke(Context context, String code) {
        // Same as passing fromAssess false.
        TradeFundDetailsActivity.invoke(context, code, false);
    }

    public static void invoke(Context context, String code, boolean fromAssess) {
        Intent intent = new Intent(context, TradeFundDetailsActivity.class);
        // Both extras are read back in setUpView. A null code is stored and later passed on
        // unchanged.
        intent.putExtra(DispatchUtils.PARAM_FUND_CODE, code);
        intent.putExtra(FROM_ASSESS, fromAssess);
        context.startActivity(intent);
    }

    @Override
    protected void setUpView() {
        code = getIntent().getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        isFromAssess = getIntent().getBooleanExtra(FROM_ASSESS, false);
        addFragment();
        if (!isFromAssess) {
            mItemRightTv.setVisibility(View.VISIBLE);
            mItemRightTv.setText("查看测评");
        }

        //隐藏“测评”按钮入口
        mItemRightTv.setVisibility(View.GONE);

        // Asynchronous; the page text and the trade buttons stay at their layout defaults until
        // the response succeeds.
        fundDetails(code);
    }


    @Override
    protected CommenAdConfig getPageAdConfig() {
        // Built from code, which is still the Intent value if the details have not loaded yet.
        return new CommenAdConfig("p_product_detail", code);
    }

    private void addFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FundDetailsChartFragment fundDetailsChartFragment = FundDetailsChartFragment.create(code);
        fragmentTransaction.replace(R.id.add_fragment, fundDetailsChartFragment);
        // Using replace into add_fragment means a recreated activity swaps in a new chart fragment
        // instead of stacking a second one. commitAllowingStateLoss lets the commit happen even
        // after state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void setListener() {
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
    public void onClick(View view) {
        // The bundle holds the fund code only after the details have loaded. The info branches
        // still open FundTradeInfoActivity without it.
        Bundle bundle = new Bundle();
        if (mFundTradeBean != null) {
            bundle.putString(DispatchUtils.PARAM_FUND_CODE, mFundTradeBean.code);
        }

        int viewId = view.getId();
        if (viewId == R.id.title_item_back) {
                Back();
        } else if (viewId == R.id.trade_fund_details_rl_manager) { //基金经理
                // CURRENTITEM selects the tab opened in FundTradeInfoActivity: 0 info, 1 manager,
                // 2 position, 3 dividend and split, as set across these branches.
                bundle.putInt("CURRENTITEM", 1);
                toIntent(FundTradeInfoActivity.class, bundle);
        } else if (viewId == R.id.trade_fund_details_rl_info) { //基金信息
                bundle.putInt("CURRENTITEM", 0);
                toIntent(FundTradeInfoActivity.class, bundle);

        } else if (viewId == R.id.trade_fund_details_rl_position) { //基金仓位
                bundle.putInt("CURRENTITEM", 2);
                toIntent(FundTradeInfoActivity.class, bundle);
        } else if (viewId == R.id.trade_fund_details_rl_dividend_and_split) { //基金分红
                bundle.putInt("CURRENTITEM", 3);
                toIntent(FundTradeInfoActivity.class, bundle);

        } else if (viewId == R.id.trade_fund_details_rl_fee) { //基金费率
                openUrl(feeRuleUrl);
        } else if (viewId == R.id.trade_fund_details_tv_click_purchase || viewId == R.id.tfd_tv_click_purchase) {
                // In the single-button layout this button may be labelled fixed investment.
                // is_schedulable then picks type 1 (aip_url). In the two-button layout
                // is_schedulable stays false, so type 0 (buy_h5_url) is used.
                if (FundApplication.isLogin()) {
                    if (is_schedulable) {
                        getAccountMe(1);
                    } else {
                        getAccountMe(0);
                    }
                } else {
                    msg = "未登录";
                    PersonUtil.reTradeLogin();
                }

                // Sent after the login and account checks so msg can carry their outcome. On the
                // logged-in path with an open account, msg still holds whatever it held before.
                if (null != mFundTradeBean) {
                    SensorsAPIWrapper.fundApply(mFundTradeBean.nickname, mFundTradeBean.code, is_schedulable, msg);
                }
        } else if (viewId == R.id.tfd_tv_click_fixed) { //定投

                if (FundApplication.isLogin()) {
                    // This button always asks for type 1, whatever is_schedulable holds.
                    getAccountMe(1);
                } else {
                    msg = "未登录";
                    PersonUtil.reTradeLogin();
                }

                if (null != mFundTradeBean) {
                    SensorsAPIWrapper.fundApply(mFundTradeBean.nickname, mFundTradeBean.code, true, msg);
                }
        } else if (viewId == R.id.trade_record_details_ll_rank) { //榜单
                if (mFundTradeBean != null) {
                    toIntent(TradeFundRankActivity.class, bundle);

                }
        } else if (viewId == R.id.title_item_right) { //查看测评
                check_support(code);
        }
        // Runs for every click, including views that match no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showDialog() {
        // Shown by getAccountMe when the user has no fund account open.
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this, "尚未开通基金账户", "无法使用基金钱包", "取消", "立即开户",
                new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                    }

                    @Override
                    public void onRightButtonClick() {
                    }
                }).show();
    }

    private void fundDetails(String code) {
        showLoading();
        FundTradeService.fundDetails(code, new DefaultHttpResponseHandler<GetFundTeadeDetailBean>() {

            @Override
            public void onSuccess(int statusCode, GetFundTeadeDetailBean response) {
                // If success is false, nothing on screen changes and mFundTradeBean keeps its
                // previous value.
                if (response.success) {
                    mFundTradeBean = response.data;
                    setData(mFundTradeBean);

                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Each key whose list is non-empty gives one showMessage call. Its lines are
                // joined with newlines and the trailing newline is removed, so ["a","b"] becomes
                // "a\nb\n" and then "a\nb".
                if (error != null && !error.success) {
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {

                            String msg = "";
                            for (String string : entry.getValue()) {
                                msg += string + "\n";
                            }
                            if (msg.length() > 0) {
                                showMessage(msg.substring(0, msg.length() - 1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // The only place the dialog opened by showLoading above is closed for this
                // request.
                dismissLoading();
            }
        });
    }

    private void setData(FundTradeBean fundTradeBean) {
        if (fundTradeBean != null) {
            mSubtitleTv.setVisibility(View.VISIBLE);
            feeRuleUrl = fundTradeBean.fee_rule_url;
            // Replaces the Intent code with the server's value, so the subtitle, analytics and
            // track properties use the loaded code from now on.
            code = fundTradeBean.code;
            mTitleTv.setText(fundTradeBean.nickname);
            mSubtitleTv.setText(code);
            mTypeTv.setText(fundTradeBean.cat_name);
            SensorsAPIWrapper.track("FundView", "code", code, "name", fundTradeBean.nickname);
            List<FundDetalisManagerBean> managers = fundTradeBean.managers;
            // Shows at most the first two manager names, joined by a comma. ["A","B","C"] gives
            // "A,B" and ["A"] gives "A". A null or empty list leaves the text view as it was.
            if (managers != null && managers.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < managers.size(); i++) {
                    if (i == 2) {
                        break;
                    }
                    FundDetalisManagerBean fundDetalisManagerBean = managers.get(i);
                    if (i == 1) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(fundDetalisManagerBean.name);

                }
                mManagerTv.setText(stringBuffer.toString());
            }
            StringUtils.setYieldStr(this, fundTradeBean.yield_day, mDailyLimitTv, true);
            StringUtils.setYieldStr(this, fundTradeBean.yield_1_week, mProfitWeekTv, true);
            StringUtils.setYieldStr(this, fundTradeBean.yield_3_month, mProfitQuarterTv, true);
            StringUtils.setYieldStr(this, fundTradeBean.yield_1_year, mProfitYearTv, true);
            mRankWeekTv.setText(fundTradeBean.rank_1_week);
            mRankQuarterTv.setText(fundTradeBean.rank_3_month);
            mRankYearTv.setText(fundTradeBean.rank_1_year);
            mNavTv.setText(NumberUtil.strNumberFormat(fundTradeBean.NAV, 4));
            // Only month and day of last_nav_time appear, inside the unit net value label.
            mNavDateTv.setText("单位净值(" + DateUtil.getYMDForISO8601(fundTradeBean.last_nav_time, "MM-dd") + ")");

            mRiskTv.setText(StringUtils.fundRiskRating(fundTradeBean.risk_level) + "风险");

            mNameTv.setText(fundTradeBean.company);
            // Two flags pick the layout. If both are true, the two-button row shows. If both are
            // false, both rows are hidden. If exactly one is true, the single button shows with
            // that action's label and is_schedulable set to match. For example, is_onsell false
            // with is_schedulable true labels it fixed investment and makes a tap open aip_url.
            if (fundTradeBean.is_onsell && fundTradeBean.is_schedulable) {//定投和申购都支持
                mTradeItemBothLl.setVisibility(View.VISIBLE);
                mTradeItemLl.setVisibility(View.GONE);
            } else if (!fundTradeBean.is_onsell && !fundTradeBean.is_schedulable) {//定投和申购都不支持
                mTradeItemLl.setVisibility(View.GONE);
                mTradeItemBothLl.setVisibility(View.GONE);
            } else {//只支持一种
                mTradeItemLl.setVisibility(View.VISIBLE);
                mTradeItemBothLl.setVisibility(View.GONE);
                if (fundTradeBean.is_onsell) {//可以申购
                    is_schedulable = false;
                    mPurvhaseTv.setText("申购");
                } else if (fundTradeBean.is_schedulable) {//可以定投
                    is_schedulable = true;
                    mPurvhaseTv.setText("定投");
                }
            }


        }
    }


    /**
     * Shows the dialog only if it is not already added and the activity is not finishing, so
     * repeated calls do not add it twice.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "TradeFundDetailsloading");
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss does not throw when the activity state is already saved, so
            // it can be called from onPause and from late network callbacks.
            fragment.dismissAllowingStateLoss();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading dialog when the page leaves the foreground, even if the request is
        // still running.
        dismissLoading();
    }

    /**
     * type是0就是申购，是1就是定投
     */
    private void getAccountMe(int type) {
        // Without an opened account, the dialog is shown and msg is recorded. With an account,
        // nothing happens if the details have not loaded or the chosen URL is null or empty.
        if (AccountService.getOpenAccount()) {//开户
            if (mFundTradeBean != null) {
                String url = "";
                // Any type other than 0 or 1 leaves url empty, so nothing is opened.
                if (type == 0) {
                    url = mFundTradeBean.buy_h5_url;
                } else if (type == 1) {
                    url = mFundTradeBean.aip_url;
                }
                if (url != null && url.length() > 0) {
                    DispatchUtils.open(this, url, false, false);
                }
            }
        } else {
            showDialog();
            msg = "未开户";
        }
    }


    private void check_support(String fund_code) {
        showLoading();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Uses the current code, which is the server's value once setData has run.
        return SensorsAPIWrapper.getJSONObject("product_code", code);
    }

    @Override
    protected String getPageTitle() {
        return "基金档案页";
    }
}
