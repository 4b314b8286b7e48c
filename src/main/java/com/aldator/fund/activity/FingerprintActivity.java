/*
 * Gates entry behind a fingerprint check: each time the screen resumes it starts recognition
 * through FingerprintUtil, and the callbacks either let the user through, count a failure, or send
 * the user to log in again. Success posts an event when the screen was opened from the splash
 * flow, then leaves via Back(). Failures share the errorCount field with authenticationFailed,
 * which shows retry prompts until the fifth failure switches to errorLimit. Every re-login path
 * runs reLogin, which clears the fingerprint flag and calls logout. On success, logout clears the
 * stored session, calls getMe to refresh the stored user fields, and opens the login screen before
 * finishing.
 */
package com.aldator.fund.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.licaigc.trace.Track;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.UserBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.network.service.UserService;
import com.aldator.fund.service.AccountService;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.FeedbackHelper;
import com.aldator.oldpage.utils.FingerprintUtil;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class FingerprintActivity extends BaseFragmentActivity implements View.OnClickListener {


    @BindView(R.id.fingerprint_ll_click)
    LinearLayout mClickLl;

    @BindView(R.id.fingerprint_tv_relogin)
    TextView mReloginTv;


    /**
     * Read from the "isSplash" intent extra, defaulting to 0. Only the value 1 makes a successful
     * check post 14 on the EventBus, and the value is also passed to toLogin after logout.
     */
    private int isSplash;//是否从闪屏页过来的

    /**
     * Created lazily by showAlertDialog and reused afterwards; mHandler edits its button and
     * message views, and onPause cancels it.
     */
    private AlertDialog mAlertDialog;
    /**
     * dialog is the prompt shown when recognition starts and dialogFailed is the latest retry
     * prompt; both are kept so authenticationFailed can dismiss them before showing a new one.
     */
    private Dialog dialog, dialogFailed;
    /**
     * Remaining attempts; it is never reset in this class, so failures add up across the restarts
     * that onResume triggers for the life of this activity instance. Starting at 5, failures one
     * to four each decrement it (5→4, 4→3, 3→2, 2→1) and show a retry prompt; the fifth failure
     * sees 1 and goes to errorLimit.
     */
    private int errorCount = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already inflated while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_fingerprint);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Fills mClickLl and mReloginTv through FingerprintActivity$$ViewBinder; setListener needs
        // both fields non-null.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        Intent intent = getIntent();
        isSplash = intent.getIntExtra("isSplash", 0);

        // If the stored fingerprint flag is off, there is nothing to verify and the screen leaves
        // through Back() at once. reLogin turns this flag off, so later entries take this path.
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
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fingerprint_ll_click:
                onFingerprintClick();
                break;
            case R.id.fingerprint_tv_relogin:
                reLogin();
                break;
        }
        // Reports the click to the analytics helper after handling it, whatever the view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Starts one round of recognition. It runs on every onResume and on each tap of mClickLl, and
     * each call registers a new listener whose callbacks drive the dialogs below.
     */
    private void onFingerprintClick() {
        //开启指纹识别逻辑
        FingerprintUtil.callFingerPrint(new FingerprintUtil.OnCallBackListenr() {
            /**验证不安全*/
            @Override
            public void onInsecurity() {
                // Shown when FingerprintUtil reports onInsecurity; the message asks the user to
                // re-add fingerprints or log in with a password. The button stops listening before
                // reLogin, so no further recognition callbacks arrive during logout.
                DialogUtils.OnSinglButtonDialog(FingerprintActivity.this, "你的指纹信息发生变更，请在手机中重新添加指纹后返回解锁或直接使用密码登录", "重新登录", new DialogUtils.OnSingleButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        FingerprintUtil.cancel();
                        reLogin();
                    }
                }).show();
            }

            /**添加指纹失败*/
            @Override
            public void onEnrollFailed() {
                // Same dialog and the same cancel-then-reLogin order as onInsecurity.
                DialogUtils.OnSinglButtonDialog(FingerprintActivity.this, "你的指纹信息发生变更，请在手机中重新添加指纹后返回解锁或直接使用密码登录", "重新登录", new DialogUtils.OnSingleButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        FingerprintUtil.cancel();
                        reLogin();
                    }
                }).show();
            }

            /**开始验证指纹*/
            @Override
            public void onAuthenticationStart() {
                // Kept in dialog so authenticationFailed can dismiss it. Its button only stops
                // recognition, leaving the user on this screen to tap mClickLl again.
                dialog = DialogUtils.onFingerPrintDialog(FingerprintActivity.this, "取消", "通过Home键验证已有手机指纹", new DialogUtils.OnSingleButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        FingerprintUtil.cancel();
                    }
                });
                dialog.show();

            }

            /**指纹识别失败*/
            @Override
            public void onAuthenticationFailed() {
                authenticationFailed();
            }

            // Errors and help hints are ignored, so no dialog changes for them.
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {

            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

            }

            /**校验指纹成功*/
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                // Closes the alert dialog before Back(), so it does not stay on screen.
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.cancel();
                }
                if (isSplash == 1) {//从闪屏进来
                    // The integer 14 is posted on the default EventBus only when the screen was
                    // opened from the splash flow.
                    EventBus.getDefault().post(14);
                }
                Back();
            }
        });
    }

    /**
     * Creates the dialog once from layout_fingerprint and shows it, or re-shows the existing one
     * if it was hidden. mHandler reads mAlertDialog directly, so this must run before any message
     * is sent.
     */
    private void showAlertDialog() {
        if (mAlertDialog == null) {
            View view = View.inflate(getApplicationContext(), R.layout.layout_fingerprint, null);
            mAlertDialog = new AlertDialog.Builder(FingerprintActivity.this)
                    .setView(view)
                    .create();
            mAlertDialog.show();
        } else if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Created with the no-argument constructor during field initialisation, so it is bound to the
     * Looper of the thread that builds the activity, and handleMessage runs on that thread.
     * Message 0 rewrites the dialog for a changed fingerprint and repeats every 1000 ms while the
     * dialog shows; messages 1 and 2 set the cancel texts and then close the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both views come from the layout_fingerprint view that showAlertDialog sets on the
            // dialog.
            Button button = (Button) mAlertDialog.findViewById(R.id.single_bt_cancel);
            TextView message = (TextView) mAlertDialog.findViewById(R.id.single_bt_message);
            switch (msg.what) {
                case 0://指纹发生改变，需要手动重新登录
                    if (mAlertDialog.isShowing()) {
                        message.setText("你的指纹信息发生变更，请在手机中重新添加指纹后返回解锁或直接使用密码登录");
                        button.setText("重新登录");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                mAlertDialog.cancel();
                                reLogin();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                    break;
                case 1:
                    if (mAlertDialog.isShowing()) {
                        message.setText("通过Home键验证已有手机指纹");
                        button.setText("取消");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                mAlertDialog.cancel();
                                FingerprintUtil.cancel();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                    break;
                case 2:
                    if (mAlertDialog.isShowing()) {
                        message.setText("指纹校验失败，请重试");
                        button.setText("取消");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                mAlertDialog.cancel();
                                FingerprintUtil.cancel();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                    break;
            }
            // After the switch, message 0 schedules itself again and stops once the dialog is no
            // longer showing; every other value cancels the dialog. So in authenticationFailed,
            // the dialog opened by showAlertDialog closes again when message 2 is handled, and
            // dialogFailed remains the visible prompt.
            if (msg.what == 0) {
                if (mAlertDialog.isShowing()) {
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                mAlertDialog.cancel();
            }

        }
    };

    private void authenticationFailed() {
        // Clears the start prompt and any earlier retry prompt, so at most one fingerprint prompt
        // is visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogFailed != null && dialogFailed.isShowing()) {
            dialogFailed.dismiss();
        }
        // Example: with errorCount 2 this branch runs and leaves 1, so the next failure takes the
        // else branch.
        if (errorCount > 1) {
            errorCount--;
            showAlertDialog();
            // Queued rather than run inline, so handleMessage runs after this method returns and
            // after showAlertDialog has shown the dialog.
            mHandler.sendEmptyMessage(2);
            dialogFailed = DialogUtils.onFingerPrintDialog(FingerprintActivity.this, "取消", "指纹校验失败，请重试", new DialogUtils.OnSingleButtonClickListener() {
                @Override
                public void onButtonClick() {
                    FingerprintUtil.cancel();
                }
            });
            dialogFailed.show();
        } else {
            // Stops listening before the limit dialog appears, so no further results arrive while
            // it is shown.
            FingerprintUtil.cancel();
            errorLimit();
        }
    }


    /**
     * Calls the server logout. On success it clears the local session and moves to login; on
     * failure it only sends the analytics event and the user stays here. A response whose success
     * is false does nothing.
     */
    private void logout() {
        //退出登录
        UserService.logout(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int statusCode, GetUserBean result) {
                if (result.success) {
                    //重置cookie
                    Track.onLogout(FundApplication.getSharedPreferences("uid"));
                    HttpsUtils.clearCache();
                    HttpsUtils.removeCookie();
                    // Resets the stored values to logged-out defaults: empty token, uid and
                    // avatar, a placeholder display name, and can_login false.
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("avatar", "");
                    AccountService.setMobile("");
                    AccountService.setOpenAccount(false);
                    FeedbackHelper.getInstance().start(FingerprintActivity.this);
                    // getMe fetches the current user after the reset and overwrites these same
                    // preference keys with whatever the server returns.
                    getMe();
                    // Posts the integer 23 on the default EventBus, then opens login with
                    // ROUTER_MAIN and isSplash and finishes this screen.
                    EventBus.getDefault().post(23);
                    toLogin(LoginRouter.ROUTER_MAIN.getValue(), isSplash);
                    finish();
                    SensorsAPIWrapper.track("Logout", "success", true);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                SensorsAPIWrapper.track("Logout", "success", false);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Fetches the current user and mirrors it into preferences. With a user, token and uid are
     * both set to user.uid, isBound copies can_login, and the lock flag becomes uid + "_key" (uid
     * 42 gives "42_key"). Otherwise the logged-out defaults are written, with isBound true and
     * lock flag "lock_key".
     */
    private void getMe() {

        UserService.GetMe(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int statusCode, GetUserBean result) {
                UserBean user = result.data;
                if (result.success && user != null) {
                    FundApplication.setSharedPreferences("token", user.uid);
                    FundApplication.setSharedPreferences("uid", user.uid);
                    FundApplication.setSharedPreferences("name", user.name);
                    FundApplication.setSharedPreferences("avatar", user.avatar);
                    FundApplication.setSharedPreferences("can_login", user.can_login);
                    FundApplication.setSharedPreferences("isBound", user.can_login);
                    FundApplication.setLockFlag(result.data.uid + "_key");
                    AccountService.setMobile(user.mobile);
                } else {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("avatar", "");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                    FundApplication.setLockFlag("lock_key");
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // On failure the same logged-out values are written, except that the lock flag is
                // left as it was.
                if (error != null && !error.success) {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("avatar", "");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                    Map<String, ArrayList<String>> map = error.messages;
                    // For each entry with a non-empty message list, the messages are joined with a
                    // newline after every item.
                    for (Map.Entry<String, ArrayList<String>> message : map.entrySet()) {
                        if (message.getValue() != null && message.getValue().size() > 0) {
                            Iterator iterator = message.getValue().iterator();
                            String info = "";
                            while (iterator.hasNext()) {
                                info = info + (String) iterator.next() + "\n";
                            }
                            info.length();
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
     * Turning the flag off first means later entries to this screen leave at once through
     * setUpView; logout then makes the network call and handles navigation.
     */
    private void reLogin() {
        FundApplication.setFingerprintFlag(false);
        logout();
    }

    /**
     * Reached on the fifth failure; the dialog's only button runs reLogin.
     */
    private void errorLimit() {
        //验证错误超出次数
        DialogUtils.OnSinglButtonDialog(FingerprintActivity.this, "指纹密码连续5次验证错误", "重新登录", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {
                reLogin();
            }
        }).show();
    }


    @Override
    protected void onPause() {
        // Cancels the alert when the screen leaves the foreground; onResume starts a new
        // recognition round.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts recognition each time the screen returns, including right after onCreate.
        onFingerprintClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen instead of finishing, so the back key cannot dismiss this
        // check; returning true consumes the event.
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
