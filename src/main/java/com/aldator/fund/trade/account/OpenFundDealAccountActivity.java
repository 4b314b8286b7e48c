/*
 * Runs the screen where a user opens a fund trading account by entering a name, ID number, bank,
 * card number, bank city and phone, and agreeing to terms. All clicks go through onClick. A bank
 * is picked in another activity, and its result sets bank_serial, which unlocks the province/city
 * picker and, for one bank code, shows a second agreement link. The canNext flag is the agreement
 * tick: it gates next() and, through selected, drives the checkbox icon and the button look.
 * next() validates the fields in a fixed order, then getVcode requests an SMS code and opens the
 * confirmation screen with the returned request serial.
 */
package com.aldator.fund.trade.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.WebActivity;
import com.aldator.fund.bankcard.SupportBankActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetReqSerialBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.OpenAccountService;
import com.aldator.fund.utils.ProvinceCityPicker;
import com.aldator.oldpage.utils.RegularUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * 开基金账户Activity
 */

public class OpenFundDealAccountActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title_item_back)
    TextView mBackTV;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.open_account_et_real_name)
    EditText mRealNameEt;
    @BindView(R.id.open_account_et_id_card)
    EditText mIdCardEt;
    @BindView(R.id.open_account_bt_next)
    Button mNextBt;
    @BindView(R.id.bind_card_tv_bank_name)
    TextView mBankNameTv;
    @BindView(R.id.bind_card_tv_open_bank_address)
    TextView mBankAddressTv;

    @BindView(R.id.bind_card_et_bank_number)
    EditText mBankNameEt;
    @BindView(R.id.bind_card_et_phone_number)
    EditText mPhoneNumberEt;

    @BindView(R.id.bind_card_ll_selected)
    LinearLayout mSelectedLl;
    @BindView(R.id.bind_card_iv_selected)
    ImageView mSelectedIv;
    @BindView(R.id.bind_card_tv_agreement)
    TextView mBankAgreementTv;
    @BindView(R.id.open_account_tv_agreement)
    TextView mAgreementTv;
    /**
     * Extra key shared by invoke and setUpView for passing the route id.
     */
    private static final String ROUTEID = "ROUTEID";
    //router
    private int routeId;
    /**
     * Bank code from the bank chooser result. It stays null until a result with code 100 arrives,
     * and both the city picker and next() refuse to go on while it is empty.
     */
    private String bank_serial;
    /**
     * Doubles as the agreement tick state; setUpView resets it to false before any click can read
     * it.
     */
    private boolean canNext = true;

    /**
     * routeId travels as an int extra. The screen reads it back with a default of 0 and forwards
     * it unchanged to the confirmation screen.
     */
    public static void invoke(Activity context, int routeId) {
        Intent intent = new Intent(context, OpenFundDealAccountActivity.class);
        intent.putExtra(ROUTEID, routeId);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_open_account);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.title_open_account);
        routeId = getIntent().getIntExtra(ROUTEID, 0);
        // Starts unticked, so the next button looks disabled and ignores taps until the user ticks
        // the agreement.
        selected(false);
    }

    @Override
    protected void setListener() {
        mBackTV.setOnClickListener(this);
        mNextBt.setOnClickListener(this);
        mBankNameTv.setOnClickListener(this);
        mBankAddressTv.setOnClickListener(this);
        mSelectedLl.setOnClickListener(this);
        mBankAgreementTv.setOnClickListener(this);
        mAgreementTv.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.open_account_bt_next:
                // Taps while the agreement is unticked are ignored with no message.
                if (canNext)
                    next();
                break;
            case R.id.bind_card_tv_bank_name:
                toIntentForResult(SupportBankActivity.class);
                break;
            case R.id.bind_card_tv_open_bank_address:
                getProvinceCity(v);
                break;
            case R.id.bind_card_ll_selected:
                // Flips the tick: true becomes false and false becomes true.
                selected(canNext ? false : true);
                break;
            case R.id.bind_card_tv_agreement:
                toAgreement(1);
                break;
            case R.id.open_account_tv_agreement:
                toAgreement(0);
                break;
        }
    }

    private void getProvinceCity(View v) {
        // The picker needs the bank code, so the user must pick a bank first. The picker is handed
        // mBankAddressTv, whose text next() later splits into province and city.
        if (bank_serial != null && !TextUtils.isEmpty(bank_serial)) {
            ProvinceCityPicker provinceCityPicker = new ProvinceCityPicker();
            provinceCityPicker.showPopupWindow(this, v, mBankAddressTv, bank_serial, width, height);
        } else {
            showMessage("请选择银行");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 that carries data counts as a bank choice; any other result leaves
        // the bank name and code unchanged.
        if (resultCode == 100 && data != null) {
            String bank_name = data.getStringExtra("bank_name");
            bank_serial = data.getStringExtra("bank_serial");
            mBankNameTv.setText(bank_name);
            if ("CMB".equals(bank_serial)) {// 招商银行
                mBankAgreementTv.setVisibility(View.VISIBLE);
                // Showing the extra agreement link also clears the tick, so the user must agree
                // again after seeing it. For other banks the current tick is kept.
                selected(false);
            } else {
                mBankAgreementTv.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击下一步跳转到验证码验证界面
     */
    private void next() {
        String real_name = mRealNameEt.getText().toString().trim();
        String id_card = mIdCardEt.getText().toString().trim();
        String bankCardStr = mBankNameEt.getText().toString().trim();
        String phoneStr = mPhoneNumberEt.getText().toString().trim();
        String addressStr = mBankAddressTv.getText().toString().trim();
        String province = null;
        String city = null;
        // Checks run top to bottom and stop at the first failure, each showing one message. A
        // blank name or ID number also clears that field and moves focus to it.
        if (TextUtils.isEmpty(real_name)) {
            showMessage("真实姓名不能为空");
            mRealNameEt.setText("");
            getFocus(mRealNameEt);
        } else if (TextUtils.isEmpty(id_card)) {
            showMessage("身份证号不能为空");
            mIdCardEt.setText("");
            getFocus(mIdCardEt);
        } else if (id_card.length() != 18) {
            showMessage("身份证号18位");
        } else if (TextUtils.isEmpty(bank_serial)) {
            showMessage("没有选择银行");
        } else if (TextUtils.isEmpty(bankCardStr)) {
            getFocus(mBankNameEt);
            showMessage("银行账号不能为空");
        } else if (TextUtils.isEmpty(addressStr)) {
            showMessage("请选择开卡省份和城市");
        } else if (!RegularUtils.isPhoneNum(phoneStr)) {
            showMessage(getString(R.string.error_message_register_phone));
            mPhoneNumberEt.setText("");
            getFocus(mPhoneNumberEt);
        } else if (TextUtils.isEmpty(phoneStr)) {
            getFocus(mPhoneNumberEt);
            showMessage(getString(R.string.hint_message_phone));
        } else {
            if (addressStr != null) {
                // The address text is split on a hyphen: "Guangdong-Shenzhen" gives province
                // "Guangdong" and city "Shenzhen". Text with no hyphen or with two hyphens leaves
                // both null, and they are still passed on.
                String[] strs = addressStr.split("-");
                if (strs != null && strs.length == 2) {
                    province = strs[0];
                    city = strs[1];
                }
            }
            getVcode(real_name, id_card, bankCardStr, phoneStr, province, city);
        }
    }

    private void getVcode(final String real_name, final String id_card, final String bankCardStr, final String phoneStr, final String province, final String city) {
        // The phone is checked again here before any network call, so this method does not rely on
        // next() having validated it.
        if (TextUtils.isEmpty(phoneStr)) {
            showMessage("获取不到手机号");
        } else if (RegularUtils.isPhoneNum(phoneStr)) {
            showLoading();
            OpenAccountService.openAcconutSms(real_name, phoneStr, id_card, bank_serial, bankCardStr, new DefaultHttpResponseHandler<GetReqSerialBean>() {


                @Override
                public void onSuccess(int statusCode, GetReqSerialBean reqSerialBean) {
                    // Only a true success flag moves on. The request serial from the response is
                    // passed with every entered value to the confirmation screen, and a false flag
                    // shows nothing.
                    if (reqSerialBean.success) {
                        final String req_serial = reqSerialBean.data.req_serial;
                        OpenFundAccountConfirmActivity.invoke(OpenFundDealAccountActivity.this, routeId, real_name, id_card, bank_serial, phoneStr, bankCardStr, province, city, req_serial);
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {
                    if (error != null && !error.success) {
                        // Each entry's message list is joined with newlines and shown as its own
                        // message, so two entries give two messages. For ["a", "b"] the text
                        // builds as "a\nb\n", and the last newline is cut to give "a\nb". Entries
                        // with a null or empty list are skipped.
                        Set<Map.Entry<String, ArrayList<String>>> messages = error.messages.entrySet();
                        for (Map.Entry<String, ArrayList<String>> item : messages) {
                            String showStr = "";
                            if (item.getValue() != null && item.getValue().size() > 0) {
                                for (String str : item.getValue()) {
                                    showStr += str + "\n";
                                }
                                if (showStr.length() > 0)
                                    showMessage(showStr.substring(0, showStr.length() - 1));
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                }
            });
        } else {
            showMessage(getString(R.string.error_message_register_phone));
        }
    }

    private LoadingDialogFragment fragment;

    /**
     * One dialog instance is created lazily and reused. The isAdded check keeps a second request
     * from showing it twice while it is still up.
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager fragmentms = getSupportFragmentManager();
            // When the fragment is a DialogFragment, it is shown through the analytics agent with
            // the same manager and tag.
            if (!(fragment instanceof DialogFragment)) {
                fragment.show(fragmentms, "OpenFundAccountConfirmActivityLoading");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) fragment, fragmentms, "OpenFundAccountConfirmActivityLoading");
            }
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
    }


    /**
     * 同意与不同意
     *
     * @param isNext
     */
    private void selected(boolean isNext) {
        // The icon, the button background and canNext are always set together, so the button's
        // look matches whether next() can run.
        if (isNext)
            mSelectedIv.setImageResource(R.drawable.icon_auto_selected);
        else
            mSelectedIv.setImageResource(R.drawable.icon_auto_no_selected);
        if (isNext)
            mNextBt.setBackgroundResource(R.drawable.normal_button_background);
        else
            mNextBt.setBackgroundResource(R.drawable.button_no_click_background);
        canNext = isNext;
    }

    /**
     * 跳转协议
     *
     * @param weburl
     */
    private void toAgreement(int weburl) {
        Bundle bundle = new Bundle();
        // 0 opens the trade agreement and 1 opens the bank-specific agreement, both as pages under
        // Constants.HOST. Any other value puts no extras in the bundle.
        if (weburl == 0) {
            bundle.putString("weburl", Constants.HOST + "/agreement/trade_agreement");
            bundle.putString("title_name", "基金交易协议");
        } else if (weburl == 1) {
            bundle.putString("weburl", Constants.HOST + "/agreement/cmb_agreement");
            bundle.putString("title_name", getString(R.string.message_cmb_agreement));
        }
        toIntent(WebActivity.class, bundle);
    }
}
