/*
 * Shows one money-fund position: name, type, total amount, yesterday's income, per-10k yield with
 * its date, and accumulated income, plus trade controls. invoke starts it with the fund code
 * extra. setUpView reads that code, sets up the title bar and calls getMoneyFundPosition, whose
 * successful response is stored in mMineFundListBean and rendered by setData. The right title
 * button and the redeem button read that stored bean, so they do nothing until a load has
 * succeeded. Views are bound by ButterKnife in findViewId, and one reusable loading dialog covers
 * the request.
 */
package com.aldator.fund.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetMoneyFundPositionBean;
import com.aldator.fund.domain.network.MineFundListBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 *  货币基金持仓界面
 *
 */

public class MoneyPositionDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Assigned directly by the generated view binder when findViewId runs, which is why these
     * fields are not private.
     */
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.title_item_right_ibt)
    ImageButton mTitleRightIbt;

    @BindView(R.id.position_details_tv_name)
    TextView mNameTv;
    @BindView(R.id.position_details_tv_type)
    TextView mTypeTv;
    @BindView(R.id.position_details_tv_total_money)
    TextView mTotalAmountTv;
    @BindView(R.id.position_details_tv_income_10k)
    TextView mIncome10kTv;
    @BindView(R.id.position_details_tv_income_10k_date)
    TextView mIncome10kDateTv;
    @BindView(R.id.position_details_tv_income_yesterday)
    TextView position_details_tv_income_yesterday;

    @BindView(R.id.position_details_tv_income_total)
    TextView mAccumulatedIncomeTv;
    @BindView(R.id.position_details_tv_click_redeem)
    TextView mRedeemTv;
    @BindView(R.id.position_details_tv_click_purchase)
    TextView mPurchaseTv;
    @BindView(R.id.fund_position_ll_trade_item)
    LinearLayout mTradeItemLl;
    /**
     * Null until the first successful response; onClick checks it before use.
     */
    private MineFundListBean mMineFundListBean;
    /**
     * Taken from the intent and also used in the wallet-record URL of the popup.
     */
    private String fundCode;

    private LoadingDialogFragment fragment;


    /**
     * Puts the fund code under DispatchUtils.PARAM_FUND_CODE, the same key setUpView reads, and
     * plays a slide-in transition.
     */
    public static void invoke(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, MoneyPositionDetailsActivity.class);
        intent.putExtra(DispatchUtils.PARAM_FUND_CODE, fundCode);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_money_position_details);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.message_details_position);
        mTitleRightIbt.setVisibility(View.VISIBLE);
        mTitleRightIbt.setImageResource(R.drawable.icon_popup_position_right);
        fundCode = getIntent().getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        getMoneyFundPosition(fundCode);

    }

    /**
     * Shows the loading dialog, then relies on onFinish to dismiss it whether the request
     * succeeded or failed.
     */
    private void getMoneyFundPosition(String fund_code) {
        showLoading();
        FundTradeService.moneyFundPosition(fund_code, new DefaultHttpResponseHandler<GetMoneyFundPositionBean>() {
            @Override
            public void onSuccess(int statusCode, GetMoneyFundPositionBean getFundPositionBean) {
                // A response with success false is ignored and leaves the views as they were.
                if (getFundPositionBean.success) {
                    mMineFundListBean = getFundPositionBean.data;
                    setData();
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                // Each entry's messages are joined with newlines and the final newline is cut off.
                // For example, an entry holding "a" and "b" builds "a\nb\n" and shows "a\nb". Each
                // non-empty entry produces its own message.
                if (errorInfo != null && !errorInfo.success) {
                    for (Map.Entry<String, ArrayList<String>> entry : errorInfo.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String info = "";
                            for (String message : entry.getValue()) {
                                info += message + "\n";
                            }
                            if (info.length() > 0)
                                showMessage(info.substring(0, info.length() - 1));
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
    /**
     * Does nothing when no position has loaded. When info is null, name, type and trade buttons
     * are skipped, but the amounts below are still filled in.
     */
    private void setData() {
        if(mMineFundListBean!=null){
            if(mMineFundListBean.info!=null){
                mNameTv.setText(mMineFundListBean.info.nickname+"("+mMineFundListBean.fund_code+")");
                mTypeTv.setText(mMineFundListBean.info.cat_name);
                // The trade row is shown when the fund is redeemable or on sale. Inside it,
                // purchase follows is_onsell and redeem follows is_redeemable, so a fund that is
                // redeemable but not on sale shows only the redeem button.
                if(mMineFundListBean.is_redeemable||mMineFundListBean.info.is_onsell){
                    mTradeItemLl.setVisibility(View.VISIBLE);
                    if (mMineFundListBean.info.is_onsell) {
                        mPurchaseTv.setVisibility(View.VISIBLE);
                    } else {
                        mPurchaseTv.setVisibility(View.GONE);
                    }
                    if (mMineFundListBean.is_redeemable) {
                        mRedeemTv.setVisibility(View.VISIBLE);
                    } else {
                        mRedeemTv.setVisibility(View.GONE);
                    }
                }else {
                    mTradeItemLl.setVisibility(View.GONE);
                }
            }
            position_details_tv_income_yesterday.setText(NumberUtil.numberFormat(mMineFundListBean.yesterday_income));//昨日收益

            // The per-10k yield gets a yuan suffix, and its date is shown in parentheses.
            mIncome10kTv.setText(NumberUtil.strNumberFormat(mMineFundListBean.yield_10k, 4)+"元");//万份收益
            String dateForISO8601 = DateUtil.getDateForISO8601(mMineFundListBean.yield_date);//日期
            mIncome10kDateTv.setText("("+dateForISO8601+")");

            mTotalAmountTv.setText(NumberUtil.numberFormat(mMineFundListBean.money));//资产总额

            // A null accumulated income leaves the view untouched. A value containing "-" gets a
            // minus sign written in front of the formatted number.
            if(mMineFundListBean.accumulated_income!=null){
                if (mMineFundListBean.accumulated_income.contains("-")) {//负数
                    mAccumulatedIncomeTv.setText("-" +NumberUtil.numberFormat(mMineFundListBean.accumulated_income));
                } else {
                    mAccumulatedIncomeTv.setText(NumberUtil.numberFormat(mMineFundListBean.accumulated_income));
                }
            }
        }
    }
    @Override
    protected void setListener() {
        mTitleRightIbt.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
        mPurchaseTv.setOnClickListener(this);
        mRedeemTv.setOnClickListener(this);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            // Both URLs append a key=value part to DispatchUtils constants. The record URL uses
            // the code from the intent, and the detail URL uses the code from the loaded bean.
            case R.id.title_item_right_ibt:
                if (mMineFundListBean != null) {
                    String webUrl = DispatchUtils.HOST_FUND_WALLET_RECORD + DispatchUtils.PARAM_PRODUCT_CODE + "=" + fundCode;
                    String tradeDetailUrl = DispatchUtils.HOST_MONEY_TRADE_FUND_DETAIL + DispatchUtils.PARAM_FUND_CODE + "=" + mMineFundListBean.fund_code;
                    showPopupWindow(v, webUrl,tradeDetailUrl, true);
                }
                break;

            case R.id.position_details_tv_click_redeem://赎回

                if(mMineFundListBean!=null){
                    // Only the exact text "0.00" blocks redemption with a message. Any other share
                    // string proceeds, provided info is loaded.
                    if(mMineFundListBean.shares.equals("0.00")){
                        showMessage("持有金额为0,不能赎回");
                    }else {
                        if (mMineFundListBean.info != null){
                            FundTradeRedeemActivity.invoke(this, mMineFundListBean.info.code, mMineFundListBean.info.nickname, true,0);
                        }
                    }
                }
                break;

            default:
                break;
        }
        // Reports every click to Sensors Data after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Reuses one dialog, tagged with this class name, and shows it only when it is not already
     * added and the activity is not finishing.
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()&&!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, getClass().getName());
        }
    }
    /**
     * dismissAllowingStateLoss permits dismissal after state is saved, as happens from onPause or
     * a late network callback.
     */
    private void dismissLoading() {
        if (fragment != null)
            fragment.dismissAllowingStateLoss();
    }
    /**
     * Dismisses the dialog when the user leaves; a request still running calls dismissLoading
     * again from onFinish.
     */
    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
    }

}
