/*
 * Drives the phone registration screen: it collects a phone number, an SMS verification code and a
 * password, checks them locally in a fixed order, and sends them to the register call. On success
 * it stores the returned user in shared preferences, opens the main screen and, if one was passed
 * in, a follow-up URL. One click listener dispatches on view id, and focus listeners recolour the
 * field underlines and toggle the helper buttons. phoneStr is filled by the phone field's
 * callback; isClick and second are shared between the verification request callbacks and a
 * countdown runnable posted on mHandler. isHide hides the code row in one review/channel case and
 * lets registration skip the code check.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.licaigc.trace.Track;
import com.mcxiaoke.packer.helper.PackerNg;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.UserBean;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.UserService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.DisplayUtil;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.fund.view.SplitPhoneEditText;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.register_left_back_ibt)
    ImageButton mBackIbt;
    @BindView(R.id.register_tv_getvcode)
    TextView mGetVcodeTv;
    @BindView(R.id.register_tv_login)
    TextView mLoginTv;
    @BindView(R.id.register_et_password)
    EditText mPasswordEt;
    @BindView(R.id.register_et_vcode)
    EditText mVcodeEt;
    @BindView(R.id.register_et_phone)
    SplitPhoneEditText mPhoneEt;
    @BindView(R.id.register_bt_register)
    Button mRegisterBt;
    @BindView(R.id.register_view_line_phone)
    View mPhoneLine;
    @BindView(R.id.register_view_line_password)
    View mPasswordLine;
    @BindView(R.id.register_view_line_vcode)
    View mVCodeLine;
    @BindView(R.id.register_edit_delete_ibt)
    ImageButton mDeleteIbt;
    @BindView(R.id.register_edit_display_ibt)
    ImageButton mDisplayIbt;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.rl_phone)
    View rl_phone;
    @BindView(R.id.rl_code)
    View rl_code;

    /**
     * Set only through the SplitPhoneEditText callback, not read from the field's text, so it
     * stays null until that callback fires.
     */
    private String phoneStr;// 电话号
    private String passwordStr;// 密码
    /**
     * Seconds left in the resend countdown; the runnable decrements it once per tick and resets it
     * to 60 when it reaches 0.
     */
    private int second = 60;// 获取验证码倒计时
    /**
     * Set before a verify request is sent; cleared by that request's onFinish if no countdown
     * started, otherwise by the runnable when the countdown ends.
     */
    private boolean isClick = false;//是否处于验证码倒计时（以便将获取验证码按钮与倒计时文件区分开）
    /**
     * Target opened after a successful registration; null when the intent carries no "login_next"
     * extra.
     */
    private String nextUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        nextUrl = getIntent().getStringExtra("login_next");
        boolean is_push = getIntent().getBooleanExtra("is_push", false);
        lock(is_push);

        // Html.fromHtml renders the font tag, so only the login word is drawn in the darker
        // colour.
        String content = "已有账户？<font color=\"#4A4A4A\">登录</font>";
        mLoginTv.setText(Html.fromHtml(content));

        String channel = PackerNg.getChannel(this);
        // True only while the app reports review mode and the build channel equals "huawei";
        // besides hiding the code button, the delete button and the code row here, setMode keeps
        // the delete button hidden and register skips the empty-code check.
        isHide = FundApplication.isReviewing() && TextUtils.equals("huawei", channel);
        if (isHide) {
            mGetVcodeTv.setVisibility(View.GONE);
            mDeleteIbt.setVisibility(View.GONE);
            rl_code.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        mBackIbt.setOnClickListener(this);
        mRegisterBt.setOnClickListener(this);
        mGetVcodeTv.setOnClickListener(this);
        mLoginTv.setOnClickListener(this);
        mDisplayIbt.setOnClickListener(this);
        mDeleteIbt.setOnClickListener(this);
        ll_agree.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);

        // Only the current number is used; the length callback is left empty.
        mPhoneEt.setCurrentPhoneListener(new SplitPhoneEditText.CurrentPhone() {
            @Override
            public void getCurrentPhone(String s) {
                phoneStr = s;
            }

            @Override
            public void getPhoneLength(int i) {

            }
        });
        // Phone, code and password fields map to modes 0, 1 and 2. Losing focus does nothing,
        // because the field that gains focus repaints all three underlines.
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
        // isDisplay starts false, so this first call puts the password field in masked mode and
        // sets isDisplay to true.
        showPasswordChanged(isDisplay);
    }

    @Override
    protected void onResume() {
        SensorsAPIWrapper.track("SignUpEntrance");
        super.onResume();
    }

    /**
     * Draws the focused field's underline in 4a4a4a and the other two in ebebeb. The show/hide
     * button appears only in mode 2, and the delete button appears only in mode 0 when isHide is
     * false. A mode outside 0 to 2 changes no colours but still applies those visibility rules.
     */
    private void setMode(int mode){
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
     * Holds what the next showPasswordChanged call will do: true means the next call reveals the
     * password, false means it masks it.
     */
    private boolean isDisplay = false;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_left_back_ibt:
                Back();
                break;
            case R.id.register_bt_register:
                register();
                break;
            case R.id.register_tv_getvcode:
                // While a request or countdown is active, taps are ignored, so a second verify
                // request cannot start.
                if (!isClick)
                    getVcode();
                break;
            case R.id.register_tv_login:
                toLogin(LoginRouter.ROUTER_MAIN.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                break;
            case R.id.register_edit_display_ibt:
                showPasswordChanged(isDisplay);
                break;
            case R.id.register_edit_delete_ibt:
                mPhoneEt.setText("");
                break;
            case R.id.ll_agree:
                // Toggling from the whole row lets a tap anywhere on it change the checkbox.
                cb_agree.setChecked(!cb_agree.isChecked());
                break;
            case R.id.tv_agree:
                DispatchUtils.open(this, getString(R.string.url_user_protocol), false, false);
                break;
            case R.id.tv_privacy:
                String privacyUrl = Constants.HOST + "/mobile/privacy/index.html";
                DispatchUtils.open(this, privacyUrl, false, false);
                break;
        }
        // Runs after the switch, so every click is tracked, including taps ignored by the isClick
        // check.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 是否可见变化
     **/
    private void showPasswordChanged(boolean isDisplay) {
        // Trace: isDisplay false gives a masked field, the flag becomes true and the icon becomes
        // no_display; the next tap passes true, shows the text and sets the flag back to false.
        if (isDisplay) {
            mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.isDisplay = false;
            mDisplayIbt.setImageResource(R.drawable.icon_edittext_display);
        } else {
            mPasswordEt.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.isDisplay = true;
            mDisplayIbt.setImageResource(R.drawable.icon_edittext_no_display);
        }
        // Moving the selection to the text length keeps the cursor at the end after the input type
        // changes.
        Editable etext = mPasswordEt.getText();
        Selection.setSelection(etext, etext.length());
    }

    private boolean isHide;
    /**
     * 注册
     */
    private void register() {
        // Checks run in order: phone empty, code empty (unless isHide), password under 6
        // characters, agreement unchecked, then phone format. The first failing check shows a
        // message, tracks SignUp as failed with that message and stops. The password is not
        // trimmed, so spaces count toward the six characters.
        passwordStr = mPasswordEt.getText().toString();
        String vcode = mVcodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            getFocus(mPhoneEt);
            showMessage(getString(R.string.hint_message_phone));
            SensorsAPIWrapper.track("SignUp","success",false,"msg",getString(R.string.hint_message_phone));
            return;
        }
        if (!isHide && TextUtils.isEmpty(vcode)) {
            getFocus(mVcodeEt);
            showMessage(getString(R.string.hint_message_vcode));
            SensorsAPIWrapper.track("SignUp","success",false,"msg",getString(R.string.hint_message_vcode));
            return;
        }
        if (passwordStr.length() < 6) {
            getFocus(mPasswordEt);
            showMessage(getString(R.string.error_message_password_number));
            SensorsAPIWrapper.track("SignUp","success",false,"msg",getString(R.string.error_message_password_number));
            return;
        }
        // This check hides the keyboard instead of moving focus, since no input field is at fault.
        if (!cb_agree.isChecked()) {
            showMessage("请点击同意《用户协议》《隐私政策》");
            DisplayUtil.hideKeyboard(this);
            SensorsAPIWrapper.track("SignUp","success",false,"msg","请点击同意《基金豆用户协议与隐私政策》");
            return;
        }
        // The format check runs last, so a malformed number is reported only after every other
        // field passes; it clears the phone field and refocuses it.
        if (RegularUtils.isPhoneNum(phoneStr)) {
            UserService.register(phoneStr, passwordStr, vcode, UserService.getChannel(), new DefaultHttpResponseHandler<GetUserBean>() {
                @Override
                public void onSuccess(int statusCode, GetUserBean getUserBean) {
                    UserBean bean = getUserBean.data;
                    // If success is false or data is null, nothing happens: no message, no stored
                    // login and no navigation.
                    if (getUserBean.success && bean != null) {
                        Track.onRegist(bean.uid);
                        showMessage(getString(R.string.success_message_register));

                        // bean.uid must parse as a decimal number here; otherwise Long.parseLong
                        // throws NumberFormatException.
                        SensorsAPIWrapper.login(Long.parseLong(bean.uid));
                        SensorsAPIWrapper.track("SignUp","success",true);
                        UserService.setChannel("");

                        //把用户切换成已登录状态
                        FundApplication.setSharedPreferences("token", bean.uid);
                        FundApplication.setSharedPreferences("uid", bean.uid);
                        FundApplication.setSharedPreferences("name", bean.name);
                        FundApplication.setSharedPreferences("can_login", bean.can_login);
                        FundApplication.setSharedPreferences("isloginByDevice", true);
                        FundApplication.setSharedPreferences("invite_code", null);
                        AccountService.setMobile(bean.mobile);
                        //注册成功进入主页
                        toIntent(MainActivity.class);
                        //把该用户登录前的意外跳转至该页面
                        if (!TextUtils.isEmpty(nextUrl))
                            DispatchUtils.open(RegisterActivity.this, nextUrl, false, false);
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo errorInfo) {
                    // Each key of messages produces its own message: the key's strings are joined
                    // with newlines and the trailing newline is dropped. For example, ["a","b"]
                    // becomes "a\nb\n" and then "a\nb". Keys with null or empty lists are skipped,
                    // and each shown message is also tracked as a SignUp failure.
                    if (null != errorInfo && !errorInfo.success) {
                        Map<String, ArrayList<String>> errorMap = errorInfo.messages;
                        Iterator iter = errorMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            ArrayList<String> arrayList = (ArrayList<String>) entry.getValue();
                            if (null != arrayList && 0 < arrayList.size()) {
                                String errorMessage = "";
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    String error = (String) it.next();
                                    errorMessage += error + "\n";
                                }
                                // A non-empty list always yields at least one "\n", so this check
                                // passes, and the substring removes exactly that final newline.
                                if (0 < errorMessage.length()) {
                                    showMessage(errorMessage.substring(0, errorMessage.length() - 1));
                                    SensorsAPIWrapper.track("SignUp","success",false,"msg",errorMessage.substring(0, errorMessage.length() - 1));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            showMessage(getString(R.string.error_message_register_phone));
            SensorsAPIWrapper.track("SignUp","success",false,"msg",getString(R.string.error_message_register_phone));
            mPhoneEt.setText("");
            getFocus(mPhoneEt);
        }
    }

    /**
     * 获取验证吗
     */
    private void getVcode() {
        // Returns before touching isClick, so an empty number never blocks a later request.
        if (TextUtils.isEmpty(phoneStr)) {
            showMessage(getString(R.string.hint_message_phone));
            return;
        }

        if (RegularUtils.isPhoneNum(phoneStr)) {
            // Set before the request is sent, so taps made while it is in flight are ignored.
            isClick = true;
            UserService.verify(phoneStr, !FundApplication.isBound(), new DefaultHttpResponseHandler<GetUserBean>() {
                // Per-request flag that only onSuccess sets; onFinish reads it to decide whether
                // isClick must be released.
                private boolean countdownStarted = false;

                @Override
                public void onSuccess(int statusCode, GetUserBean getUserBean) {
                    isClick = true;
                    countdownStarted = true;
                    showMessage("验证码已发送");
                    getFocus(mVcodeEt);
                    // The first countdown tick runs one second later; until the countdown ends,
                    // isClick stays true.
                    changeVerificationText();
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo errorInfo) {
                    // Joins each key's messages as the register failure handler does, but shows
                    // them without tracking.
                    if (null != errorInfo && !errorInfo.success) {
                        Map<String, ArrayList<String>> errorMap = errorInfo.messages;
                        Iterator iter = errorMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            ArrayList<String> arrayList = (ArrayList<String>) entry.getValue();
                            if (null != arrayList && 0 < arrayList.size()) {
                                String errorMessage = "";
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    String error = (String) it.next();
                                    errorMessage += error + "\n";
                                }
                                if (0 < errorMessage.length())
                                    showMessage(errorMessage.substring(0, errorMessage.length() - 1));
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish clears the flag unless the countdown started; the countdown clears it
                    // when it ends.
                    if (!countdownStarted) {
                        isClick = false;
                    }
                }
            });
        } else {
            // Unlike register, this path clears the field without refocusing it and leaves isClick
            // unchanged.
            showMessage(getString(R.string.error_message_register_phone));
            mPhoneEt.setText("");
        }
    }

    /**
     * 设置验证吗倒计时
     */
    private Handler mHandler = new Handler() {
    };
    /**
     * While second is above 0, each run shows the remaining seconds, decrements second and reposts
     * itself 1000 ms later. Starting at 60, runs show 60s down to 1s; the 61st run sees 0, resets
     * second to 60, shows the retry text and re-enables the button, about 61 seconds after
     * onSuccess.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (second > 0) {
                isClick = true;
                // Disabling clicks on the view adds to the isClick check in onClick, so the button
                // ignores taps during the countdown.
                mGetVcodeTv.setClickable(false);
                mGetVcodeTv.setText(second + "s后重新获取");
                second--;
                mHandler.postDelayed(this, 1000);
            } else {
                second = 60;
                mGetVcodeTv.setText("重新获取");
                //修改点击模式
                mGetVcodeTv.setClickable(true);
                isClick = false;
            }
        }
    };

    /**
     * Starts the countdown chain. Because isClick blocks new verify requests until the chain ends,
     * no second chain is posted while one is running.
     */
    private void changeVerificationText() {
        mHandler.postDelayed(runnable, 1000);
    }
}
