/*
 * Gesture-lock screen that checks a drawn pattern against the pattern stored by FundApplication
 * before letting the user continue. After the base class finds and wires the views, initData loads
 * the stored pattern, and each finished drawing arrives in onPatternDetected, which either leaves
 * the screen on a match or counts down the remaining attempts. When the attempts run out, or the
 * user picks the forgot option, reLogin clears the stored lock state and calls logout. A
 * successful logout wipes the saved session, reloads the profile through getMe and routes to
 * login.
 */
package com.aldator.oldpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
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
import com.aldator.oldpage.view.LockPatternView;
import com.aldator.oldpage.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 手势解锁界面
 */
public class LockActivity extends BaseFragmentActivity implements LockPatternView.OnPatternListener, View.OnClickListener {
    private LockPatternView lockPatternView;
    /**
     * Attempts left. Each wrong pattern decrements it, so the messages show 4, 3, 2 and 1
     * remaining, and the fifth wrong pattern, seen while it is 1, locks input.
     */
    private int errorCount = 5;
    /**
     * Stored pattern decoded in initData. It stays null when no lock string exists, but the screen
     * is left in that case.
     */
    private List<LockPatternView.Cell> lockPattern;
    private TextView activity_lock_tv_forget_password;
    private TextView activity_lock_tv_title, activity_lock_tv_wrong;
    /**
     * Taken from the isSplash intent extra (default 0). A value of 1 makes a correct pattern post
     * 14 on EventBus, and the value is handed to toLogin after logout.
     */
    private int isSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before the base onCreate, because findViewId, setUpView and
        // setListener look up and wire views from it.
        setContentView(R.layout.activity_lock_setup);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        lockPatternView = (LockPatternView) findViewById(R.id.activity_lock_pattern);
        activity_lock_tv_forget_password = (TextView) findViewById(R.id.activity_lock_tv_forget_password);

