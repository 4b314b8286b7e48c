/*
 * Resets the six-digit trade password in two steps. The user first enters an 18-character ID card
 * number to have a verification code sent by SMS, then submits that code with the new password
 * typed twice. After a successful send, a Handler-driven Runnable counts down 60 seconds on the
 * get-code label. The isClick flag is shared by the click handler, the request callbacks and the
 * countdown; it blocks new code requests while one is pending or the countdown runs. Both requests
 * show the same lazily created loading dialog, which request completion and onPause dismiss.
 */
package com.aldator.fund.trade.account;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetResetTradePwBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.OpenAccountService;

import java.util.ArrayList;
import java.util.Map;

/**
 * 重置交易密码
 */
public class ResetTradePasswordActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private TextView title_item_back;
    private TextView title_item_message;
    private TextView reset_trade_pw_tv_phone;
    private TextView reset_trade_pw_tv_getvcode;
    private EditText reset_trade_pw_et_idcard;
    private EditText reset_trade_pw_et_vcode;
    private EditText reset_trade_pw_et_newpw;
    private EditText reset_trade_pw_et_confirmpw;
    private Button reset_trade_pw_bt_submit;
    private LoadingDialogFragment fragment;
    /**
     * Seconds left in the countdown. It is reset to 60 each time it reaches zero, so the next
     * countdown starts full.
     */
    private int second = 60;
    /**
     * True while a code request or its countdown is running; onClick ignores get-code taps while
     * it is set.
     */
    private boolean isClick = false;
    private String mobile;
    private String vcodeStr;
    private String passwordStrNew;
    private String passwordStrConfirm;

    /**
     * One tick per second. While second is above zero, the label is made unclickable, shows the
     * remaining seconds, and the task reposts itself after 1000 ms. Traced from a successful send:
     * the run at 1 s shows 60, the run at 60 s shows 1 and drops second to 0, and the run at 61 s
     * makes the label clickable again, restores 60 and clears isClick.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (second > 0) {
                reset_trade_pw_tv_getvcode.setClickable(false);
                reset_trade_pw_tv_getvcode.setText( second + "s后重新获取");
                second--;
                mHandler.postDelayed(this, 1000);
            } else {
                reset_trade_pw_tv_getvcode.setClickable(true);
                second = 60;
                reset_trade_pw_tv_getvcode.setText("重新获取");
                isClick = false;
            }
        }
    };
    /**
     * Declared after runnable, but it is only read inside run(), which executes after
     * construction, so the field is set by then. The no-argument constructor binds to the looper
     * of the thread creating the activity.
     */
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout first, so the views exist when the base class's onCreate runs.
        setContentView(R.layout.activity_reset_trade_password);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView)findViewById(R.id.title_item_back);
        title_item_message = (TextView)findViewById(R.id.title_item_message);
        reset_trade_pw_tv_phone = (TextView) findViewById(R.id.reset_trade_pw_tv_phone);
        reset_trade_pw_tv_getvcode = (TextView) findViewById(R.id.reset_trade_pw_tv_getvcode);
        reset_trade_pw_et_idcard = (EditText) findViewById(R.id.reset_trade_pw_et_idcard);
        reset_trade_pw_et_vcode = (EditText) findViewById(R.id.reset_trade_pw_et_vcode);
        reset_trade_pw_et_newpw = (EditText) findViewById(R.id.reset_trade_pw_et_newpw);
        reset_trade_pw_et_confirmpw = (EditText) findViewById(R.id.reset_trade_pw_et_confirmpw);
        reset_trade_pw_bt_submit = (Button) findViewById(R.id.reset_trade_pw_bt_submit);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText(R.string.message_reset_trade_password);
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        reset_trade_pw_bt_submit.setOnClickListener(this);
        reset_trade_pw_tv_getvcode.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.reset_trade_pw_bt_submit:
                submit();
                break;
            case R.id.reset_trade_pw_tv_getvcode:
                // Taps during a request or countdown are dropped here. During the countdown the
                // label is also made unclickable.
                if (!isClick) {
                    getVcode();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交重置交易密码
     */
    private void submit() {
        // Only the ID number is trimmed. The code and passwords are taken exactly as typed, so
        // spaces count toward the six characters.
        String idCard = reset_trade_pw_et_idcard.getText().toString().trim();
        vcodeStr = reset_trade_pw_et_vcode.getText().toString();
        passwordStrNew = reset_trade_pw_et_newpw.getText().toString();
        passwordStrConfirm = reset_trade_pw_et_confirmpw.getText().toString();

        // Checks stop at the first failure, focusing the field and showing its prompt. The order
        // is: emptiness of ID, code, new and confirm fields; then a length of exactly 6 for each
        // password, counting characters without checking their kind; then equality.
        if(TextUtils.isEmpty(idCard)){
            getFocus(reset_trade_pw_et_idcard);
            showMessage("请输入身份证号");
            return;
        }
        if(TextUtils.isEmpty(vcodeStr)){
            getFocus(reset_trade_pw_et_vcode);
            showMessage("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(passwordStrNew)) {
            getFocus(reset_trade_pw_et_newpw);
            showMessage("请设置6位密码");
            return;
        }
        if (TextUtils.isEmpty(passwordStrConfirm)) {
            getFocus(reset_trade_pw_et_confirmpw);
            showMessage(getString(R.string.message_modify_confirm_hint));
            return;
        }
        if (passwordStrNew.length() != 6) {
            getFocus(reset_trade_pw_et_newpw);
            showMessage(getString(R.string.error_message_trade_password));
            return;
        }
        if (passwordStrConfirm.length() != 6) {
            getFocus(reset_trade_pw_et_confirmpw);
            showMessage(getString(R.string.error_message_trade_password));
            return;
        }
        if(!passwordStrNew.equals(passwordStrConfirm)){
            getFocus(reset_trade_pw_et_confirmpw);
            showMessage("确认密码和新密码不一致");
            return;
        }
        showLoading();
        // The ID number is checked but not sent; the request carries only the code and the new
        // password. A successful reply shows the confirmation and leaves the screen. A reply
        // without success shows nothing, and onFinish hides the loading dialog in either case.
        OpenAccountService.resetPassword(vcodeStr,passwordStrNew,new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onSuccess(int statusCode, ReceiveHeader data) {
                if(data.success){
                    showMessage(getString(R.string.message_trade_password_reset_success));
                    Back();
                }
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if(null != error && !error.success){
                    // Each error key's messages are joined with newlines and the last newline is
                    // dropped before being shown, so a list of one message shows that message
                    // alone.
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()
                            ) {
                        if(entry.getValue() != null && entry.getValue().size() > 0) {
                            String errorMessage = "";
                            for (String msg : entry.getValue()
                                    ) {
                                errorMessage += msg+"\n";
                            }
                            if(errorMessage.length() > 0) {
                                showMessage(errorMessage.substring(0, errorMessage.length() - 1));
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
     * 获取重置交易密码验证码
     */
    private void getVcode(){
        // The code request needs a non-empty ID of exactly 18 characters after trimming; its
        // content is not checked here.
        String idCard = reset_trade_pw_et_idcard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            showMessage("请输入身份证号");
            getFocus(reset_trade_pw_et_idcard);
            return;
        } else if (idCard.length() != 18) {
            showMessage("身份证号18位");
            getFocus(reset_trade_pw_et_idcard);
            return;
        }
        showLoading();
        // Set before the request goes out, so a second tap cannot start another request while this
        // one is pending.
        isClick = true;
        OpenAccountService.resetPasswordSms(idCard,new DefaultHttpResponseHandler<GetResetTradePwBean>() {
            // Per-request flag that tells onFinish whether the countdown has taken over clearing
            // isClick.
            private boolean countdownStarted = false;

            @Override
            public void onSuccess(int statusCode, GetResetTradePwBean data) {
                if(data.success){
                    isClick = true;
                    countdownStarted = true;
                    // The mobile number from the reply is shown in the confirmation line, and
                    // focus moves to the code field.
                    mobile = data.data.mobile;
                    reset_trade_pw_tv_phone.setText(" 验证码已发送至" + mobile);
                    reset_trade_pw_tv_phone.setVisibility(View.VISIBLE);
                    getFocus(reset_trade_pw_et_vcode);
                    changeVerificationText();
                }else{
                    // An unsuccessful reply hides the phone line, but INVISIBLE keeps its layout
                    // space.
                    reset_trade_pw_tv_phone.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if(null != error && !error.success){
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()
                            ) {
                        if(entry.getValue() != null && entry.getValue().size() > 0) {
                            String errorMessage = "";
                            for (String msg : entry.getValue()
                                    ) {
                                errorMessage += msg+"\n";
                            }
                            if(errorMessage.length() > 0) {
                                showMessage(errorMessage.substring(0, errorMessage.length() - 1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // If no countdown started, because the reply was unsuccessful or the request
                // failed, isClick is cleared so the user can ask again at once. Otherwise the
                // countdown clears it when it reaches zero.
                if (!countdownStarted) {
                    isClick = false;
                }
                dismissLoading();
            }
        });
    }

    /**
     * 修改验证码倒计时
     */
    private void changeVerificationText() {
        // The first tick runs after a one-second delay, so the label keeps its old text for that
        // first second.
        mHandler.postDelayed(runnable, 1000);
    }

    public void showLoading() {
        // The fragment is created once and reused. isAdded prevents showing it a second time when
        // loading is requested while it is already visible.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "resettradepasswordactivity");
        }
    }

    public void dismissLoading() {
        // Does nothing before the first showLoading has created the fragment.
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    protected void onPause() {
        // Pausing hides any loading dialog before the superclass handles the pause.
        dismissLoading();
        super.onPause();
    }

}
