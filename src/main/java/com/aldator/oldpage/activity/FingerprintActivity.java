/*
 * Gates entry behind a fingerprint check: each time the screen resumes it starts authentication
 * through FingerprintUtil and reacts to its callbacks with dialogs. A success closes the screen,
 * first posting event 14 when the intent marked it as opened from the splash. Failures count down
 * errorCount until a limit dialog offers re-login. Re-login turns the fingerprint flag off and
 * calls logout, whose success clears the session and stored user fields, refreshes them via getMe,
 * posts event 23, routes to login and finishes. A Handler rewrites the text and button of one
 * shared alert dialog according to message codes 0, 1 and 2.
 */
package com.aldator.oldpage.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.R2;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetUserBean;
import com.aldator.oldpage.domain.LoginRouter;
import com.aldator.oldpage.domain.UserBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.oldpage.network.service.UserService;
import com.aldator.oldpage.service.AccountService;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.FeedbackHelper;
import com.aldator.oldpage.utils.FingerprintUtil;
import com.aldator.oldpage.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * 指纹密码
 */
public class FingerprintActivity extends BaseFragmentActivity implements View.OnClickListener {


    @BindView(R2.id.fingerprint_ll_click)
    LinearLayout mClickLl;
    @BindView(R2.id.fingerprint_tv_relogin)
    TextView mReloginTv;

    /**
     * Prompt shown when authentication starts; authenticationFailed dismisses it before showing
     * its own retry prompt.
     */
    private Dialog dialog;
    /**
     * Retry prompt from the latest failure, dismissed at the next failure so only one of them is
     * on screen at a time.
     */
    private Dialog dialogFailed;
    /**
     * Remaining tries. Failures while it is above 1 decrement it, so four failures take it from 5
     * to 1 and the fifth goes to errorLimit, matching the count in that dialog's text. The value
     * lasts for the life of this activity instance.
     */
    private int errorCount = 5;
    /**
     * Created once by showAlertDialog and reused; the Handler reads its button and message views,
     * so it has to exist before any message is sent.
     */
    private AlertDialog mAlertDialog;
    /**
     * Set from the isSplash intent extra, 0 when absent; 1 marks splash entry and is also passed
     * on to the login route.
     */
    private int isSplash;

