/*
 * Runs the password-reset screen: the user enters a phone number, asks for a verification code,
 * types the code and a new password of at least six characters, then submits. findViewId binds the
 * views, setUpView may hide the code controls for one reviewing channel, and setListener wires
 * clicks and focus changes. Asking for a code calls UserService.forgot; on success, a Runnable
 * posted once a second on mHandler keeps the request label disabled while it counts down. The
 * fields second and isClick carry that countdown state between the click handler, the request
 * callbacks and the Runnable. Submitting checks the input in order, then calls UserService.verify
 * and, on success, records login flags and opens MainActivity.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxiaoke.packer.helper.PackerNg;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.UserService;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.fund.view.SplitPhoneEditText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class ForgetPasswordActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.forget_tv_getvcode)
    TextView mGetVcodeTv;
    @BindView(R.id.forget_et_password)
    EditText mPasswordEt;
    @BindView(R.id.forget_et_vcode)
    EditText mVcodeEt;
    @BindView(R.id.forget_et_phone)
    SplitPhoneEditText mPhoneEt;
    @BindView(R.id.forget_bt_login)
    Button mForgetBt;
    @BindView(R.id.forget_left_back_ibt)
    ImageButton mBackIbt;
    @BindView(R.id.forget_view_line_phone)
    View mPhoneLine;
    @BindView(R.id.forget_view_line_password)
    View mPasswordLine;
    @BindView(R.id.forget_view_line_vcode)
    View mVCodeLine;
    @BindView(R.id.forget_edit_delete_ibt)
    ImageButton mDeleteIbt;
    @BindView(R.id.forget_edit_display_ibt)
    ImageButton mDisplayIbt;
    @BindView(R.id.rl_phone)
    View rl_phone;
    @BindView(R.id.rl_code)
    View rl_code;

    /**
     * Seconds left in the countdown; the Runnable decrements it once per tick and resets it to 60
     * when it reaches zero.
     */
    private int  second=60;
    private String passwordStr;
    /**
     * Filled only by the SplitPhoneEditText phone listener, not read back from the field's text.
     */
    private String phoneStr;
    /**
     * Also set true while a code request is pending, so onClick skips getVcode both during the
     * request and during the countdown.
     */
    private boolean isClick = false;//倒计时的状态
    /**
     * Means the next toggle shows the password in plain text; showPasswordChanged flips it after
     * each use.
     */
    private boolean isDisplay=true;
    /**
     * True only when the app is reviewing and the channel matches; code entry is then hidden and
     * skipped during submit.
     */
    private boolean isHide;
    /**
     * Each tick shows the current count, decrements it and re-posts itself one second later.
     * Starting at 60, the label reads 60 down to 1 over sixty ticks, and the 61st tick finds 0,
     * restores the label, re-enables clicks and resets second to 60.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (second > 0) {
                mGetVcodeTv.setClickable(false);
                mGetVcodeTv.setText(second + "s后重新获取");
                second--;
                mHandler.postDelayed(this, 1000);
                isClick = true;
            } else {
                mGetVcodeTv.setClickable(true);
                second = 60;
                mGetVcodeTv.setText("重新获取");
                isClick = false;
            }

        }
    };
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        String marketChannel = PackerNg.getChannel(this);
        // The channel is read from the installed package via PackerNg and compared by exact
        // string.
        isHide = FundApplication.isReviewing() && TextUtils.equals("huawei", marketChannel);
        if (isHide) {
            mGetVcodeTv.setVisibility(View.GONE);
            mDeleteIbt.setVisibility(View.GONE);
            rl_code.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        mBackIbt.setOnClickListener(this);
        mForgetBt.setOnClickListener(this);
        mGetVcodeTv.setOnClickListener(this);
        mDisplayIbt.setOnClickListener(this);
        mDeleteIbt.setOnClickListener(this);

        // Keeps phoneStr in step with the phone field; submit and getVcode read only phoneStr.
        mPhoneEt.setCurrentPhoneListener(new SplitPhoneEditText.CurrentPhone() {
            @Override
            public void getCurrentPhone(String phone) {
                phoneStr = phone;
            }

            @Override
            public void getPhoneLength(int length) {

            }

        });

        // Focus on the phone, code and password fields selects setMode 0, 1 and 2 respectively.
        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setMode(0);
                }
            }
        });

        mVcodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setMode(1);
                }
            }
        });
        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setMode(2);
                }
            }
        });
        // Called with the initial true, so the password starts out shown in plain text and
        // isDisplay becomes false.
        showPasswordChanged(isDisplay);
    }

    /**
     * Darkens the underline of the focused field and lightens the other two. The show-password
     * button appears only for mode 2. The clear button appears only for mode 0 and only when code
     * entry is not hidden: for mode 1, both 1 < 2 and 1 <= 0 being false hides both buttons.
     */
    private void setMode(int mode) {
        switch (mode) {
            case 0:
                mPhoneLine.setBackgroundColor(getResources().getColor(R.color.color_4a4a4a));
                mPasswordLine.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
                mVCodeLine.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
                break;
            case 1:
                mVCodeLine.setBackgroundColor(getResources().getColor(R.color.color_4a4a4a));
                mPasswordLine.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
                mPhoneLine.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
                break;
            case 2:
                mPasswordLine.setBackgroundColor(getResources().getColor(R.color.color_4a4a4a));
                mPhoneLine.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
                mVCodeLine.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
                break;
        }
        mDisplayIbt.setVisibility(mode < 2 ? View.GONE : View.VISIBLE);
        mDeleteIbt.setVisibility(mode <= 0 && !isHide ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the argument, not the field, to choose the mode, then stores the opposite in the field
     * so the next call toggles back.
     */
    private void showPasswordChanged(boolean isDisplay) {
        if(isDisplay) {
            mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.isDisplay=false;
            mDisplayIbt.setImageResource(R.drawable.icon_edittext_display);
        }else{
            mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            this.isDisplay=true;
            mDisplayIbt.setImageResource(R.drawable.icon_edittext_no_display);
        }
        // Moves the caret to the end of the existing text after the input type changes.
        Editable etext = mPasswordEt.getText();
        Selection.setSelection(etext, etext.length());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_left_back_ibt:
                Back();
                break;
            case R.id.forget_bt_login:
                submit();
                break;
            case R.id.forget_tv_getvcode:
                // Blocks a second code request while one is pending or the countdown is running.
                if (!isClick) {
                    getVcode();
                }
                break;
            case R.id.forget_edit_display_ibt:
                showPasswordChanged(isDisplay);
                break;
            case R.id.forget_edit_delete_ibt:
                mPhoneEt.setText("");
                break;
        }
        // Runs after every branch, so each click on a listened view is reported to the analytics
        // helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks run in a fixed order, and the first failure focuses its field, shows a message and
     * stops: empty phone, then empty code unless hidden, then password shorter than six
     * characters. For example, the password "abc12" has length 5 and is rejected before any
     * network call. Phone format is checked last.
     */
    private void submit() {
        passwordStr = mPasswordEt.getText().toString();
        String vcode = mVcodeEt.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            getFocus(mPhoneEt);
            showMessage(getString(R.string.hint_message_phone));
            return;
        }
        if (!isHide) { // huawei不需要输入验证码，隐藏输入框
            if (TextUtils.isEmpty(vcode)) {
                getFocus(mVcodeEt);
                showMessage(getString(R.string.hint_message_vcode));
                return;
            }
        }
        // The code string is still sent to verify when code entry is hidden, even if it is empty.
        if (passwordStr.length() < 6) {
            getFocus(mPasswordEt);
            showMessage(getString(R.string.error_message_password_number));
            return;
        }

        if (RegularUtils.isPhoneNum(phoneStr)) {
            UserService.verify(phoneStr, passwordStr, vcode, new DefaultHttpResponseHandler<GetUserBean>() {

                @Override
                public void onSuccess(int statusCode, GetUserBean bean) {
                    // Only a success flag in the body triggers the flags, the integer 2 event on
                    // EventBus and navigation; otherwise nothing is shown.
                    if (bean.success) {
                        showMessage("修改完成");
                        FundApplication.setSharedPreferences("can_login", true);//登录
                        FundApplication.setSharedPreferences("isloginByDevice", true);
                        EventBus.getDefault().post(2);
                        toIntent(MainActivity.class);
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {
                    if (error != null && !error.success) {
                        // Shows one message per non-empty entry, joining its lines with newlines
                        // and trimming the last: ["a", "b"] builds "a\nb\n" and shows "a\nb".
                        for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                            if (entry.getValue() == null || entry.getValue().size() <= 0) continue;
                            String str = "";
                            for (String single : entry.getValue()) {
                                str += single + "\n";
                            }
                            if (str.length() > 0) showMessage(str.substring(0, str.length() - 1));
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            // An invalid number clears the phone field and refocuses it before anything is sent.
            showMessage(getString(R.string.error_message_register_phone));
            mPhoneEt.setText("");
            getFocus(mPhoneEt);
        }
    }

    /**
     * Validates the phone like submit, then disables the label before the request so repeated taps
     * cannot send duplicate requests.
     */
    private void getVcode() {
        if(TextUtils.isEmpty(phoneStr)){
            showMessage(getString(R.string.hint_message_phone));
            return;
        }
        if (RegularUtils.isPhoneNum(phoneStr)) {
            isClick = true;
            mGetVcodeTv.setClickable(false);
            UserService.forgot(phoneStr, new DefaultHttpResponseHandler<GetUserBean>() {
                // Belongs to this one request's handler and records whether onSuccess began the
                // countdown.
                private boolean countdownStarted = false;

                @Override
                public void onSuccess(int statusCode, GetUserBean bean) {
                    isClick = true;
                    countdownStarted = true;
                    showMessage("验证码已发送");
                    getFocus(mVcodeEt);
                    // Starts the ticking; the label keeps its disabled state while the countdown
                    // runs.
                    changeVerificationText();
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {
                    if (error != null && !error.success) {
                        for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                            if (entry.getValue() == null || entry.getValue().size() <= 0) continue;
                            String str = "";
                            for (String single : entry.getValue()) {
                                str += single + "\n";
                            }
                            if (str.length() > 0) showMessage(str.substring(0, str.length() - 1));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Unblocks the label unless the countdown started; the countdown unblocks it
                    // when it ends.
                    if (!countdownStarted) {
                        isClick = false;
                        mGetVcodeTv.setClickable(true);
                    }
                }
            });
        } else {
            // Unlike submit, this clears the phone field without moving focus to it.
            showMessage(getString(R.string.error_message_register_phone));
            mPhoneEt.setText("");
        }
    }

    /**
     * Posts the first tick after one second, so the countdown text appears a second after the
     * success message.
     */
    private void changeVerificationText() {
        mHandler.postDelayed(runnable, 1000);
    }
}
