/*
 * Shows the confirm page for one round of a plan purchase. The user steps a count with minus and
 * plus buttons, picks a funding source, and submits the order. setUpView reads the plan from the
 * launching intent and starts the funding-source request; the first source returned, or one chosen
 * in the picker and received through onActivityResult, goes to setBankInfo, which loads the
 * agreement, fee and confirm date. next checks plan and source, then checkRisk may pass through
 * showRisk to showPasswordDialog, whose six-character password reaches submit. count,
 * fundsProvider, plan_id, trade_account and totalAmount are shared fields that these steps fill in
 * and read.
 */
package com.aldator.fund.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.licaigc.trace.Track;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.GetFundAgreementBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundAgreementBean;
import com.aldator.fund.domain.network.FundsProvidedBean;
import com.aldator.fund.domain.network.FundsProvider;
import com.aldator.fund.domain.network.GetApplyTimeBean;
import com.aldator.fund.domain.network.GetConfirmDateBean;
import com.aldator.fund.domain.network.GetFundsProvidedBean;
import com.aldator.fund.domain.network.GetPlanFeeBean;
import com.aldator.fund.domain.network.GetRiskCheckBean;
import com.aldator.fund.domain.network.PlanFeeBean;
import com.aldator.fund.domain.network.PlanProductBean;
import com.aldator.fund.domain.network.RiskCheckBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.network.service.RiskService;
import com.aldator.fund.network.service.SmilePlanService;
import com.aldator.fund.network.service.TradeFundService;
import com.aldator.fund.trade.account.AccountInfoActivity;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.fund.trade.account.RiskWebActivity;
import com.aldator.fund.trade.product.FundsProvidedActivity;
import com.aldator.fund.trade.product.ProductPurchaseCompleteActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SmilePurchaseTimesActivity extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * Intent extra key written by invoke and read back in setUpView. The route id key below pairs
     * with it.
     */
    private static final String PLANPRODUCTBEAN = "PLANPRODUCTBEAN";
    private static final String ROUTEID = "ROUTEID";


    /**
     * Number of rounds to buy. It starts at 1, takes the plan's prev_times when that is present,
     * and is changed by the minus and plus handlers, which stop at exactly 1 and 5.
     */
    private int count = 1;
    /**
     * Amount of a single round, parsed from the plan's total_amount. totalAmount below is this
     * value times count.
     */
    private double totalAmountD;

    @BindView(R.id.title_item_back) TextView mBackTv;
    @BindView(R.id.title_item_message)TextView mTitleTv;
    @BindView(R.id.smile_pct_bt_next)Button mNextBt;
    @BindView(R.id.smile_pct_iv_bank_img)ImageView mBankImgIv;
    @BindView(R.id.smile_pct_tv_bank_number)TextView mBankCardNumberTv;
    @BindView(R.id.smile_pct_tv_bank_name)TextView mBankNameTv;
    @BindView(R.id.smile_pct_tv_plan_id)TextView mPlanIdTv;
    @BindView(R.id.smile_pct_tv_total_amount)TextView mTotalAmountTv;

    @BindView(R.id.smile_pct_tv_get_bank_name)TextView mGetBankInfoTv;
    @BindView(R.id.smile_pct_ll_bank)LinearLayout mBankInfoLl;
    @BindView(R.id.smile_pct_iv_minus)ImageView mMinusIv;
    @BindView(R.id.smile_pct_iv_plus)ImageView mPlusIv;
    @BindView(R.id.smile_pct_iv_bank_more)ImageView mBankMoreIv;
    @BindView(R.id.smile_pct_tv_count)TextView mCountTv;

    @BindView(R.id.ll_user_agreement_container) View mUserAgrssmentContainerView;
    @BindView(R.id.ll_user_agreement_hotspot) View mUserAgreementHotspotView;
    @BindView(R.id.tv_user_agreement) TextView mUserAgreementTv;
    @BindView(R.id.iv_user_agreement_selected) ImageView mUserAgreementSelectedIv;
    /**
     * Gates the next button in onClick. The agreement hotspot toggles it, and it is set true
     * directly when no agreement comes back for the chosen source.
     */
    private boolean mCanConfirm = false;

    @BindView(R.id.smile_pct_bank_limit_divider) View mLimitDivider;
    @BindView(R.id.smile_pct_tv_bank_limit) TextView mLimitTv;

    @BindView(R.id.smile_pct_tv_original_fee) TextView mOriginalFeeTv;
    @BindView(R.id.smile_pct_tv_discount_fee) TextView mDiscountFeeTv;
    @BindView(R.id.smile_pct_tv_confirm_date) TextView mConfirmDateTv;
    @BindView(R.id.smile_pct_tv_discount) TextView mDiscountTv;

    /**
     * One loading dialog reused by every request. showLoading creates it lazily.
     */
    private LoadingDialogFragment fragment;
    private FundsProvidedBean mFundsProvidedBean;
    private List<FundsProvider> mFundsProviders;
    private PlanProductBean mPlanProductBean;
    private FundAgreementBean mFundAgreementBean;
    /**
     * Currently chosen funding source. It stays null until the bank list or the picker supplies
     * one. The fee, confirm-date and purchase requests read its kind and trade account.
     */
    private FundsProvider fundsProvider;
    private String plan_id="";
    private String trade_account="";
    private String riskAbility;
    /**
     * Taken from the picker result. A value of 1 makes the next picker launch pass null instead of
     * the cached source list.
     */
    private int isNewAdd;
    private double totalAmount;
    private int routeId;

    /**
     * Starts this screen with the route id and the plan as extras. The route id is passed on
     * unchanged to the completion page after a successful purchase.
     */
    public static void invoke(Activity activity,int routeId,PlanProductBean planProductBean){
        Intent intent=new Intent(activity,SmilePurchaseTimesActivity.class);
        intent.putExtra(ROUTEID,routeId);
        intent.putExtra(PLANPRODUCTBEAN,planProductBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.smile_purchase_times_confirm);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Fills the @BindView fields through the matching view binder; the view code below expects
        // them to be set.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.title_fund_trade_purchase);
        // Strikes through the list-price fee so it reads as the price before the discount, next to
        // the discounted fee.
        mOriginalFeeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Intent intent=getIntent();
        // Defaults to 0 when the extra is missing.
        routeId=intent.getIntExtra(ROUTEID,0);
        mPlanProductBean=(PlanProductBean) intent.getSerializableExtra(PLANPRODUCTBEAN);
        if (mPlanProductBean!=null){
            mPlanIdTv.setText("微笑定投：第"+mPlanProductBean.serial+"笔");
            String total_amount = mPlanProductBean.total_amount;
            // total_amount must be a numeric string; parseDouble throws on anything else, null
            // included.
            totalAmountD=Double.parseDouble(total_amount);
            mTotalAmountTv.setText(NumberUtil.numberFormat(total_amount)+"元");
            // prev_times is a boxed value; only a non-null one replaces the default count of 1.
            if (null!=mPlanProductBean.prev_times){
                count=mPlanProductBean.prev_times;
            }
            riskAbility=mPlanProductBean.risk_ability;
            // false: no fee request yet. getfee needs fundsProvider, which is only set once
            // the bank list or picker returns. setBankInfo fetches the fee instead.
            setData(false);
            // Loads funding sources. The first one becomes the selected source and triggers the
            // agreement, fee and confirm-date requests.
            getBanklist();
        }else{
            // Without a plan only the minus icon is greyed and no request is made. next will then
            // stop with its missing-plan message.
            mMinusIv.setImageResource(R.drawable.icon_smile_minus_noclick);
        }

    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mNextBt.setOnClickListener(this);
        mGetBankInfoTv.setOnClickListener(this);
        mBankInfoLl.setOnClickListener(this);
        mMinusIv.setOnClickListener(this);
        mPlusIv.setOnClickListener(this);
        mUserAgreementHotspotView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_item_back:
                Back();
                break;
            case R.id.smile_pct_bt_next:
                // Taps are ignored while mCanConfirm is false, so the purchase flow never starts
                // with an unchecked agreement.
                if(mCanConfirm){
                    next();
                }
                break;
            case R.id.smile_pct_ll_bank:
            case R.id.smile_pct_tv_get_bank_name:
                // The picker opens only after the bank list request has stored a provider list;
                // until then these taps do nothing.
                if (mFundsProviders!=null){
                    // When the last picker result was marked as newly added, the picker is opened
                    // with null instead of the cached source bean.
                    if (isNewAdd==1){
                        FundsProvidedActivity.invoke(this, "p_smile", null, false);
                    }else{
                        FundsProvidedActivity.invoke(this, "p_smile", mFundsProvidedBean, false);
                    }

                }
                break;
            case R.id.smile_pct_iv_minus:
                // 1 is the floor. Each accepted change refreshes the display and refetches the fee
                // with a loading dialog.
                if (count==1){
                    showMessage("不能再少了");
                }else {
                    count--;
                    setData(true);
                }
                break;
            case R.id.smile_pct_iv_plus:
                // 5 is the ceiling for the plus button.
                if (count==5){
                    showMessage("\u2f1f\u8c6a,已到达投资上限啦");
                }else {
                    count++;
                    setData(true);
                }
                break;
            case R.id.ll_user_agreement_hotspot:
                // Flips the agreement tick, which also switches the next button's look.
                setCanConfirm(!mCanConfirm);
                break;
        }
        // Runs after every branch, including branches that changed nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Refreshes the count label, the minus and plus icons, and the total. For example,
     * total_amount 1000 with count 3 gives totalAmount 3000.0, which is shown formatted. When
     * getFeeAgin is true, an asynchronous fee request with a loading dialog starts first, so the
     * total is updated before the fee arrives.
     */
    private void setData(boolean getFeeAgin){
        mCountTv.setText(count+"");
        // At 1 the minus icon is greyed and at 5 the plus icon is greyed; for other counts both
        // normal icons are restored.
        if (count==1){
            mMinusIv.setImageResource(R.drawable.icon_smile_minus_noclick);
        }else if (count==5){
            mPlusIv.setImageResource(R.drawable.icon_smile_plus_noclick);
        }
        else{
            mMinusIv.setImageResource(R.drawable.icon_smile_minus_background);
            mPlusIv.setImageResource(R.drawable.icon_smile_plus_background);
        }
        if(getFeeAgin){
            getfee(true);
        }
        totalAmount=totalAmountD*count;
        mTotalAmountTv.setText(NumberUtil.numberFormat(totalAmount+""));
    }

    /**
     * Copies plan_id and trade_account into the fields that submit later sends. If the plan or
     * source is missing, or either value is empty, it shows a message and stops.
     */
    private void next() {
        if (mPlanProductBean!=null){
            plan_id=mPlanProductBean.plan_id;
        }else {
            showMessage("计划ID为空");
            return;
        }
        if (fundsProvider !=null){
            trade_account= fundsProvider.getTradeAccount();
        }else {
            showMessage("资金来源为空");
            return;
        }
        if (TextUtils.isEmpty(plan_id)){
            showMessage("计划ID为空");
            return;
        }
        if (TextUtils.isEmpty(trade_account)){
            showMessage("资金来源为空");
            return;
        }
        // For a single round the total is reset to the plain amount. submit reports this total to
        // tracking and to the completion page.
        if (count==1){
            totalAmount=totalAmountD;
        }
       // The order is risk check, then password dialog, then submit; nothing is sent before the
       // password is entered.
       checkRisk();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 with data counts as a pick; any other result keeps the current
        // source. The returned source replaces fundsProvider and is shown at once, which starts
        // fresh agreement, fee and date requests. requestCode is not checked.
        if (resultCode==100&&data!=null){
            fundsProvider =(FundsProvider) data.getSerializableExtra("FUNDSPROVIDEDBEAN");
            setBankInfo(fundsProvider);
            // Read after setBankInfo has run, so it only affects the next picker launch.
            isNewAdd = data.getIntExtra("isNewAdd", 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows loading until the request finishes, whether it succeeds or fails. On success the first
     * entry of getAll becomes the selected source. An empty or null list leaves fundsProvider
     * null, so next stops with its missing-source message.
     */
    private void getBanklist() {
        showLoading();
        TradeFundService.bankroll("p_smile",new DefaultHttpResponseHandler<GetFundsProvidedBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundsProvidedBean fundsProvidedBean) {
                if (fundsProvidedBean.success){
                    mFundsProvidedBean=fundsProvidedBean.data;
                    if (mFundsProvidedBean != null) {
                        mFundsProviders = mFundsProvidedBean.getAll();
                        if (mFundsProviders!=null&&mFundsProviders.size()>0){
                            fundsProvider =mFundsProviders.get(0);
                            setBankInfo(fundsProvider);
                        }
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
    }

    /**
     * Shows the chosen source. For a non-null source it also starts the agreement, fee and
     * confirm-date requests. Each of these maps a kind of 0 to the flag 1 and any other kind to 0.
     * getConrirmDate reads the fundsProvider field rather than this argument.
     */
    private void setBankInfo(FundsProvider fundsProvided){
        mBankMoreIv.setVisibility(View.VISIBLE);
        if (fundsProvided!=null){
            getAgreement(fundsProvided);
            mBankInfoLl.setVisibility(View.VISIBLE);
            mGetBankInfoTv.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(fundsProvided.getIcon(),mBankImgIv);
            mBankNameTv.setText(fundsProvided.getName());
            mBankCardNumberTv.setText(fundsProvided.getDetail());
            // Kind 0 puts the available limit in place of the card detail and hides the separate
            // limit row. Other kinds show the detail text and the limit row.
            if (fundsProvided.getKind()==0){
                mBankCardNumberTv.setText("("+fundsProvided.getLimit()+"可用)");
                mLimitDivider.setVisibility(View.GONE);
                mLimitTv.setVisibility(View.GONE);
            }else{
                mLimitDivider.setVisibility(View.VISIBLE);
                mLimitTv.setVisibility(View.VISIBLE);
                mBankCardNumberTv.setText(fundsProvided.getDetail());
                mLimitTv.setText(fundsProvided.getLimit());
            }
            // The fee is fetched here without a loading dialog; only count changes show one.
            getfee(false);
            getConrirmDate();
        }else {
            mBankInfoLl.setVisibility(View.GONE);
            mGetBankInfoTv.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reuses the single dialog instance. It skips show when the dialog is already added or the
     * activity is finishing, so overlapping requests don't add a second dialog.
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "SmilePurchaseConfirmActivityloading");
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // Dismissal that tolerates state loss, so a callback arriving after the activity state
            // is saved does not throw.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Hides any loading dialog when the screen leaves the foreground.
        dismissLoading();
        super.onPause();
    }

    /**
     * Asks the server whether the plan's risk_ability suits the user. Only a successful response
     * with data moves on to showRisk; every other outcome ends the flow without a message.
     */
    private void checkRisk(){
        RiskService.check(riskAbility, new DefaultHttpResponseHandler<GetRiskCheckBean>() {

            @Override
            public void onSuccess(int statusCode, GetRiskCheckBean responseBody) {
                if (responseBody.success) {
                    RiskCheckBean data = responseBody.data;
                    if (null != data) {
                        showRisk(data.info, data.action);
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

    /**
     * A null or empty action means nothing blocks the purchase, so it goes straight to the
     * password dialog. Otherwise a two-button dialog shows info with an action-specific right
     * label. USER_INFO opens account info, RISK_QUESTION opens the risk questionnaire page, and
     * CONTINUE proceeds to the password dialog. The left button does nothing further.
     */
    private void showRisk(String info, final String action){
        String right = "";
        if (null == action || action.equals("")) {
            showPasswordDialog();
            return;
        } else if (action.equals("USER_INFO")) {
            right = "补全信息";
        } else if (action.equals("RISK_QUESTION")) {
            right = "风险评测";
        } else if (action.equals("CONTINUE")) {
            right = "继续购买";
        }
        DialogUtils.OnTwoButtonDialog(this, info, "取消", right, new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                if (action.equals("USER_INFO")) {
                    AccountInfoActivity.invoke(SmilePurchaseTimesActivity.this);
                } else if (action.equals("RISK_QUESTION")) {
                    RiskWebActivity.invoke(SmilePurchaseTimesActivity.this, 2);
                } else if (action.equals("CONTINUE")) {
                    showPasswordDialog();
                }
            }
        }).show();
    }

    /**
     * Fetches the purchase agreement for this source; the flag is 1 for kind 0 and 0 otherwise.
     * With an agreement, its row appears and next stays disabled until the user ticks it. Without
     * one, the row is hidden and next is enabled directly. The response's success flag is not
     * consulted.
     */
    private void getAgreement(FundsProvider fundsProvider) {
        CommService.agreement("PURCHASE", "p_smile", (fundsProvider.getKind() == 0) ? 1 : 0, new DefaultHttpResponseHandler<GetFundAgreementBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundAgreementBean responseBody) {
                if (responseBody != null && responseBody.data != null) {
                    mFundAgreementBean = responseBody.data;
                    mUserAgrssmentContainerView.setVisibility(View.VISIBLE);
                    mUserAgreementTv.setText(String.format("《%s》",mFundAgreementBean.name));
                    // Each newly chosen source resets the agreement to unticked.
                    setCanConfirm(false);
                }else{
                    mCanConfirm = true;
                    mUserAgrssmentContainerView.setVisibility(View.GONE);
                    mNextBt.setBackgroundResource(R.drawable.normal_button_background);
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

    /**
     * Keeps mCanConfirm, the tick icon and the next button's background in step. onClick reads
     * only mCanConfirm.
     */
    public void setCanConfirm(boolean canConfirm) {
        mCanConfirm = canConfirm;
        if(mCanConfirm){
            mUserAgreementSelectedIv.setImageResource(R.drawable.icon_auto_selected);
        }else{
            mUserAgreementSelectedIv.setImageResource(R.drawable.icon_auto_no_selected);
        }
        if(mCanConfirm){
            mNextBt.setBackgroundResource(R.drawable.normal_button_background);
        }else{
            mNextBt.setBackgroundResource(R.drawable.button_no_click_background);
        }
    }

    /**
     * Shows the expected confirmation date. When the server reports no success, it falls back to
     * the plan's own confirm_date, which requires a plan to be set.
     */
    private void getConrirmDate(){
        ProductCommonService.confirm_date("p_smile", (fundsProvider.getKind() == 0) ? 1 : 0, "PURCHASE", new DefaultHttpResponseHandler<GetConfirmDateBean>() {
            @Override
            public void onSuccess(int statusCode, GetConfirmDateBean response) {
                if(response.success){
                    mConfirmDateTv.setText(DateUtil.getDateForISO8601(response.data.confirm_date));
                }else{
                    mConfirmDateTv.setText(DateUtil.getDateForISO8601(mPlanProductBean.confirm_date));
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success) {
                    // Each error entry's messages are joined with newlines, the trailing newline
                    // is trimmed, and one message is shown per entry. For example, ["a","b"]
                    // becomes "a\nb".
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String message = "";
                            for (String errmsg : entry.getValue()) {
                                message += errmsg + "\n";
                            }
                            if (message.length() > 0) {
                                // Removes the newline that the loop left after the last message.
                                message = message.substring(0, message.length() - 1);
                                showMessage(message);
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

    /**
     * Fetches the fee for the current plan, provider and count. It returns quietly without a plan
     * or a provider.
     */
    private void getfee(boolean isAgin){
        if (mPlanProductBean!=null){
            // Also overwrites the shared plan_id field.
            plan_id=mPlanProductBean.plan_id;
        }else {
            return;
        }
        if (fundsProvider == null) {
            return;
        }
        // Only count changes pass true, so only they show, and later dismiss, a loading dialog.
        if (isAgin){
            showLoading();
        }
        // 1 for kind-0 sources, 0 for any other kind. submit computes the same flag.
        int needMobile = (fundsProvider.getKind() == 0) ? 1 : 0;
        SmilePlanService.plan_fee(plan_id,
                fundsProvider.getTradeAccount(), "" + count,
                needMobile,
                new DefaultHttpResponseHandler<GetPlanFeeBean>() {
                    @Override
                    public void onSuccess(int statusCode, GetPlanFeeBean feeBean) {
                        if(feeBean.success){
                            PlanFeeBean data = feeBean.data;
                            if(data != null){
                                // A discount is shown only when market_fare exists and exceeds
                                // fare. For example, fare 6.0 and market_fare 15.0 give 6/15*10 =
                                // 4.0, shown rounded with the 折 suffix, and the struck-through
                                // original reads 15.00元.
                                if(data.market_fare != null && data.market_fare > data.fare){
                                    double discount = (data.fare / data.market_fare) * 10;
                                    mDiscountTv.setText("(" + NumberUtil.numberRounding(discount + "") + "折)");
                                    mOriginalFeeTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元", data.market_fare));
                                }else{
                                    // With no discount the original fee text is blanked.
                                    mOriginalFeeTv.setText("");
                                }
                                // Whenever data is present, the charged fee is shown with two
                                // decimals.
                                mDiscountFeeTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元", data.fare));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, ErrorInfo error) {
                        if (error != null && !error.success) {
                            // Joins and shows error messages per entry, the same way
                            // getConrirmDate does.
                            for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                                if (entry.getValue() != null && entry.getValue().size() > 0) {
                                    String message = "";
                                    for (String errmsg : entry.getValue()) {
                                        message += errmsg + "\n";
                                    }
                                    if (message.length() > 0) {
                                        message = message.substring(0, message.length() - 1);
                                        showMessage(message);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Pairs with the conditional showLoading above.
                        if(isAgin){
                            dismissLoading();
                        }
                    }
                });
    }


    /**
     * Places the order with the password, the plan_id and trade_account that next stored, and the
     * current count. A successful response reports the purchase to tracking and opens the
     * completion page with totalAmount and routeId. An unsuccessful response or a failure reports
     * a failed purchase.
     */
    private void submit(String tradePassword) {
        showLoading();
        int needMobile = (fundsProvider.getKind() == 0) ? 1 : 0;
        SmilePlanService.plan_buy(tradePassword,
                plan_id, trade_account, "" + count,
                needMobile,
                new DefaultHttpResponseHandler<GetApplyTimeBean>() {
                    @Override
                    public void onSuccess(int statusCode, GetApplyTimeBean applyTimeBean) {
                        if (applyTimeBean.success) {
                            // Tracking errors are swallowed so they cannot stop the completion
                            // page from opening.
                            try {
                                String uid = FundApplication.getSharedPreferences("uid");
                                Track.onPurchase(uid,plan_id,0.0,totalAmount,true);
                            } catch (Exception e) {
                            }
                            ProductPurchaseCompleteActivity.invoke(SmilePurchaseTimesActivity.this,
                                    "微笑定投",
                                    applyTimeBean.data.create_time,
                                    "申购金额",
                                    fundsProvider.getKind() == 0?"转换":"付款",
                                    totalAmount + "",
                                    routeId);
                        } else {
                            try {
                                String uid = FundApplication.getSharedPreferences("uid");
                                Track.onPurchase(uid,plan_id,0.0,totalAmount,false);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, ErrorInfo error) {
                        try {
                            String uid = FundApplication.getSharedPreferences("uid");
                            Track.onPurchase(uid,plan_id,0.0,totalAmount,false);
                        } catch (Exception e) {
                        }
                        if (error != null && !error.success) {
                            for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                                if (entry.getValue() != null && entry.getValue().size() > 0) {
                                    String message = "";
                                    for (String errmsg : entry.getValue()) {
                                        message += errmsg + "\n";
                                    }
                                    if (message.length() > 0) {
                                        message = message.substring(0, message.length() - 1);
                                        // Errno 6002 opens the retry-or-reset password dialog and
                                        // 6007 a one-button notice; any other errno gets a plain
                                        // message. Messages are joined per entry as in the other
                                        // failure handlers.
                                        if(error.errno != null && error.errno.equals("6002") ){
                                            showMessageDialog(message);
                                        }else if(error.errno != null && error.errno.equals("6007")){
                                            showLimitDialog(message);
                                        }else {
                                            showMessage(message);
                                        }
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, so the loading dialog shown at the start
                        // is always closed.
                        dismissLoading();
                    }
                });
    }

    /**
     * Accepts only a non-empty entry of exactly six characters. Anything else shows a message
     * instead of submitting; the left button does nothing.
     */
    private void showPasswordDialog() {
        DialogUtils.VcodeDialog(SmilePurchaseTimesActivity.this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick(String message) {
                if (TextUtils.isEmpty(message)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                } else if (message.length() != 6) {
                    showMessage(getString(R.string.error_number_trade_password));
                }else {
                    submit(message);
                }
            }
        }).show();
    }

    /**
     * Shows the limit message with one confirm button, whose handler does nothing further.
     */
    private void showLimitDialog(String message){
        DialogUtils.OnSinglButtonDialog(SmilePurchaseTimesActivity.this, message, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();

    }

    /**
     * Used for errno 6002. The left button reopens the password dialog for another try, and the
     * right button opens the trade-password reset screen.
     */
    private void showMessageDialog(String message){
        DialogUtils.OnTwoButtonDialog(SmilePurchaseTimesActivity.this, message, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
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

}
