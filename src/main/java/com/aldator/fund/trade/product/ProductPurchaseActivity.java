/*
 * Runs a purchase screen: it takes the product and its display texts from the launching intent,
 * loads the payment sources for the product and selects the first one, and shows that source's
 * details, its agreement, the confirmation date and, for funds, a live fee quote. Typing an amount
 * re-quotes the fee each time. Submitting checks the chosen source, the amount and the minimum,
 * then asks a server risk check, which may lead to other screens or to a six-character password
 * dialog. The password finally goes to buy or submit, depending on isFund. The selected source,
 * the minimum and the agreement flag are shared fields that the network callbacks and the click
 * handlers both read and write.
 */
package com.aldator.fund.trade.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.licaigc.trace.Track;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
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
import com.aldator.fund.domain.network.GetTradeLimitBean;
import com.aldator.fund.domain.network.PlanFeeBean;
import com.aldator.fund.domain.network.RiskCheckBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.network.service.RiskService;
import com.aldator.fund.network.service.TradeFundService;
import com.aldator.fund.trade.account.AccountInfoActivity;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.fund.trade.account.RiskWebActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Handles every click on the screen itself and reports each click to the analytics helper after
 * acting on it.
 */
public class ProductPurchaseActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Intent extra keys; invoke writes them and setUpView reads them back, so both sides must use
     * the same constant.
     */
    private static final String PRODUCT_CODE = "product_code";
    private static final String PRODUCT_NAME = "product_name";
    private static final String START_AMOUNT = "start_amount";
    private static final String TITLE = "title";
    private static final String ITEMTEXT = "itemText";
    private static final String BUTTON_TEXT = "button_text";
    private static final String RISK_ABILITY = "risk_ability";
    private static final String FUND_CAT = "FUNDCAT";
    private static final String ROUTEID = "ROUTEID";
    private static final String ISFUND = "ISFund";

    @BindView(R.id.title_item_back)
    TextView mTitleItemBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;
    @BindView(R.id.purchase_bt_submit)
    Button mSubmitBt;
    @BindView(R.id.purchase_iv_bank_img)
    ImageView mBankImgIv;
    @BindView(R.id.purchase_et_money)
    EditText mMoneyEt;
    @BindView(R.id.purchase_tv_bank_limit)
    TextView mBankCradLimitTv;
    @BindView(R.id.purchase_tv_bank_number)
    TextView mBankCardNumberTv;
    @BindView(R.id.purchase_tv_bank_name)
    TextView mBankNameTv;
    @BindView(R.id.purchase_tv_get_bank_name)
    TextView mGetBankInfoTv;
    @BindView(R.id.purchase_tv_fund_name)
    TextView mProductNameTv;
    @BindView(R.id.tv_bank_more)
    View mBankMoreView;
    @BindView(R.id.purchase_ll)
    LinearLayout mPurchaseLl;
    @BindView(R.id.ll_user_agreement_container)
    View mUserAgrssmentContainerView;
    @BindView(R.id.ll_user_agreement_hotspot)
    View mUserAgreementHotspotView;
    @BindView(R.id.tv_user_agreement)
    TextView mUserAgreementTv;
    @BindView(R.id.purchase_tv_money_item)
    TextView mItemPurchaseTv;
    @BindView(R.id.iv_user_agreement_selected)
    ImageView mUserAgreementSelectedIv;
    @BindView(R.id.purchase_bank_limit_divider)
    View mDividerView;
    @BindView(R.id.purchase_tv_original_fee)
    TextView mOriginalFeeTv;
    @BindView(R.id.purchase_tv_discount_fee)
    TextView mDiscountFeeTv;
    @BindView(R.id.purchase_tv_discount)
    TextView mDiscountTv;
    @BindView(R.id.purchase_tv_confirm_date)
    TextView mConfirmDateTv;
    @BindView(R.id.purchase_ll_fund_item)
    LinearLayout mFundItemLl;
    @BindView(R.id.purchase_fee_loading)
    ProgressBar mProgressBar;

    /**
     * Gate for the submit button. It is cleared when an agreement must be ticked, set when no
     * agreement applies, and flipped by the agreement hotspot.
     */
    private boolean mCanConfirm = false;
    private String productCode;
    private String title, buttonText, riskAbility;
    /**
     * min is the minimum amount as text. It comes from the intent and may be replaced by the
     * trade-limit response, and it is read by next and getFee.
     */
    private String productName, min;
    private FundsProvidedBean mFundsProvidedBean;
    /**
     * Set from the picker's result; a value of 1 makes the next picker launch pass no provider
     * list.
     */
    private int isNewAdd;
    /**
     * Non-null only after a successful source-list load, and onClick opens the picker only when it
     * is set, even if the list is empty.
     */
    private List<FundsProvider> mFundsProviders;
    private FundAgreementBean mFundAgreementBean;
    private boolean isFee=false;
    private boolean isFund;
    /**
     * moneyStr is captured in next and later sent by buy; submit reads the amount field again
     * instead.
     */
    private String moneyStr, numberStr;
    /**
     * Currently selected payment source. While it is null, next stops with a message and getFee
     * does nothing.
     */
    private FundsProvider fundsProvider;
    private String fundCat;
    private int routeId;

    /**
     * Single loading dialog instance, created lazily and shared by every request that shows
     * progress.
     */
    private LoadingDialogFragment fragment;

    /**
     * Packs every argument into the intent under the keys above and starts this screen with a
     * slide-in transition.
     */
    public static void invoke(Activity activity, String productCode, String productName, String min,
                              String title, String buttonText, String riskAbility,
                              String itemText, String fundCat, int routeId, boolean isFund) {
        Intent intent = new Intent(activity, ProductPurchaseActivity.class);
        intent.putExtra(PRODUCT_CODE, productCode);
        intent.putExtra(PRODUCT_NAME, productName);
        intent.putExtra(START_AMOUNT, min);
        intent.putExtra(TITLE, title);
        intent.putExtra(BUTTON_TEXT, buttonText);
        intent.putExtra(RISK_ABILITY, riskAbility);
        intent.putExtra(ITEMTEXT, itemText);
        intent.putExtra(FUND_CAT, fundCat);
        intent.putExtra(ROUTEID, routeId);
        intent.putExtra(ISFUND, isFund);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity,
                R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, so it is already in place for anything the
        // base class does during creation.
        setContentView(R.layout.activity_fof_trade_purchase);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Fills every @BindView field; these fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        Intent intent = getIntent();
        productCode = intent.getStringExtra(PRODUCT_CODE);
        productName = intent.getStringExtra(PRODUCT_NAME);
        riskAbility = intent.getStringExtra(RISK_ABILITY);
        fundCat = intent.getStringExtra(FUND_CAT);
        routeId = intent.getIntExtra(ROUTEID, 0);
        min = intent.getStringExtra(START_AMOUNT);
        title = intent.getStringExtra(TITLE);
        buttonText = intent.getStringExtra(BUTTON_TEXT);
        isFund = intent.getBooleanExtra(ISFUND, false);
        if (isFund) {
            mFundItemLl.setVisibility(View.VISIBLE);
            if (fundCat != null && fundCat.length() > 0) {
                mProductNameTv.setText(productName + "(" + productCode + ")");
                getTradeLimit(productCode);
            } else {
                mMoneyEt.setHint("最低买入" + min + "元");
                if (productCode.startsWith("t_")) {
                    mProductNameTv.setText(productName);
                } else {
                    mProductNameTv.setText(productName + "(超级基金)");
                }
            }
            // Resets the fee labels to an empty quote; clearing the paint flags removes any
            // strikethrough left from an earlier discount.
            mDiscountTv.setText("");
            mDiscountFeeTv.setText("");
            mOriginalFeeTv.setText("--");
            mOriginalFeeTv.getPaint().setFlags(0);
        } else {
            mFundItemLl.setVisibility(View.GONE);
            mProductNameTv.setText(productName);
            mMoneyEt.setHint("最低买入" + min + "元");
        }
        mTitleMessageTv.setText(title);
        mItemPurchaseTv.setText(intent.getStringExtra(ITEMTEXT));
        mSubmitBt.setText(buttonText);
        // The limit row stays hidden until setBankInfo selects a source that has a limit to show.
        mDividerView.setVisibility(View.GONE);
        mBankCradLimitTv.setVisibility(View.GONE);
        if (productCode != null)
            getBanklist();
    }

    @Override
    protected void setListener() {
        mTitleItemBackTv.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
        mGetBankInfoTv.setOnClickListener(this);
        mPurchaseLl.setOnClickListener(this);
        mUserAgreementHotspotView.setOnClickListener(this);
        mUserAgreementTv.setOnClickListener(this);

        // Validates the amount as it is typed and requests a new fee quote after each change.
        mMoneyEt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence arg0, int len1, int len2, int len3) {
            }

            public void beforeTextChanged(CharSequence arg0, int len1, int len2, int len3) {
            }

            public void afterTextChanged(Editable edt) {
                // A lone "." is cleared, so a number never starts from just a dot.
                if (edt.length() == 1 && edt.toString().equals(".")) {
                    mMoneyEt.setText("");
                }
                if (edt.length() > 1) {
                    // If a second dot exists, the last character is dropped. Example: "1.2." gives
                    // a first dot at 1 and a second at 3, so the text becomes "1.2", with the
                    // cursor moved to the end. This setText fires the watcher again with the
                    // shortened text.
                    if (mMoneyEt.getText().toString().indexOf(".") >= 0 &&
                            mMoneyEt.getText().toString().indexOf(".", mMoneyEt.getText().toString().indexOf(".") + 1) > 0) {
                        mMoneyEt.setText(mMoneyEt.getText().toString().substring(0, mMoneyEt.getText().toString().length() - 1));
                        mMoneyEt.setSelection(mMoneyEt.getText().toString().length());
                    }
                }
                // The fee is requested before decimals are trimmed below, so it can run on text
                // with three decimals.
                getFee();
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                // With no dot, or a dot at index 0, decimals are not limited.
                if (posDot <= 0) return;
                // Keeps at most two decimals by deleting the third one. Example: "12.345" has
                // posDot 2 and 3 digits after it, so delete(5, 6) removes the "5" and leaves
                // "12.34".
                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.purchase_bt_submit:
                // Submit does nothing until the agreement is ticked or has been found not to
                // apply.
                if (mCanConfirm) {
                    next();
                }
                break;
            case R.id.ll_user_agreement_hotspot:
                // Toggles the agreement tick, which also switches the submit button's background.
                setCanConfirm(!mCanConfirm);
                break;
            case R.id.purchase_tv_get_bank_name:
            case R.id.purchase_ll: {
                // The source picker opens only after the source list has loaded. Changing sources
                // is allowed only for the "MONEY" category. After the picker reports isNewAdd as
                // 1, it is opened without the loaded list.
                if (null != mFundsProviders) {
                    boolean canChange = false;
                    if (null != fundCat && fundCat.equals("MONEY")) {
                        canChange = true;
                    }
                    if (isNewAdd == 1) {
                        FundsProvidedActivity.invoke(this, productCode, null, canChange);
                    } else {
                        FundsProvidedActivity.invoke(this, productCode, mFundsProvidedBean, canChange);
                    }

                }
                break;
            }
            case R.id.tv_user_agreement: {
                // Opens the agreement page using the url from the last agreement response,
                // prefixed with the host constant.
                DispatchUtils.open(this, Constants.HOST + mFundAgreementBean.url, false, false);
                break;
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Asks the server for the trade limit and, on success, replaces min and the amount hint;
     * failures leave the intent's minimum in place.
     */
    private void getTradeLimit(String fundCode) {
        TradeFundService.tradeLimit(fundCode, "", new DefaultHttpResponseHandler<GetTradeLimitBean>() {

            @Override
            public void onSuccess(int statusCode, GetTradeLimitBean bean) {
                if (bean.success && null != bean.data) {
                    min = bean.data.min;
                    mMoneyEt.setHint("最低买入" + min + "元");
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
     * Stores the flag and switches both the tick icon and the submit background to match it.
     */
    public void setCanConfirm(boolean canConfirm) {
        mCanConfirm = canConfirm;
        if (this.mCanConfirm) {
            mUserAgreementSelectedIv.setImageResource(R.drawable.icon_auto_selected);
        } else {
            mUserAgreementSelectedIv.setImageResource(R.drawable.icon_auto_no_selected);
        }
        if (this.mCanConfirm) {
            mSubmitBt.setBackgroundResource(R.drawable.normal_button_background);
        } else {
            mSubmitBt.setBackgroundResource(R.drawable.button_no_click_background);
        }
    }


    /**
     * Checks the input in order, so the first failing check shows its message and stops the flow.
     * A source must be selected and the amount must not be empty. For kind 1 the single limit is
     * scaled by 10000: a limit of "5" allows up to 50000, so 60000 is refused. For kind 0 the
     * limit is compared unscaled. The amount must not be below min, for example 50 against "100".
     * Only then does the risk check run.
     */
    private void next() {
        moneyStr = mMoneyEt.getText().toString().trim();
        numberStr = mBankCardNumberTv.getText().toString().trim();
        if (null == fundsProvider) {
            showMessage("没有选择银行");
            return;
        }
        if (TextUtils.isEmpty(moneyStr)) {
            showMessage("购买金额不能为空");
            getFocus(mMoneyEt);
            return;
        }
        float fMoney = Float.parseFloat(moneyStr);
        if (null != fundsProvider && fundsProvider.getKind() == 1) {
            /*** check limit */
            String singleLimit = fundsProvider.getSingleLimit();
            if (null != singleLimit && fMoney > (Float.parseFloat(singleLimit) * 10000)) {
                showMessage("单笔金额超出银行单笔限额");
                getFocus(mMoneyEt);
                return;
            }
        }
        if (null != fundsProvider && fundsProvider.getKind() == 0) {
            /*** check limit */
            String singleLimit = fundsProvider.getSingleLimit();
            if (null != singleLimit && fMoney > (Float.parseFloat(singleLimit))) {
                showMessage("可用余额不足");
                getFocus(mMoneyEt);
                return;
            }
        }
        if (null != min && Float.parseFloat(min) > fMoney) {
            showMessage("单笔金额小于交易最小额度");
            getFocus(mMoneyEt);
            return;
        }
        checkRisk();
    }

    /**
     * Sends the risk ability to the risk service and, on success, hands the returned message and
     * action to showRisk; a failure shows nothing.
     */
    private void checkRisk() {
        RiskService.check(riskAbility, new DefaultHttpResponseHandler<GetRiskCheckBean>() {

            @Override
            public void onSuccess(int statusCode, GetRiskCheckBean bean) {
                if (bean.success && null != bean.data) {
                    showRisk(bean.data.info, bean.data.action);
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

    private void showRisk(String info, final String action) {
        // With no action, risk is not an issue and the flow goes straight to the password dialog.
        if (action == null || action.equals("")) {
            showPasswordDialog();
            return;
        }

        // Maps each known action to the right button's label; any other action leaves the label
        // empty, and its click then does nothing.
        String actionBigKey = "";
        if (action.equals("USER_INFO")) {
            actionBigKey = "补全信息";
        } else if (action.equals("RISK_QUESTION")) {
            actionBigKey = "风险评测";
        } else if (action.equals("CONTINUE")) {
            actionBigKey = "继续购买";
        }
        DialogUtils.OnTwoButtonDialog(ProductPurchaseActivity.this, info, "取消", actionBigKey, new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                // Only CONTINUE goes on to the password dialog; the other two actions leave this
                // screen to complete the user's data or to take the risk questionnaire.
                if (action.equals("USER_INFO")) {
                    AccountInfoActivity.invoke(ProductPurchaseActivity.this);
                } else if (action.equals("RISK_QUESTION")) {
                    RiskWebActivity.invoke(ProductPurchaseActivity.this, 2);
                } else if (action.equals("CONTINUE")) {
                    showPasswordDialog();
                }
            }
        }).show();
    }

    /**
     * Buys with payment type 0 using moneyStr saved by next. On success it opens the completion
     * screen with route 0. On failure, each error entry's message lines are joined with newlines
     * and the trailing one is removed, so ["a","b"] becomes "a\nb". Code "6002" gives the
     * retry-or-reset dialog, "6007" gives a single-button dialog, and any other code gives a plain
     * message.
     */
    private void buy(String password) {
        showLoading();
        ProductCommonService.buy(productCode, password, fundsProvider.getTradeAccount(), moneyStr, 0, new DefaultHttpResponseHandler<GetApplyTimeBean>() {

            @Override
            public void onSuccess(int statusCode, GetApplyTimeBean bean) {
                if (bean.success) {
                    ProductPurchaseCompleteActivity.invoke(ProductPurchaseActivity.this, getString(R.string.message_fund_wallet), bean.data.create_time, "存入金额", "付款", moneyStr, 0);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (null == error) return;
                if (!error.success) {
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (null != entry.getValue() && entry.getValue().size() > 0) {
                            String statusMsg = "";
                            for (String str : entry.getValue()) {
                                statusMsg = statusMsg + str + "\n";
                            }
                            if (statusMsg.length() > 0) {
                                statusMsg = statusMsg.substring(0, statusMsg.length() - 1);/*** error msg */
                                if (null != error.errno && error.errno.equals("6002")) {
                                    showMessageDialog(statusMsg);
                                } else if (null != error.errno && error.errno.equals("6007")) {
                                    showLimitDialog(statusMsg);
                                } else {
                                    showMessage(statusMsg);
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure alike, so the loading dialog is always closed.
                dismissLoading();
            }
        });

    }

    /**
     * The entered text must be non-empty and exactly 6 characters; funds then go through submit,
     * other products through buy.
     */
    private void showPasswordDialog() {
        DialogUtils.VcodeDialog(ProductPurchaseActivity.this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick(String inputText) {
                if (TextUtils.isEmpty(inputText)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                    return;
                }
                if (inputText.length() != 6) {
                    showMessage(getString(R.string.error_number_trade_password));
                    return;
                }
                if (isFund) {
                    submit(inputText);
                } else {
                    buy(inputText);
                }

            }
        }).show();

    }

    private void showLimitDialog(final String message) {
        String key = "确认";
        DialogUtils.OnSinglButtonDialog(this, message, key, new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    /**
     * Left re-opens the password dialog for another try; right leaves for the password reset
     * screen.
     */
    private void showMessageDialog(final String message) {
        String key1 = "重新输入";
        String key2 = "忘记密码";
        DialogUtils.OnTwoButtonDialog(this, message, key1, key2, new DialogUtils.OnCommonTwoButtonClickListener() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 with data counts as a source choice. The chosen source replaces the
        // current one and refreshes its details, agreement, date and fee. isNewAdd is stored for
        // the next picker launch.
        if (resultCode == 100 && data != null) {
            fundsProvider = (FundsProvider) data.getSerializableExtra("FUNDSPROVIDEDBEAN");
            setBankInfo(fundsProvider);
            isNewAdd = data.getIntExtra("isNewAdd", 0);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the selected source and starts the requests that depend on it. Kind 0 shows its limit
     * as the number line, keeps the limit row hidden, and fetches the confirmation date of type 1
     * even for non-funds. Any other kind shows the limit row and details and fetches type 0 only
     * for funds. A fee quote follows only for funds. A null source hides the source row and shows
     * the prompt to pick one.
     */
    private void setBankInfo(final FundsProvider fundsProvider) {
        mBankMoreView.setVisibility(View.VISIBLE);
        getAgreement(fundsProvider);
        if (null != fundsProvider) {
            mPurchaseLl.setVisibility(View.VISIBLE);
            mGetBankInfoTv.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(fundsProvider.getIcon(), mBankImgIv);
            mBankNameTv.setText(fundsProvider.getName());
            if (fundsProvider.getKind() == 0) {
                mDividerView.setVisibility(View.GONE);
                mBankCradLimitTv.setVisibility(View.GONE);
                mBankCardNumberTv.setText("(" + fundsProvider.getLimit() + "可用)");
                getConrirmDate(1);
            } else {
                mDividerView.setVisibility(View.VISIBLE);
                mBankCradLimitTv.setVisibility(View.VISIBLE);
                mBankCradLimitTv.setText(fundsProvider.getLimit());
                mBankCardNumberTv.setText(fundsProvider.getDetail());
                if (isFund)
                    getConrirmDate(0);
            }
            if (isFund)
                getFee();
        } else {
            mPurchaseLl.setVisibility(View.GONE);
            mGetBankInfoTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Payment flag: 1 for a kind 0 source, otherwise 0, the same mapping used by getFee and
     * submit.
     */
    private void getAgreement(FundsProvider provider) {
        int default_pay = 0;
        if (provider.getKind() == 0) {
            default_pay = 1;
        }
        CommService.agreement("PURCHASE", productCode, default_pay, new DefaultHttpResponseHandler<GetFundAgreementBean>() {

            @Override
            public void onSuccess(int statusCode, GetFundAgreementBean bean) {
                // When an agreement exists, its name is shown and the tick is reset, so each
                // source change needs a new tick. When none exists, submit is enabled at once and
                // the agreement row is hidden.
                if (null != bean && null != bean.data) {
                    mFundAgreementBean = bean.data;
                    mUserAgrssmentContainerView.setVisibility(View.VISIBLE);
                    mUserAgreementTv.setText("《" + mFundAgreementBean.name + "》");
                    setCanConfirm(false);
                } else {
                    mCanConfirm = true;
                    mUserAgrssmentContainerView.setVisibility(View.GONE);
                    mSubmitBt.setBackgroundResource(R.drawable.normal_button_background);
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
     * Loads the product's payment sources under the loading dialog. On success the full list is
     * kept for the picker and its first entry becomes the default selection. An empty or missing
     * list leaves nothing selected and the limit row hidden.
     */
    private void getBanklist() {
        showLoading();
        TradeFundService.bankroll(productCode, new DefaultHttpResponseHandler<GetFundsProvidedBean>() {

            @Override
            public void onSuccess(int statusCode, GetFundsProvidedBean bean) {
                if (bean.success) {
                    mFundsProvidedBean = bean.data;
                    if (null != mFundsProvidedBean) {
                        mFundsProviders = mFundsProvidedBean.getAll();
                        if (mFundsProvidedBean.getAll() != null && mFundsProvidedBean.getAll().size() > 0) {
                            fundsProvider = mFundsProvidedBean.getAll().get(0);
                            setBankInfo(fundsProvider);
                        } else {
                            mDividerView.setVisibility(View.GONE);
                            mBankCradLimitTv.setVisibility(View.GONE);
                        }
                    } else {
                        mDividerView.setVisibility(View.GONE);
                        mBankCradLimitTv.setVisibility(View.GONE);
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
     * Quotes the fee for the typed amount. It needs a selected source and a non-empty amount.
     * Below min, the labels are reset to "--" without a request. Otherwise the progress bar spins
     * until the reply comes back.
     */
    private void getFee() {
        if (null == fundsProvider) return;
        String moneyStr = mMoneyEt.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            return;
        }
        if (min != null && !min.equals("")) {
            double tempMin = Double.parseDouble(min);
            double tempMony = Double.parseDouble(moneyStr);
            if (tempMin > tempMony) {
                mDiscountTv.setText("");
                mDiscountFeeTv.setText("");
                mOriginalFeeTv.setText("--");
                mOriginalFeeTv.getPaint().setFlags(0);
                return;
            }
        }


        mProgressBar.setVisibility(View.VISIBLE);
        int default_pay = 0;
        if (fundsProvider.getKind() == 0) {
            default_pay = 1;
        }
        ProductCommonService.fee(productCode, fundsProvider.getTradeAccount(), moneyStr, "", default_pay, new DefaultHttpResponseHandler<GetPlanFeeBean>() {

            @Override
            public void onSuccess(int statusCode, GetPlanFeeBean bean) {
                if (bean.success && null != bean.data) {
                    PlanFeeBean fee = bean.data;
                    if (null != fee) {
                        // A discount is shown only when the market fee exceeds the charged fee.
                        // Example: fare 6 and market_fare 15 give a ratio of 0.4; times 10 that is
                        // 4, passed to NumberUtil for the tenths label, and "15.00元" is shown
                        // struck through.
                        if (fee.market_fare != null && fee.market_fare > fee.fare) {
                            double m = fee.fare / fee.market_fare;
                            double temp = m * 10;
                            mDiscountTv.setText("(" + NumberUtil.numberRounding("" + temp) + "折)");
                            mOriginalFeeTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元", fee.market_fare));
                            mOriginalFeeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            mOriginalFeeTv.setText("");
                        }
                        // The charged fee is always shown with two decimals, whether or not there
                        // is a discount.
                        mDiscountFeeTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元", fee.fare));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (null == error) return;
                if (!error.success) {
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (null != entry.getValue() && entry.getValue().size() > 0) {
                            String statusMsg = "";
                            for (String str : entry.getValue()) {
                                statusMsg = statusMsg + str + "\n";
                            }
                            if (statusMsg.length() > 0) {
                                statusMsg = statusMsg.substring(0, statusMsg.length() - 1);/*** error msg */
                                showMessage(statusMsg);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the purchase confirmation date for the given type and shows it after DateUtil
     * converts it from ISO 8601; errors are joined into one message per entry.
     */
    private void getConrirmDate(int type) {
        ProductCommonService.confirm_date(productCode, type, "PURCHASE", new DefaultHttpResponseHandler<GetConfirmDateBean>() {

            @Override
            public void onSuccess(int statusCode, GetConfirmDateBean bean) {
                if (bean.success) {
                    mConfirmDateTv.setText(DateUtil.getDateForISO8601(bean.data.confirm_date));
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (null == error) return;
                if (!error.success) {
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (null != entry.getValue() && entry.getValue().size() > 0) {
                            String statusMsg = "";
                            for (String str : entry.getValue()) {
                                statusMsg = statusMsg + str + "\n";
                            }
                            if (statusMsg.length() > 0) {
                                statusMsg = statusMsg.substring(0, statusMsg.length() - 1);/*** error msg */
                                showMessage(statusMsg);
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
     * Fund purchase. It re-reads the amount and does nothing if it is empty. The payment flag
     * comes from the source kind. The completion screen gets the product name, the routeId, and a
     * label chosen by kind. Success and failure are both reported through Track, and the empty
     * catch blocks keep a tracking error, such as an amount that fails to parse, from changing the
     * purchase flow.
     */
    private void submit(String pwd) {

        final String moneyStr = mMoneyEt.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            return;
        }
        showLoading();
        int default_pay = 0;
        if (fundsProvider.getKind() == 0) {
            default_pay = 1;
        }
        ProductCommonService.buy(productCode, pwd, fundsProvider.getTradeAccount(), moneyStr, default_pay, new DefaultHttpResponseHandler<GetApplyTimeBean>() {

            @Override
            public void onSuccess(int statusCode, GetApplyTimeBean bean) {
                if (bean.success) {
                    try {
                        Track.onPurchase(FundApplication.getSharedPreferences("uid"), productCode, 0.0, Double.valueOf(moneyStr), true);
                    } catch (Exception e) {
                    }
                    ProductPurchaseCompleteActivity.invoke(ProductPurchaseActivity.this, mProductNameTv.getText()
                            .toString().trim(), bean.data.create_time, "申购金额", fundsProvider.getKind() == 0 ? "转换" : "付款", moneyStr, routeId);
                } else {
                    try {
                        Track.onPurchase(FundApplication.getSharedPreferences("uid"), productCode, 0.0, Double.valueOf(moneyStr), false);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                try {
                    Track.onPurchase(FundApplication.getSharedPreferences("uid"), productCode, 0.0, Double.valueOf(moneyStr), false);
                } catch (Exception e) {
                }
                if (null == error) return;
                if (!error.success) {
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (null != entry.getValue() && entry.getValue().size() > 0) {
                            String statusMsg = "";
                            for (String str : entry.getValue()) {
                                statusMsg = statusMsg + str + "\n";
                            }
                            if (statusMsg.length() > 0) {
                                statusMsg = statusMsg.substring(0, statusMsg.length() - 1);/*** error msg */
                                if (null != error.errno && error.errno.equals("6002")) {
                                    showMessageDialog(statusMsg);
                                } else if (null != error.errno && error.errno.equals("6007")) {
                                    showLimitDialog(statusMsg);
                                } else {
                                    showMessage(statusMsg);
                                }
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

    /**
     * Shows the loading dialog at most once at a time: the check for an existing one keeps
     * overlapping requests from stacking dialogs, and nothing is shown while the activity is
     * finishing.
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (fragment.isAdded()) {
            return;
        }
        if (isFinishing()) return;
        FragmentManager fm = getSupportFragmentManager();
        fragment.show(fm, this.getClass().getName());
    }

    private void dismissLoading() {
        if (fragment != null) {
            // Allows state loss, so a dismiss after the state has been saved does not fail.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Any open loading dialog is closed whenever the screen pauses, for example when another
        // screen comes to the front.
        dismissLoading();
        super.onPause();
    }
}
