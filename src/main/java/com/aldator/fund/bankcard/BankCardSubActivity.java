/*
 * Collects a replacement card's number, opening province and city, phone and SMS code, and submits
 * them for the trade account of the card passed in the "bank_sub" extra. setUpView copies
 * trade_account and bank_serial from that card: bank_serial gates the city picker, and
 * trade_account gates the SMS request. getVcode must succeed before submit, because it stores the
 * req_serial that submit sends, and it also starts a 60-second countdown on the code button. Both
 * requests share one loading dialog that their onFinish closes. A successful submit posts 11 on
 * EventBus and returns to ManageBankActivity.
 */
package com.aldator.fund.bankcard;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.BankCardBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetBankCityBean;
import com.aldator.fund.domain.network.GetReqSerialBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.BankCardService;
import com.aldator.fund.utils.ProvinceCityPicker;
import com.aldator.oldpage.utils.RegularUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class BankCardSubActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView title_item_back, title_item_message, sub_card_tv_getvcode, sub_card_tv_bank_name, sub_card_tv_open_bank_address;
    private EditText sub_card_et_bank_number, sub_card_et_phone_number, sub_card_et_vcode;
    private Button sub_card_bt_submit;
    private ImageView sub_card_tv_bank_img;
    /**
     * Set only in setUpView. It stays null when no card arrives, the card has no bank_info, or the
     * card number has 4 or fewer characters.
     */
    private String bank_serial;
    /**
     * Filled under the same conditions as bank_serial; while it is empty, getVcode stops before
     * any request.
     */
    private String trade_account;
    /**
     * Written only by a successful SMS request. submit refuses to run while it is empty, and each
     * new request replaces the previous value.
     */
    private String req_serial;
    /**
     * Created lazily by showLoading and reused by every request and by onPause.
     */
    private LoadingDialogFragment fragment;
    /**
     * Seconds left in the resend countdown. The runnable counts it down to 0 and then resets it to
     * 60.
     */
    private int second = 60;
    /**
     * Built without a Looper argument while the activity is constructed on the main thread, so
     * postDelayed runs the countdown on the UI thread.
     */
    private Handler mHandler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_displace_card);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        sub_card_tv_getvcode = (TextView) findViewById(R.id.sub_card_tv_getvcode);
        sub_card_tv_bank_name = (TextView) findViewById(R.id.sub_card_tv_bank_name);
        sub_card_tv_open_bank_address = (TextView) findViewById(R.id.sub_card_tv_open_bank_address);
        sub_card_et_bank_number = (EditText) findViewById(R.id.sub_card_et_bank_number);
        sub_card_et_phone_number = (EditText) findViewById(R.id.sub_card_et_phone_number);
        sub_card_et_vcode = (EditText) findViewById(R.id.sub_card_et_vcode);
        sub_card_bt_submit = (Button) findViewById(R.id.sub_card_bt_submit);
        sub_card_tv_bank_img = (ImageView) findViewById(R.id.sub_card_tv_bank_img);
    }

    @Override
    protected void setUpView() {
        BankCardBean mBankCardBean = (BankCardBean) getIntent().getSerializableExtra("bank_sub");
        if (mBankCardBean != null && mBankCardBean.bank_info != null) {
            String bank_name = mBankCardBean.bank_info.name;
            // A card number of 4 or fewer characters leaves the image, name and both serial fields
            // unset, so the picker and getVcode later stop with a message.
            if (mBankCardBean.bank_card.length() > 4) {
                ImageLoader.getInstance().displayImage(mBankCardBean.bank_info.img, sub_card_tv_bank_img);
                sub_card_tv_bank_name.setText(bank_name);
                trade_account = mBankCardBean.trade_account;
                bank_serial = mBankCardBean.bank_info.serial;
            }
        }
        title_item_message.setText(getString(R.string.title_displace_bankcard));
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        sub_card_bt_submit.setOnClickListener(this);
        sub_card_tv_getvcode.setOnClickListener(this);
        sub_card_tv_open_bank_address.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.sub_card_bt_submit:
                submit();
                break;
            case R.id.sub_card_tv_getvcode:
                getVcode();
                break;
            case R.id.sub_card_tv_open_bank_address:
                getProvinceCity(v);
                break;
        }
    }

    private void getProvinceCity(View v) {
        // A null or empty serial means no usable card came with the intent, so no city list can be
        // fetched.
        if (bank_serial == null || TextUtils.isEmpty(bank_serial)) {
            showMessage("请选择银行");
            return;
        }
        // The picker takes the bank's city list, fetched for bank_serial before it opens.
        final View anchor = v;
        BankCardService.supportCities(bank_serial, new DefaultHttpResponseHandler<GetBankCityBean>() {
            @Override
            public void onSuccess(int statusCode, GetBankCityBean bean) {
                // The picker opens only for a successful, non-empty list. A failure or an empty
                // list leaves the address text unchanged with no message.
                if (bean.success && bean.data != null && bean.data.size() > 0) {
                    new ProvinceCityPicker().showPopupWindow(BankCardSubActivity.this, anchor, sub_card_tv_open_bank_address, bean.data, width, height);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void submit() {
        String phone = sub_card_et_phone_number.getText().toString().trim();
        String bankcard = sub_card_et_bank_number.getText().toString().trim();
        String phone_code = sub_card_et_vcode.getText().toString().trim();
        String address = sub_card_tv_open_bank_address.getText().toString().trim();
        // Both stay null unless the address text splits into exactly two parts, and they are then
        // sent as null.
        String provice = null;
        String city = null;
        // Checks run in this order: card number, address, phone, code, req_serial. The first
        // failure shows one message and returns without a request.
        if (TextUtils.isEmpty(bankcard)) {
            getFocus(sub_card_et_bank_number);
            showMessage("银行帐号不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showMessage("请选择开卡省份和城市");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            getFocus(sub_card_et_phone_number);
            showMessage(getString(R.string.hint_message_phone));
            return;
        }
        if (TextUtils.isEmpty(phone_code)) {
            getFocus(sub_card_et_vcode);
            showMessage("验证码不能为空");
            return;
        }
        // Only a successful getVcode in this activity instance sets req_serial, so typing a code
        // without requesting one fails here.
        if (TextUtils.isEmpty(req_serial)) {
            showMessage("请重新获取验证码");
            return;
        }
        if (address != null) {
            // For "A-B", split gives ["A","B"], so provice is "A" and city is "B". For "A-B-C"
            // there are three parts, so both stay null.
            String[] strarr = address.split("-");
            if (strarr != null && strarr.length == 2) {
                provice = strarr[0];
                city = strarr[1];
            }
        }
        // Closed in onFinish, and also by onPause if the screen leaves first.
        showLoading();
        BankCardService.subBankCard(trade_account,bankcard,phone,phone_code,req_serial,provice,city,new DefaultHttpResponseHandler<ReceiveHeader>(){
            @Override
            public void onSuccess(int statusCode, ReceiveHeader mReceiveHeader) {
                // A response with success false shows nothing; only onFinish's dismiss runs.
                if (mReceiveHeader.success){
                    showMessage("换卡成功");
                    // Posts the Integer 11 to EventBus subscribers before popAllToActivity returns
                    // to ManageBankActivity.
                    EventBus.getDefault().post(11);
                    popAllToActivity(ManageBankActivity.class);
                }
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                if (errorInfo != null && !errorInfo.success) {
                    // Each key with a non-empty list gets its own message. Its lines are joined
                    // with "\n", and the substring drops the last one; for example ["a","b"]
                    // becomes "a\nb\n", then "a\nb".
                    for (Map.Entry<String, ArrayList<String>> item : errorInfo.messages.entrySet()) {
                        if (item.getValue() != null && item.getValue().size() > 0) {
                            String dialog_str = "";
                            for (String str : item.getValue()) {
                                dialog_str += str + "\n";
                            }
                            if (dialog_str.length() > 0) {
                                showMessage(dialog_str.substring(0, dialog_str.length() - 1));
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

    private void getVcode() {
        String mPhone = sub_card_et_phone_number.getText().toString().trim();
        String bankcard = sub_card_et_bank_number.getText().toString().trim();
        // Checks run in this order: phone present, card selected, card number present, phone
        // format. The first failure shows a message and returns.
        if (TextUtils.isEmpty(mPhone)) {
            showMessage(getString(R.string.hint_message_phone));
            return;
        }
        if (TextUtils.isEmpty(trade_account) || trade_account == null) {
            showMessage("请选择银行");
            return;
        }
        if (TextUtils.isEmpty(bankcard)) {
            getFocus(sub_card_et_bank_number);
            showMessage("银行帐号不能为空");
            return;
        }
        // An invalid number is also cleared from the field, so the user must retype it.
        if (!RegularUtils.isPhoneNum(mPhone)) {
            showMessage(getString(R.string.error_message_register_phone));
            sub_card_et_phone_number.setText("");
            return;
        }
        showLoading();
        BankCardService.subBankCardSms(trade_account,bankcard,mPhone,new DefaultHttpResponseHandler<GetReqSerialBean>(){

            @Override
            public void onSuccess(int statusCode, GetReqSerialBean getReqSerialBean) {
                if (getReqSerialBean.success){
                    // This is the serial that submit sends with the typed code.
                    req_serial = getReqSerialBean.data.req_serial;
                    showMessage("验证码已发送");
                    getFocus(sub_card_et_vcode);
                    // Starts the button countdown only after the code was sent.
                    changeVerificationText();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                if (errorInfo != null && !errorInfo.success) {
                    for (Map.Entry<String, ArrayList<String>> item : errorInfo.messages.entrySet()) {
                        if (item.getValue() != null && item.getValue().size() > 0) {
                            String dialog_str = "";
                            for (String str : item.getValue()) {
                                dialog_str += str + "\n";
                            }
                            if (dialog_str.length() > 0) {
                                showMessage(dialog_str.substring(0, dialog_str.length() - 1));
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
     * The first tick runs one second later, so the button stays clickable during that second.
     */
    private void changeVerificationText() {
        mHandler.postDelayed(runnable, 1000);
    }


    /**
     * Each tick with second above 0 disables the button, shows the count and reschedules itself.
     * Starting from 60, it shows 60 down to 1 over 60 ticks, and the next tick re-enables the
     * button, restores 60 and shows the retry text.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (second > 0) {
                sub_card_tv_getvcode.setClickable(false);
                sub_card_tv_getvcode.setText(second + "s后重新获取");
                second--;
                mHandler.postDelayed(this, 1000);
            } else {
                sub_card_tv_getvcode.setClickable(true);
                second = 60;
                sub_card_tv_getvcode.setText("重新获取");
            }
        }
    };

    /**
     * The dialog is added only when it is not already added and the activity is not finishing, so
     * repeated calls show a single dialog. Both branches show it under the same tag; the
     * instanceof check picks whether VdsAgent does the showing.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (!(fragment instanceof DialogFragment)) {
                fragment.show(fragmentManager, "bankcardaddactivity");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) fragment, fragmentManager, "bankcardaddactivity");
            }
        }
    }

    /**
     * dismissAllowingStateLoss allows this to run after state is saved, as in onPause or in a
     * network callback arriving late.
     */
    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        // Closes the loading dialog whenever the screen leaves the foreground, even while a
        // request is still pending.
        dismissLoading();
        super.onPause();
    }

}