    /**
     * Fills the shared alert dialog from the message code: 0 shows the changed-fingerprint text
     * with a re-login button, 1 the sensor prompt and 2 the retry text, both of those with a
     * cancel button that also stops FingerprintUtil.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Both lookups run before the switch, so mAlertDialog must be non-null for every
            // message, including unknown codes.
            final Button button2 = (Button) mAlertDialog.findViewById(R.id.single_bt_cancel);
            final TextView textView = (TextView) mAlertDialog.findViewById(R.id.single_bt_message);
            switch (msg.what) {
                case 0:
                    if (mAlertDialog.isShowing()) {
                        textView.setText("你的指纹信息发生变更，请在手机中重新添加指纹后返回解锁或直接使用密码登录");
                        button2.setText("重新登录");
                        button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlertDialog.cancel();
                                reLogin();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                    break;
                case 1:
                    if (mAlertDialog.isShowing()) {
                        textView.setText("通过Home键验证已有手机指纹");
                        button2.setText("取消");
                        button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlertDialog.cancel();
                                FingerprintUtil.cancel();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                    break;
                case 2:
                    if (mAlertDialog.isShowing()) {
                        textView.setText("指纹校验失败，请重试");
                        button2.setText("取消");
                        button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlertDialog.cancel();
                                FingerprintUtil.cancel();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
            // Code 0 re-posts itself every 1000 ms while the dialog is showing and stops once it
            // is hidden; any other code cancels the dialog right after updating it.
            if (msg.what == 0) {
                if (mAlertDialog.isShowing()) {
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                mAlertDialog.cancel();
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, so the layout is in place for anything the
        // base onCreate does with views.
        setContentView(R.layout.activity_fingerprint);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void findViewId() {
        // Binds mClickLl and mReloginTv through the generated FingerprintActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        isSplash = getIntent().getIntExtra("isSplash", 0);
        // With fingerprint login turned off there is nothing to verify, so the screen goes Back()
        // at once.
        if (!FundApplication.getFingerprintFlag()) {
            Back();
        }
    }

    @Override
    protected void setListener() {
        mClickLl.setOnClickListener(this);
        mReloginTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The fingerprint area starts authentication again; the re-login text skips it and goes
        // straight to logout.
        if (viewId == R.id.fingerprint_ll_click) {
                onFingerprintClick();

        } else if (viewId == R.id.fingerprint_tv_relogin) {
                reLogin();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFingerprintClick() {
        // Starts authentication; the callbacks below run as FingerprintUtil reports progress.
        FingerprintUtil.callFingerPrint(new FingerprintUtil.OnCallBackListenr() {
            @Override
            public void onInsecurity() {
                // onInsecurity and onEnrollFailed show the same changed-fingerprint dialog; its
                // button stops the sensor before re-login.
                DialogUtils.OnSinglButtonDialog(FingerprintActivity.this,
                        "你的指纹信息发生变更，请在手机中重新添加指纹后返回解锁或直接使用密码登录",
                        "重新登录", new DialogUtils.OnSingleButtonClickListener() {
                            @Override
                            public void onButtonClick() {
                                FingerprintUtil.cancel();
                                reLogin();
                            }
                        }).show();
            }

            @Override
            public void onEnrollFailed() {
                DialogUtils.OnSinglButtonDialog(FingerprintActivity.this,
                        "你的指纹信息发生变更，请在手机中重新添加指纹后返回解锁或直接使用密码登录",
                        "重新登录", new DialogUtils.OnSingleButtonClickListener() {
                            @Override
                            public void onButtonClick() {
                                FingerprintUtil.cancel();
                                reLogin();
                            }
                        }).show();
            }

            @Override
            public void onAuthenticationStart() {
                // Kept in the field so that a later failure can dismiss it.
                dialog = DialogUtils.onFingerPrintDialog(FingerprintActivity.this,
                        "取消", "通过Home键验证已有手机指纹", new DialogUtils.OnSingleButtonClickListener() {
                            @Override
                            public void onButtonClick() {
                                FingerprintUtil.cancel();
                            }
                        });
                dialog.show();
            }

            // Errors and help hints are ignored here; no dialog reacts to them.
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {

            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

            }

            @Override
            public void onAuthenticationFailed() {
                authenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                // Hides the shared alert dialog if a failure left it up, before the screen closes.
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.cancel();
                }

                // Event 14 is posted only for splash entry, and before Back().
                if(isSplash == 1){
                    EventBus.getDefault().post(14);
                }
                Back();
            }
        });
    }

    /**
     * Builds the dialog from layout_fingerprint on first use and only re-shows it afterwards, so
     * the Handler always finds the same views.
     */
    private void showAlertDialog() {
        if (mAlertDialog == null) {
            View view = View.inflate(getApplicationContext(), R.layout.layout_fingerprint, null);
            mAlertDialog = new AlertDialog.Builder(this).setView(view).create();
            mAlertDialog.show();
        } else if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    private void authenticationFailed() {
        // Clears both earlier prompts so failure dialogs don't stack.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (dialogFailed != null && dialogFailed.isShowing()) {
            dialogFailed.dismiss();
        }

        // Decrements first, then shows the shared dialog and sends message 2 so the Handler sets
        // the retry text, and opens a new retry prompt whose cancel stops the sensor.
        if (errorCount > 1) {
            errorCount--;
            showAlertDialog();
            mHandler.sendEmptyMessage(2);
            dialogFailed = DialogUtils.onFingerPrintDialog(FingerprintActivity.this, "取消", "指纹校验失败，请重试", new DialogUtils.OnSingleButtonClickListener() {
                @Override
                public void onButtonClick() {
                    FingerprintUtil.cancel();
                }
            });
            dialogFailed.show();
        } else {
            // Out of tries: the sensor is stopped before the limit dialog appears.
            FingerprintUtil.cancel();
            errorLimit();
        }


    }

