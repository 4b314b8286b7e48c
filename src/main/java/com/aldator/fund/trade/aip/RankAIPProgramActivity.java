/*
 * Shows a recommended fixed-investment program for an amount passed in the launching intent.
 * setUpView reads the amount and calls getAIPProgram, which shows a loading dialog and sends the
 * request through RankAIPService. A successful response is stored in mAIPProgramBean, and setData
 * then fills the description, test-result texts, sub-fund list, reason and pie chart from it. The
 * loading dialog is dismissed in onFinish and again in onPause. Tapping the next button checks
 * whether a fund account is open; if it is not, a dialog offers to open one through
 * RealNameActivity.
 */
package com.aldator.fund.trade.aip;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FundAIPProgramAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.AIPManagementSubFundBean;
import com.aldator.fund.domain.network.AIPProgramBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAIPProgramBean;
import com.aldator.oldpage.domain.PieDataBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.RankAIPService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.fund.view.MyScrollListView;
import com.aldator.fund.view.PieChart;

import java.util.ArrayList;
import java.util.Map;

public class RankAIPProgramActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView mBackTv;
    private TextView mTitleTv;
    private TextView mDesTv;
    private TextView mReasonTv;
    private TextView mToAIPTv;
    private TextView mProgramTestTv;
    private TextView mProgramTestStartTv;
    private TextView mProgramTestEndTv;
    private MyScrollListView mSubFundsRv;
    private ScrollView mScrollView;
    private PieChart mPieChart;
    private String amountStr;

    private LoadingDialogFragment fragment;
    private AIPProgramBean mAIPProgramBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for whatever the base
        // class's onCreate does with the view tree.
        setContentView(R.layout.activity_rank_aip_program);
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back and next ids are handled; any other id skips straight to the click
        // tracking call below.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.aip_program_tv_next:
                getAccountMe();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void findViewId() {
        mBackTv = (TextView) $(R.id.title_item_back);
        mTitleTv = (TextView) $(R.id.title_item_message);
        mDesTv = (TextView) $(R.id.aip_program_tv_des);
        mReasonTv = (TextView) $(R.id.aip_program_tv_reason);
        mToAIPTv = (TextView) $(R.id.aip_program_tv_next);
        mProgramTestTv = (TextView) $(R.id.aip_program_tv_test);
        mProgramTestStartTv = (TextView) $(R.id.program_tv_text_start);
        mProgramTestEndTv = (TextView) $(R.id.program_tv_text_end);
        mSubFundsRv = (MyScrollListView) $(R.id.aip_program_list);
        mScrollView = (ScrollView) $(R.id.aip_program_scrollview);
        mPieChart = (PieChart) $(R.id.program_piechart);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.title_rank_aip_program);
        // With no amount extra, the next button is hidden, but the request is still sent, with an
        // empty string as the amount.
        amountStr = getIntent().getStringExtra(DispatchUtils.PARAM_AIP_AMOUNT);
        if (amountStr == null) {
            amountStr = "";
            mToAIPTv.setVisibility(View.GONE);
        } else {
            mToAIPTv.setVisibility(View.VISIBLE);
        }
        getAIPProgram(amountStr);
    }

    private void getAIPProgram(String s) {
        showLoading();
        RankAIPService.program(s, new DefaultHttpResponseHandler<GetAIPProgramBean>() {
            @Override
            public void onSuccess(int statusCode, GetAIPProgramBean response) {
                // A response whose success flag is false is dropped silently, and onFinish still
                // removes the loading dialog.
                if (response.success) {
                    mAIPProgramBean = response.data;
                    setData();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // A null error, or one flagged as success, produces no message.
                if (error == null || error.success) {
                } else {
                    // Each key's messages are joined with newlines and shown as a separate
                    // message, so ["a", "b"] becomes "a\nb\n" and then "a\nb" once the trailing
                    // newline is cut.
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String messageAll = "";
                            for (String message : entry.getValue()) {
                                messageAll += message + "\n";
                            }
                            // Every message adds at least a newline, so the string is non-empty
                            // here and the substring removes only that last newline.
                            if (messageAll.length() > 0) {
                                messageAll = messageAll.substring(0, messageAll.length() - 1);
                                showMessage(messageAll);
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

    private void setData() {
        if (mAIPProgramBean != null) {
            String desStr = getString(R.string.message_program_des);
            // yield_year is scaled by 100 for display, so 0.085 becomes 8.5, and "风险" is appended
            // to the risk rating text.
            mDesTv.setText(getFormatStr(desStr, mAIPProgramBean.amount,
                    mAIPProgramBean.yield_year.doubleValue() * 100, StringUtils.fundRiskRating(mAIPProgramBean
                            .risk_ability) + "风险"));
            String testStr = getString(R.string.message_program_test);
            // The expected gain is invest_money × yield_rate; for example, 12000 × 0.05 gives 600,
            // and the rate is shown as 5.0.
            mProgramTestTv.setText(getFormatStr(testStr, mAIPProgramBean.amount, mAIPProgramBean.invest_money,
                    mAIPProgramBean.invest_money.doubleValue() * mAIPProgramBean.yield_rate.doubleValue(),
                    mAIPProgramBean.yield_rate.doubleValue() * 100));
            ArrayList<AIPManagementSubFundBean> subFunds = mAIPProgramBean.fund_include;
            FundAIPProgramAdapter aipProgramAdapter = new FundAIPProgramAdapter(this, subFunds);
            mSubFundsRv.setAdapter(aipProgramAdapter);

            // "%.0f元" drops the decimals, so the end label reads like "12000元+600元" for the
            // numbers above.
            mProgramTestStartTv.setText(NumberUtil.numberFormat(mAIPProgramBean.amount.doubleValue(), "%.0f元"));
            mProgramTestEndTv.setText(NumberUtil.numberFormat(mAIPProgramBean.invest_money.doubleValue(), "%.0f元") +
                    "+" + NumberUtil.numberFormat(mAIPProgramBean.invest_money.doubleValue() * mAIPProgramBean
                    .yield_rate.doubleValue(), "%.0f元"));
            mReasonTv.setText(mAIPProgramBean.reason);
            ArrayList<PieDataBean> pieData = new ArrayList<>();
            // Each sub-fund becomes one pie slice; fund_percent is parsed through its string form,
            // and Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // read.
            for (AIPManagementSubFundBean object : subFunds) {
                float value = Float.parseFloat(object.fund_percent.toString());
                int color = Color.parseColor(object.color);
                pieData.add(new PieDataBean(object.form_type, value, color));
            }
            mPieChart.setDataList(pieData);
            // Scrolls back to the top after the list and chart have been filled.
            mScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * The resource string is filled with String.format first and then parsed as HTML, so markup in
     * the string renders as styled text.
     */
    private Spanned getFormatStr(String s, Object... args) {
        return Html.fromHtml(String.format(s, args));
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mToAIPTv.setOnClickListener(this);
    }


    private void getAccountMe() {
        boolean isOpen = AccountService.getOpenAccount();
        if (isOpen) {
            toAip();
        } else {
            showDialog();
        }
    }

    private void showDialog() {
        // The left button has no action of its own; the right button starts RealNameActivity.
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this, "尚未开通基金账户", "无法使用基金钱包", "取消",
                "立即开户", new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                    }

                    @Override
                    public void onRightButtonClick() {
                        RealNameActivity.invoke(RankAIPProgramActivity.this, 11);
                    }
                }).show();
    }

    private void toAip() {
    }

    /**
     * Creates the dialog fragment once and reuses it; it is shown only when it is not already
     * added and the activity is not finishing, which prevents a double add.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "RankAIPProgramActivity");
        }
    }

    @Override
    protected void onPause() {
        // Dismisses the dialog before the activity leaves the foreground, so it is not left
        // showing over a paused screen.
        dismissLoading();
        super.onPause();
    }

    public void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss lets the dismissal go through even after the activity's
            // state has been saved.
            fragment.dismissAllowingStateLoss();
        }
    }
}
