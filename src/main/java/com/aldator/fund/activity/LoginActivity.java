/*
 * Drives a phone-number and password login screen. onCreate sets the layout and registers with
 * EventBus; findViewId binds the views, setUpView reads the launch extras and starts a one-tap
 * quick-login pre-check, and setListener wires the click and focus handlers. Tapping login checks
 * the phone, the password length and the agreement box, then sends the credentials through
 * UserService. Success stores the account fields in shared preferences and routes by the isToMain
 * extra, and failure shows the server's messages. A loading dialog fragment covers the request and
 * is dismissed when the request finishes and on pause.
 */
package com.aldator.fund.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.licaigc.trace.Track;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.EventType;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.UserBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.network.service.UserService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.DisplayUtil;
import com.aldator.fund.utils.FeedbackHelper;
import com.aldator.fund.utils.GrowingIOWrapper;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.fund.view.SplitPhoneEditText;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {
    //返回键
    @BindView(R.id.left_back_ibt)
    ImageButton mBackIbt;
    //忘记密码
    @BindView(R.id.login_tv_findpassword)
    TextView mForgetPasswordTv;
    //注册
    @BindView(R.id.login_tv_register)
    TextView mRegisterTv;
    //登录
    @BindView(R.id.login_bt_login)
    Button mLoginBt;
    //手机号码EditView
    @BindView(R.id.login_et_phone)
    SplitPhoneEditText mPhoneEt;
    //密码EditView
    @BindView(R.id.login_et_password)
    EditText mPasswordEt;

    /**
     * Divider under the phone field; setMode swaps its color with the password divider to mark the
     * active field.
     */
    @BindView(R.id.view_line_phone)
    View mPhoneLine;
    @BindView(R.id.view_line_password)
    View mPasswordLine;
    //清空按钮
    @BindView(R.id.edit_delete_ibt)
    ImageButton mDeleteIbt;
    //显示密码
    @BindView(R.id.edit_display_ibt)
    ImageButton mDisplayIbt;

    /**
     * Agreement checkbox; login refuses to send a request while it is unchecked.
     */
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    /**
     * Row around the checkbox; tapping anywhere on it toggles the box.
     */
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;
    /**
     * Link that opens the user agreement page.
     */
    @BindView(R.id.tv_agree)
    TextView tv_agree;

    /**
     * Link that opens the privacy page under Constants.HOST.
     */
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    private boolean is_push;//是否通过推送跳入
    private String push_content;//推送跳转的链接

    //输入手机号
    private String phoneStr;
    //输入密码
    private String passwordStr;
    //是否显示
    private boolean isDisplay = false;
    /**
     * Read from the "isToMain" extra, defaulting to 0; it picks the route taken after a successful
     * login (0 or 1, 3, 4, or anything else).
     */
    private int isToMain;
    /**
     * When the "isSplash" extra is 1, the back button posts 14 on EventBus before leaving.
     */
    private int isSplash;
    /**
     * Optional target from the "login_next" extra; it is passed to register and quick login, and
     * opened after login in the fallback route.
     */
    private String nextUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist for any setup that
        // super.onCreate sets off.
        setContentView(R.layout.activity_login);
        // Registration is needed for onEventMainThread to receive events; onDestroy removes it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Until this runs, every @BindView field is null.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // Missing extras fall back to 0, false or null, so a plain launch takes the first route
        // after login.
        isToMain = this.getIntent().getIntExtra("isToMain", 0);
        isSplash = this.getIntent().getIntExtra("isSplash", 0);

        is_push = getIntent().getBooleanExtra("is_push", false);
        push_content = getIntent().getStringExtra("push_content");
        nextUrl = getIntent().getStringExtra("login_next");
        // Only the trailing register word gets the darker color.
        mRegisterTv.setText(Html.fromHtml("没有账户？<font color=\"#4A4A4A\">注册</font>"));
        ininJpushQuickLogin();
    }

    private void ininJpushQuickLogin() {
        // Quick login is tried only when the verification SDK reports the device can use it;
        // otherwise the password form is all the user gets.
        if (JVerificationInterface.checkVerifyEnable(this)) {
            //预登录（预取号）
            final long time = System.currentTimeMillis();
            // The result arrives through onResult; only code 7000 opens quick login.
            JVerificationInterface.preLogin(this, 0, new PreLoginListener() {

                @Override
                public void onResult(int code, String content, org.json.JSONObject operatorReturn) {
                    Log.i("GGGGpreLogin", "[ " + code + " ]message=" + content);
                    long endTime = System.currentTimeMillis();
                    long eTime = 0;
                    // The quick login page opens no sooner than DELAY_TIME after the request. For
                    // example, a reply after 500 ms gives eTime = 1300 - 500 = 800, and a reply
                    // after 2000 ms leaves eTime at 0.
                    if (endTime - time < DELAY_TIME) {
                        eTime = DELAY_TIME - (endTime - time);
                    }
                    if (code == 7000) {
                        //如果预取号成功,则开通一键登录功能
                        mLoginBt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // An empty string is passed instead of null when there is no next
                                // URL.
                                QuickLoginActivity.invoke(LoginActivity.this, TextUtils.isEmpty(nextUrl) ? "" : nextUrl);
                            }
                        }, eTime);
                    }
                }
            });
        }
        Log.i("GGGGVerifyEnable", ":" + JVerificationInterface.checkVerifyEnable(this));
    }

    @Override
    protected void setListener() {
        mBackIbt.setOnClickListener(this);
        mLoginBt.setOnClickListener(this);
        mRegisterTv.setOnClickListener(this);
        mForgetPasswordTv.setOnClickListener(this);
        mDisplayIbt.setOnClickListener(this);
        mDeleteIbt.setOnClickListener(this);
        ll_agree.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        // Focus entering the phone field selects phone mode; losing it selects password mode.
        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setMode(hasFocus);

            }
        });
        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Inverted, so the password field gaining focus gives setMode(false), which is
                // password mode.
                setMode(!hasFocus);
            }
        });
        // phoneStr is kept current by this callback, and login reads it instead of the field's
        // text; the length callback is ignored.
        mPhoneEt.setCurrentPhoneListener(new SplitPhoneEditText.CurrentPhone() {
            @Override
            public void getCurrentPhone(String phone) {
                phoneStr = phone;
            }

            @Override
            public void getPhoneLength(int length) {
            }
        });
        // isDisplay starts false, so this first call hides the password and sets isDisplay to
        // true, ready for the next toggle to reveal it.
        showPasswordChanged(isDisplay);  //显示密码的切换
    }

    /**
     * 密码的显示控制
     */
    private void showPasswordChanged(boolean isDisplay) {
        // The flag passed in decides this call's state, and the field is then set to the opposite,
        // so each press of the display button flips between shown and hidden.
        if (isDisplay) {
            mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.isDisplay = false;
            mDisplayIbt.setImageResource(R.drawable.icon_edittext_display);
        } else {
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.isDisplay = true;
            mDisplayIbt.setImageResource(R.drawable.icon_edittext_no_display);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        Editable etable = mPasswordEt.getText();
        Selection.setSelection(etable, etable.length());
    }

    /**
     * 密码框与输入框的颜色变化
     */
    private void setMode(boolean bl) {
        // true means the phone field is active: its divider turns dark, the password divider turns
        // light, the clear button shows and the show-password button hides. false does the
        // reverse.
        if (bl) {
            mPhoneLine.setBackgroundColor(getResources().getColor(com.aldator.fund.R.color.color_4a4a4a));
            mPasswordLine.setBackgroundColor(getResources().getColor(com.aldator.fund.R.color.color_ebebeb));
        } else {
            mPasswordLine.setBackgroundColor(getResources().getColor(com.aldator.fund.R.color.color_4a4a4a));
            mPhoneLine.setBackgroundColor(getResources().getColor(com.aldator.fund.R.color.color_ebebeb));
        }
        mDisplayIbt.setVisibility(bl ? View.GONE : View.VISIBLE);
        mDeleteIbt.setVisibility(bl ? View.VISIBLE : View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_ibt: //返回键
                // Posts 14 only when the screen was opened from the splash flow, then closes.
                if (isSplash == 1) {
                    EventBus.getDefault().post(14);
                }
                Back();
                break;
            case R.id.login_tv_findpassword:
                openUrl(DispatchUtils.HOST_FORGETPASSWORD);
                break;
            case R.id.login_tv_register:
                Bundle bundle = new Bundle();
                // The next URL is forwarded to registration only when one was given.
                if (!TextUtils.isEmpty(nextUrl)) {
                    bundle.putString("login_next", nextUrl);
                }
                toIntent(RegisterActivity.class, bundle);
                break;
            case R.id.login_bt_login:
                login();
                break;
            case R.id.edit_delete_ibt:
                // Focus goes back to the phone field before it is cleared, so the clear button
                // stays visible in phone mode.
                getFocus(mPhoneEt);
                mPhoneEt.setText("");
                break;
            case R.id.edit_display_ibt:
                // Passes the current flag, which showPasswordChanged then flips.
                showPasswordChanged(isDisplay);
                break;
            case R.id.ll_agree:
                //点击整行时切换勾选框状态
                cb_agree.setChecked(!cb_agree.isChecked());
                break;
            case R.id.tv_agree:
                DispatchUtils.open(this, getString(R.string.url_user_protocol), false, false);
                break;
            case R.id.tv_privacy: {
                String url = Constants.HOST + "/mobile/privacy/index.html";
                DispatchUtils.open(this, url, false, false);
            }
            break;
        }
        // Every click is reported to the analytics helper, including ids the switch does not
        // match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The entrance event is tracked on every resume, not only on first creation.
        SensorsAPIWrapper.track("LoginEntrance");
        // Each resume puts focus on the phone field, which also selects phone mode through the
        // focus listener.
        getFocus(mPhoneEt);
    }

    private void login() {//登录,进行网络请求
        passwordStr = mPasswordEt.getText().toString();
        // phoneStr stays null until the phone field reports a number, so an untouched field fails
        // here.
        if (TextUtils.isEmpty(phoneStr)) {
            getFocus(mPhoneEt);
            showMessage(getString(R.string.hint_message_phone));
            SensorsAPIWrapper.track("Login", "success", false, "msg", getString(R.string.hint_message_phone));
            return;
        }
        // Fewer than 6 characters is rejected before any network call. For example, "12345" fails
        // and "123456" passes this check.
        if (passwordStr.length() < 6) {
            getFocus(mPasswordEt);
            showMessage(getString(R.string.error_message_password_number_login));
            SensorsAPIWrapper.track("Login", "success", false, "msg", getString(R.string.error_message_password_number_login));
            return;
        }

        // The keyboard is hidden so the agreement row stays in view after the prompt.
        if (!cb_agree.isChecked()) {
            showMessage("请点击同意《用户协议》《隐私政策》");
            DisplayUtil.hideKeyboard(this);
            SensorsAPIWrapper.track("Login", "success", false, "msg", "请点击同意《基金豆用户协议与隐私政策》");
            return;
        }


        // Only a number accepted by RegularUtils.isPhoneNum is sent; anything else is cleared with
        // an error shown.
        if (RegularUtils.isPhoneNum(phoneStr)) {
            // The dialog shown here is dismissed in onFinish.
            showLoading();
            UserService.login(phoneStr, passwordStr, new DefaultHttpResponseHandler<GetUserBean>() {

                @Override
                public void onSuccess(int statusCode, GetUserBean resp) {
                    UserBean data = resp.data;
                    // A reply without success or data does nothing here, and no message is shown.
                    if (resp.success && data != null) {
                        showMessage(getString(R.string.success_message_login));
                        // Long.parseLong throws NumberFormatException if uid is not all digits.
                        SensorsAPIWrapper.login(Long.parseLong(data.uid));
                        SensorsAPIWrapper.track("Login", "success", true);
                        // The stored token holds the uid value, as the code writes it.
                        FundApplication.setSharedPreferences("token", data.uid);
                        FundApplication.setSharedPreferences("uid", data.uid);
                        FundApplication.setSharedPreferences("name", data.name);
                        AccountService.setMobile(data.mobile);
                        FundApplication.setSharedPreferences("avatar", data.avatar);
                        FundApplication.setSharedPreferences("can_login", data.can_login);
                        FundApplication.setSharedPreferences("isloginByDevice", true);
                        FeedbackHelper.getInstance().start(LoginActivity.this);
                        //添加growingIO的埋点
                        GrowingIOWrapper.setUserId(data.uid);
                        Track.onLogin(data.uid);
                        // The HTTP cache is cleared so later requests are not served data cached
                        // before login.
                        HttpsUtils.clearCache();
                        // Both fields are emptied so the credentials do not stay on screen.
                        mPhoneEt.setText("");
                        mPasswordEt.setText("");

                            // Routing: 0 or 1 opens the home page and finishes; 3 starts
                            // MainActivity with the push extras; 4 opens the link kept in
                            // FundApplication; any other value opens nextUrl if set, then goes
                            // back.
                            if (isToMain == 1 || isToMain == 0) {
                                EventBus.getDefault().post(2);
                                openUrl(DispatchUtils.HOST_MIAN);//跳转到首页模块
                                LoginActivity.this.finish();
                            } else if (isToMain == 3) {//3是从推送页面跳回的
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("is_push", is_push);
                                bundle.putString("push_content", push_content);
                                toIntent(MainActivity.class, bundle);
                                finish();
                            } else if (isToMain == 4) {//推送跳链接
                                String linkStr = FundApplication.getLinkStr();
                                DispatchUtils.open(LoginActivity.this, linkStr, false, false);
                                EventBus.getDefault().post(2);
                                finish();
                            } else {
                                if (!TextUtils.isEmpty(nextUrl)) {
                                    DispatchUtils.open(LoginActivity.this, nextUrl, false, false);
                                }
                                EventBus.getDefault().post(2);
                                Back();//这个直接关闭当前的界面
                            }

                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo err) {
                    // Only a non-null error marked unsuccessful is handled; the password is
                    // cleared and focused for another try.
                    if (err != null && !err.success) {
                        mPasswordEt.setText("");
                        getFocus(mPasswordEt);
                        Map<String, ArrayList<String>> messages = err.messages;
                        // Each entry that has messages shows its own message, with the lines
                        // joined by newlines. For example, ["a", "b"] builds "a\nb\n", and the
                        // last character is dropped to give "a\nb".
                        for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                ArrayList<String> msgs = entry.getValue();
                                String msgCont = "";
                                for (String msg : msgs) {
                                    msgCont += msg + "\n";
                                }
                                if (msgCont.length() > 0) {
                                    showMessage(msgCont.substring(0, msgCont.length() - 1));
                                    SensorsAPIWrapper.track("Login", "success", false, "msg", msgCont.substring(0, msgCont.length() - 1));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Runs after the request ends, so the loading dialog is removed.
                    dismissLoading();
                }
            });

        } else {
            // The rejected number is cleared and focused so the user can type it again.
            showMessage(getString(R.string.error_message_register_phone));
            mPhoneEt.setText("");
            getFocus(mPhoneEt);
            SensorsAPIWrapper.track("Login", "success", false, "msg", getString(R.string.error_message_register_phone));
        }

    }

    /**
     * Shortest time, in milliseconds, between starting the pre-login and opening quick login.
     */
    public static final long DELAY_TIME = 1300;

    /**
     * One loading dialog is made on first use and reused for later requests.
     */
    private LoadingDialogFragment fragment;

    /**
     * 显示dialog(当开始网络请求数据时)
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Skips showing when the dialog is already added, so it is never shown twice, or when the
        // activity is finishing.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "LoginActivityloading");
        }
    }

    /**
     * 隐藏加载的dialog
     */
    public void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss still works after the state has been saved, as it may be by
            // the time onPause runs.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog whenever the screen leaves the foreground, even while a request is
        // still running.
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private long[] mHits = new long[3];//测试环境或者预发布环境选择

    private void showTestingDialog() {

        FundApplication.setSharedPreferences("isTest", false);
        FundApplication.setSharedPreferences("isPre", false);
        new android.app.AlertDialog.Builder(this, R.style.Theme_Transparent)
                .setTitle("提示")
                .setMessage("请选择数据环境！")
                .setPositiveButton("正式服",
                        new DialogInterface.OnClickListener() {

                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                FundApplication.setSharedPreferences("isTest", false);
                                FundApplication.setSharedPreferences("isPre", false);
                                Constants.SERVICE_MODE.setTestMode(false);
                                HttpsUtils.removeCookie();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                .setNeutralButton("预发布",
                        new DialogInterface.OnClickListener() {

                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                FundApplication.setSharedPreferences("isTest", false);
                                FundApplication.setSharedPreferences("isPre", true);
                                Constants.SERVICE_MODE.setPreMode(true);
                                HttpsUtils.removeCookie();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                            }
                        })
                .setNegativeButton("测试服",
                        new DialogInterface.OnClickListener() {

                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                FundApplication.setSharedPreferences("isTest", true);
                                FundApplication.setSharedPreferences("isPre", false);
                                Constants.SERVICE_MODE.setTestMode(true);
                                HttpsUtils.removeCookie();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                            }
                        })
                .setCancelable(false).show();
    }

    @OnClick(R.id.ll_container)
    public void onViewClicked() {
    }

    /**
     * EventBus calls this on the main thread because of its method name. After a login_success
     * event, the screen finishes after a 50 ms delay.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.login_success) {
            mBackIbt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginActivity.this.finish();
                }
            }, 50);
        }
    }

    @Override
    protected String getPageTitle() {
        // Title this page reports to the base class.
        return "登录页";
    }
}