    /**
     * 登出
     */
    private void logout() {
        UserService.logout(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int statusCode, GetUserBean response) {
                // Nothing is cleared unless the server reports success; a failure only records the
                // Logout event with false.
                if (response.success) {
                    //登出成功注销cookie
                    HttpsUtils.clearCache();
                    HttpsUtils.removeCookie();
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("avatar", "");
                    AccountService.setMobile("");
                    AccountService.setOpenAccount(false);
                    FeedbackHelper.getInstance().start(FingerprintActivity.this);

                    // Order after the reset: refresh user info, post event 23, route to login with
                    // the main route and isSplash, then finish and track success.
                    getMe();
                    EventBus.getDefault().post(23);
                    toLogin(LoginRouter.ROUTER_MAIN.getValue(), isSplash);
                    finish();
                    SensorsAPIWrapper.track("Logout", "success", Boolean.valueOf(true));
                }

            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                SensorsAPIWrapper.track("Logout", "success", Boolean.valueOf(false));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getMe() {
        // Refreshes the profile; a successful reply with data stores it, otherwise the local user
        // fields are reset.
        UserService.GetMe(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int statusCode, GetUserBean response) {
                UserBean userBean = response.data;
                // Both the success flag and a non-null data object are needed to keep a user.
                if (response.success && userBean != null) {
                    //保存用户信息
                    FundApplication.setSharedPreferences("token", userBean.uid);
                    FundApplication.setSharedPreferences("uid", userBean.uid);
                    FundApplication.setSharedPreferences("name", userBean.name);
                    FundApplication.setSharedPreferences("avatar", userBean.avatar);
                    FundApplication.setSharedPreferences("can_login", userBean.can_login);
                    FundApplication.setSharedPreferences("isBound", userBean.can_login);
                    // The lock flag key is built from the uid, e.g. uid 42 gives 42_key.
                    FundApplication.setLockFlag(response.data.uid + "_key");
                    AccountService.setMobile(userBean.mobile);
                } else {
                    //获取不到信息时清空本地用户信息
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("avatar", "");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                    // Without a user the lock flag falls back to lock_key.
                    FundApplication.setLockFlag("lock_key");
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {

                // Only a non-null error whose success is false resets the stored user; this path
                // leaves the lock flag unchanged.
                if (error != null) {
                    if (!error.success) {
                        //获取不到信息时清空本地用户信息
                        FundApplication.setSharedPreferences("token", "");
                        FundApplication.setSharedPreferences("uid", "");
                        FundApplication.setSharedPreferences("name", "请登录/注册");
                        FundApplication.setSharedPreferences("avatar", "");
                        FundApplication.setSharedPreferences("can_login", false);
                        FundApplication.setSharedPreferences("isBound", true);
                        ArrayList<String> errors;
                        String errorString = "";
                        // Joins every message from each non-empty list into errorString, one per
                        // line.
                        for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {

                            if (entry.getValue() != null) {
                                if (entry.getValue().size() > 0) {
                                    errors = entry.getValue();
                                    for (String err : errors) {
                                        errorString += err + "\n";
                                    }
                                }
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
     * 重新登录
     */
    private void reLogin() {
        // The flag is cleared before the request, so it stays off even when logout does not
        // succeed.
        FundApplication.setFingerprintFlag(false);
        logout();
    }

    private void errorLimit() {
        // Shown after the fifth failure; its only button leads to re-login.
        DialogUtils.OnSinglButtonDialog(FingerprintActivity.this, "指纹密码连续5次验证错误",
                "重新登录", new DialogUtils.OnSingleButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        reLogin();
                    }
                }).show();
    }

    @Override
    protected void onPause() {
        // Hides the shared alert dialog while paused; onResume starts authentication again.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Authentication restarts on every resume, including the first one after creation.
        onFingerprintClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen and consumes the key, so it never returns to the
        // previous screen from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