        activity_lock_tv_title = (TextView) findViewById(R.id.activity_lock_tv_title);
        activity_lock_tv_wrong = (TextView) findViewById(R.id.activity_lock_tv_wrong);
    }


    @Override
    protected void setUpView() {
        initData();
    }

    @Override
    protected void setListener() {
        lockPatternView.setOnPatternListener(this);
        activity_lock_tv_forget_password.setOnClickListener(this);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The click is passed to the analytics helper afterwards, whichever view was clicked.
        if (v.getId() == R.id.activity_lock_tv_forget_password) {
            forgetDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initData() {
        //是否是是启动应用时进入手势密码界面的
        isSplash = getIntent().getIntExtra("isSplash", 0);
        // With no stored lock string there is nothing to check against, so the screen returns at
        // once and skips the prompt.
        String lockString = FundApplication.getLockString();
        if (lockString == null) {
            Back();
            return;
        }
        lockPattern = LockPatternView.stringToPattern(lockString);
        setTextColor(true, "请绘制手势密码", "");

    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // Patterns with fewer than four cells are rejected without using up an attempt. For
        // example, three cells show the hint and clear, and errorCount stays unchanged.
        if (pattern.size() < 4) {
            setTextColor(false, "连接点少于四个,请重新绘制", "");
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // The wrong-state drawing stays visible for 500 ms before the grid is cleared for the
            // next try.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lockPatternView.clearPattern();
                }
            }, 500);
            return;
        }
        //判断手势是否绘制正确
        if (pattern.equals(lockPattern)) {
            // Reached only when List.equals matches the drawn cells to the stored ones pairwise
            // and in order, so the same cells drawn in another order count as wrong.
            if (isSplash == 1) {
                EventBus.getDefault().post(14);
            }
            Back();
        } else {
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // The check is errorCount > 1 rather than > 0, so the count never shows 0 remaining.
            // The attempt made while it is 1 goes to the lockout branch instead.
            if (errorCount > 1) {
                errorCount--;
                setTextColor(false, "密码错误，剩余" + errorCount + "次", "");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lockPatternView.clearPattern();
                    }
                }, 500);
            } else {
                setTextColor(false, "手势密码连续5次输入错误", "");
                // Input stays disabled from here on, so the dialog's re-login button (or leaving
                // via Back) is the only way on.
                lockPatternView.disableInput();
                errorLimit();
            }
        }
    }

    /**
     * 手势密码绘制错误次数到了上限,弹出dialog
     */
    private void errorLimit() {
        // This single-button dialog has only the reLogin action.
        DialogUtils.OnSinglButtonDialog(this, "手势密码连续5次输入错误", "重新登录", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {
                reLogin();
            }
        }).show();
    }

    private void forgetDialog() {

        // The cancel callback does nothing, so the user can keep drawing.
        DialogUtils.OnTwoButtonDialog(this, "忘记手势密码", "取消", "重新登录", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                reLogin();
            }
        }).show();
    }

    /**
     * The flag picks one of two color resources for the title. The text argument is unused here,
     * and the forgot label is always reset to its fixed text.
     */
    private void setTextColor(boolean typeflag, String title, String text) {
        if (!typeflag) {
            int colorred = getResources().getColor(R.color.color_da5162);
            activity_lock_tv_title.setTextColor(colorred);
        } else {
            int coloryellow = getResources().getColor(R.color.color_9b9b9b);
            activity_lock_tv_title.setTextColor(coloryellow);
        }
        activity_lock_tv_title.setText(title);
        activity_lock_tv_forget_password.setText("忘记手势密码");
    }

    /**
     * 拦截返回按键事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen instead of finishing, so this activity stays in place and
        // still needs the pattern on return.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Local session data is cleared only when the server reports success.
        UserService.logout(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int code, GetUserBean data) {
                if (data.success) {
                    HttpsUtils.clearCache();
                    HttpsUtils.removeCookie();
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("avatar", "");
                    AccountService.setMobile("");
                    AccountService.setOpenAccount(false);


                    // The feedback helper is started again here, after the account fields have
                    // been reset.
                    FeedbackHelper.getInstance().start(LockActivity.this);

                    SensorsAPIWrapper.track("Logout", "success", true);

                    //重新加载个人信息
                    getMe();
                    // The EventBus post and the route to login happen straight after the getMe
                    // call, without waiting for its response.
                    EventBus.getDefault().post(23);
                    toLogin(LoginRouter.ROUTER_MAIN.getValue(), isSplash);
                    // finish removes the lock screen so it does not sit under the login page.
                    finish();
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                // A failed logout is only tracked. The lock state was already nulled by reLogin,
                // so it is not restored.
                SensorsAPIWrapper.track("Logout", "success", false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Fetches the current user and writes the result into shared preferences. A returned user
     * fills the fields. A missing user or an error response resets them to guest values.
     */
    private void getMe() {
        UserService.GetMe(new DefaultHttpResponseHandler<GetUserBean>() {

            @Override
            public void onSuccess(int code, GetUserBean data) {
                UserBean userBeen = data.data;
                if (data.success && userBeen != null) {
                    FundApplication.setSharedPreferences("token", userBeen.uid);
                    FundApplication.setSharedPreferences("uid", userBeen.uid);
                    FundApplication.setSharedPreferences("name", userBeen.name);
                    FundApplication.setSharedPreferences("avatar", userBeen.avatar);
                    FundApplication.setSharedPreferences("can_login", userBeen.can_login);
                    FundApplication.setSharedPreferences("isBound", userBeen.can_login);
                    //将用户id存储到本地
                    FundApplication.setLockFlag(userBeen.uid + "_key");
                    AccountService.setMobile(userBeen.mobile);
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
            public void onFailure(int code, ErrorInfo error) {
                // Only an error object with success false resets the stored profile. A null error
                // leaves the preferences unchanged.
                if (error != null && !error.success) {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("avatar", "");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                    for (Map.Entry<String, ArrayList<String>> item : error.messages.entrySet()) {
                        String text = "";
                        if (item.getValue() != null && item.getValue().size() > 0) {
                            for (String value : item.getValue()) {
                                text += value + "\n";
                            }
                            text.length();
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
     * 重新登录,1.清除手势密码,2.发起退出登录请求,3.跳转到登录页面
     */
    private void reLogin() {
        // The stored lock state is cleared before the logout request starts, so it is gone even if
        // logout fails.
        FundApplication.setLockState(null);
        logout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
