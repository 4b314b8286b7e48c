/*
 * Lets a user withdraw an amount from a fund wallet to a bank card. setUpView reads the product
 * code and route id from the launching intent, then getRedeemableFundShares fetches the redeemable
 * entries and setBankInfo shows the first one, recording its card, trade account, bank details and
 * available amount. A tap on the bank row opens a picker when several entries exist, and its
 * result feeds setBankInfo again. Submitting runs next, which validates the amount, then the
 * password dialog, then redeem, which sends the sell request and opens the completion screen on
 * success. Shared fields carry the chosen card and amount between these steps.
 */
package com.aldator.fund.trade.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetApplySerialBean;
import com.aldator.fund.domain.network.GetProductRedeemableBean;
import com.aldator.fund.domain.network.ProductFundRedeemableBean;
import com.aldator.fund.domain.network.ProductRedeemableBean;
import com.aldator.fund.domain.network.SupportBankBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.fund.trade.activity.FundTradeRedeemBankActivity;
import com.aldator.fund.trade.activity.FundTradeRedeemCompleteActivity;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.MathUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 赎回
 */

public class FundWalletRedeemActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Extra keys read in setUpView; invoke writes the same literal strings, so the two must be
     * kept in step.
     */
    private static final String FUND_CODE = "productCode";
    private static final String ROUTEID = "routeid";


    @BindView(R.id.title_item_back)
    TextView mTitleBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;

    @BindView(R.id.redeem_tv_fund_name)
    TextView mFundNameTv;
    @BindView(R.id.redeem_tv_all_redeem)
    TextView mAllRedeemTv;
    @BindView(R.id.redeem_tv_fund_redeem_share_item)
    TextView mShareItemTv;
    @BindView(R.id.redeem_tv_bank_name)
    TextView mBankNameTv;

    @BindView(R.id.redeem_tv_get_bank_name)
    TextView mGetBankInfoTv;
    @BindView(R.id.redeem_tv_bank_number)
    TextView mBankNumberTv;
    @BindView(R.id.redeem_et_fund_shares)
    EditText mFundSharesEt;
    @BindView(R.id.redeem_iv_bank_img)
    ImageView mBankImgTv;
    @BindView(R.id.redeem_iv_bank_more)
    ImageView mBankMoreIv;
    @BindView(R.id.redeem_bank_item_ll)
    LinearLayout mBankItemLl;
    @BindView(R.id.redeem_bt_submit)
    Button mSubmitBt;

    /**
     * Null until a fund list with a redeemable amount arrives; both the all-redeem tap and submit
     * check it before use.
     */
    private Double availableShares;//可用份额
    /**
     * Written by next from the trimmed input before validation, then sent by redeem and shown on
     * the completion screen.
     */
    private String shares;
    private String trade_account;
    private String bank_card;
    private String productCode;
    private int routeId;
    private SupportBankBean mSupportBankBean;
    private ArrayList<ProductRedeemableBean> mProductRedeemableBeans;

    /**
     * Set true when the selected entry has a positive available amount and false when it has zero
     * or less; gates the all-redeem shortcut and submit.
     */
    private boolean isClickable = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trade_wallet_redeem);
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the screen with a slide-in transition; routeId is stored and later handed to the
     * completion screen after a successful withdrawal.
     */
    public static void invoke(Activity activity, String productCode, int routeId) {
        Intent intent = new Intent(activity, FundWalletRedeemActivity.class);
        intent.putExtra("productCode", productCode);
        intent.putExtra("routeid", routeId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleMessageTv.setText(R.string.message_wallet_sell);
        Intent intent = getIntent();
        productCode = intent.getStringExtra(FUND_CODE);
        routeId = intent.getIntExtra(ROUTEID, 0);
        mSubmitBt.setText("确认取出");
        mShareItemTv.setText("取出金额");
        mFundNameTv.setText(getString(R.string.message_fund_wallet));
        mAllRedeemTv.setText("全部取出");
        // The fetch starts only after productCode has been read from the intent, since the request
        // is keyed by it.
        getRedeemableFundShares(productCode);
    }

    /**
     * Shows the loader before the request and onFinish hides it. A successful reply with entries
     * shows the bank row filled from the first entry; an empty or null list shows the
     * get-bank-info prompt instead. A reply with success false, or a failure, leaves the views as
     * they were.
     */
    private void getRedeemableFundShares(String productCode) {
        showLoading();
        ProductCommonService.redeemable(productCode, new DefaultHttpResponseHandler<GetProductRedeemableBean>() {
            @Override
            public void onSuccess(int statusCode, GetProductRedeemableBean bean) {
                if (bean.success) {
                    mProductRedeemableBeans = bean.data;

                    if (mProductRedeemableBeans != null && mProductRedeemableBeans.size() > 0) {
                        mBankItemLl.setVisibility(View.VISIBLE);
                        mGetBankInfoTv.setVisibility(View.GONE);
                        ProductRedeemableBean redeemableBean = mProductRedeemableBeans.get(0);
                        setBankInfo(redeemableBean);
                    } else {
                        mBankItemLl.setVisibility(View.GONE);
                        mGetBankInfoTv.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * Shows one redeemable entry and copies its card, trade account and bank info into the fields
     * later used by next and redeem; a null entry changes nothing. The more arrow appears only
     * when the loaded list has more than one entry.
     */
    private void setBankInfo(ProductRedeemableBean bankInfo) {
        if (bankInfo != null) {
            if (mProductRedeemableBeans.size() > 1) {
                mBankMoreIv.setVisibility(View.VISIBLE);
            } else {
                mBankMoreIv.setVisibility(View.GONE);
            }

            bank_card = bankInfo.bank_card;
            trade_account = bankInfo.trade_account;
            mSupportBankBean = bankInfo.bank_info;
            // Without bank info the row is hidden and the prompt shown, and mSupportBankBean stays
            // null, which makes next refuse to submit.
            if (mSupportBankBean == null){
                mBankItemLl.setVisibility(View.GONE);
                mGetBankInfoTv.setVisibility(View.VISIBLE);
            }else{
                mBankItemLl.setVisibility(View.VISIBLE);
                mGetBankInfoTv.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(mSupportBankBean.img, mBankImgTv);
                mBankNameTv.setText(mSupportBankBean.name);
                // Only the last four digits are shown: a card "12345678" displays as 尾号5678. A
                // card of four characters or fewer leaves the previous text in place.
                if (bankInfo.bank_card != null && bankInfo.bank_card.length() > 4) {
                    String bankCard = bankInfo.bank_card.substring(bankInfo.bank_card.length() - 4);
                    mBankNumberTv.setText("尾号" + bankCard);
                }
                ArrayList<ProductFundRedeemableBean> funds = bankInfo.fund_list;
                if (funds != null && funds.size() > 0) {
                    // Only the first fund in the entry's list supplies the available amount; if
                    // the list is empty or the value is null, the previous amount and enabled
                    // state are kept.
                    availableShares = funds.get(0).redeemable_shares;
                    if (availableShares != null) {
                        // A positive amount, e.g. 150.5, enables input with hint "150.5可取"; zero
                        // or less disables input and greys the shortcut and submit button. Either
                        // way the field is cleared so an amount typed for another card does not
                        // carry over.
                        if (availableShares > 0) {
                            mAllRedeemTv.setTextColor(getResources().getColor(R.color.color_da5162));
                            mFundSharesEt.setEnabled(true);
                            isClickable = true;
                            mFundSharesEt.setHint(availableShares + "可取");
                            mFundSharesEt.setText("");
                            mSubmitBt.setBackgroundResource(R.drawable.normal_button_background);
                        }else{
                            mAllRedeemTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                            isClickable = false;
                            mFundSharesEt.setHint("不可编辑");
                            mFundSharesEt.setText("");
                            mSubmitBt.setBackgroundResource(R.drawable.button_no_click_background);
                            mFundSharesEt.setEnabled(false);
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void setListener() {
        mTitleBackTv.setOnClickListener(this);
        mGetBankInfoTv.setOnClickListener(this);
        mAllRedeemTv.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
        mBankItemLl.setOnClickListener(this);
        editTextLimit(mFundSharesEt);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The bank row and the prompt share one case; the picker opens only when more than one
        // entry exists, so with a single card these taps do nothing.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.redeem_tv_all_redeem:
                if (isClickable && availableShares != null){
                    // Fills the field with the full available amount as text and moves the cursor
                    // to its end.
                    mFundSharesEt.setText(availableShares + "");
                    mFundSharesEt.setSelection(availableShares.toString().length());
                }
                break;
            case R.id.redeem_tv_get_bank_name://获取银行卡信息
            case R.id.redeem_bank_item_ll:
                if (mProductRedeemableBeans != null && mProductRedeemableBeans.size() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("redeem_banks", mProductRedeemableBeans);
                    bundle.putBoolean("isWallet", true);
                    // Request code 100 with the whole list serialized; the chosen entry comes back
                    // in onActivityResult.
                    toIntentForResult(FundTradeRedeemBankActivity.class, 100, bundle);
                }
                break;
            case R.id.redeem_bt_submit:
                if (isClickable && availableShares != null){
                    next();
                }
                break;
        }
        // Every click is reported to the analytics helper after handling, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Accepts only a six-character password; empty and wrong-length input each show their own
     * message without calling redeem, and the left button does nothing.
     */
    private void showPasswordDialog() {
        DialogUtils.VcodeDialog(FundWalletRedeemActivity.this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onRightButtonClick(String vcode) {
                if (TextUtils.isEmpty(vcode)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                } else {
                    int minLen = 6;
                    if (vcode.length() != minLen) {
                        showMessage(getString(R.string.error_number_trade_password));
                    } else {
                        redeem(vcode);
                    }
                }
            }

            @Override
            public void onLeftButtonClick() {

            }
        }).show();
    }

    private void showLimitDialog(String message){
        DialogUtils.OnSinglButtonDialog(FundWalletRedeemActivity.this, message, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    private void showMessageDialog(String message) {
        // Used for errno 6002: the left button reopens the password dialog for another try, the
        // right one goes to the reset-password screen.
        DialogUtils.OnTwoButtonDialog(FundWalletRedeemActivity.this, message, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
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

    private void redeem(String vcode) {
        showLoading();
        // Sends the product code, password, the selected card's trade account and the entered
        // amount. On success the completion screen gets the bank image and name plus the 尾号 text
        // read back from the view.
        ProductCommonService.sell(productCode, vcode, trade_account, shares, 0, new DefaultHttpResponseHandler<GetApplySerialBean>() {
            @Override
            public void onSuccess(int statusCode, GetApplySerialBean bean) {
                if (bean != null && bean.success) {
                    FundTradeRedeemCompleteActivity.invoke(FundWalletRedeemActivity.this, getString(R.string.message_fund_wallet),
                            mSupportBankBean.img, mSupportBankBean.name, mBankNumberTv.getText().toString().trim(), routeId, false, shares, true);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {
                if (info != null && !info.success) {
                    Map<String, ArrayList<String>> messages = info.messages;
                    // Each entry with messages produces its own dialog or message, so a reply with
                    // several keys can show several. The lines of one entry are joined with
                    // newlines and the trailing one cut: ["a","b"] gives "a\nb\n" then "a\nb".
                    // errno 6002 opens the retry dialog, 6007 a single-button notice, anything
                    // else a plain message.
                    for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String message = "";
                            for (String msg : entry.getValue()) {
                                message += msg + "\n";
                            }

                            if (message.length() > 0) {
                                message = message.substring(0, message.length() - 1);
                                if (info.errno != null && info.errno.equals("6002")) {
                                    showMessageDialog(message);
                                } else if(info.errno != null && info.errno.equals("6007")){
                                    showLimitDialog(message);
                                } else {
                                    showMessage(message);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 is acted on; the chosen entry, read from redeem_bankinfo, replaces
        // the displayed one through setBankInfo.
        if (resultCode == 100) {
            if (data != null) {
                ProductRedeemableBean bankInfo = (ProductRedeemableBean) data.getSerializableExtra("redeem_bankinfo");
                setBankInfo(bankInfo);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in order and stop at the first failure: no bank info, empty amount, amount not
     * above 0, then MathUtils.Comparison of available against entered returning false. For example
     * "0" fails the third check. Only when all pass does the password dialog open.
     */
    private void next() {
        shares = mFundSharesEt.getText().toString().trim();
        if (mSupportBankBean == null){
            showMessage("没有选择银行卡");
        }else if (TextUtils.isEmpty(shares)) {
            showMessage("赎回份额不能为空");
            getFocus(mFundSharesEt);
        } else if (Double.parseDouble(shares) <= 0) {
            showMessage("金额需大于等于0.01");
            getFocus(mFundSharesEt);
        } else if (!MathUtils.Comparison("" + availableShares, shares)) {
            showMessage("赎回份额不能大于可用份额");
            getFocus(mFundSharesEt);
            // Rewrites the trimmed value and moves the cursor to its end so the user can correct
            // it.
            mFundSharesEt.setText(shares);
            mFundSharesEt.setSelection(shares.length());
        } else {
            showPasswordDialog();
        }
    }

    /**
     * One loading dialog is created lazily and reused for every request.
     */
    private LoadingDialogFragment fragment;

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // isAdded stops a second show while the dialog is already attached, e.g. if two requests
        // overlap.
        if (!fragment.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, getClass().getName());
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Hides the loader when the screen pauses so it is not left showing behind the next
        // screen.
        dismissLoading();
        super.onPause();
    }
}
