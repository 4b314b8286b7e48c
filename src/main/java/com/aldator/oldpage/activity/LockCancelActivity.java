/*
 * Screen that asks for the existing gesture pattern before a lock-related change, with the intent
 * extra isModify choosing what a correct pattern leads to. It loads the stored pattern, shows an
 * optional "forgot password" label and runs each drawing through onPatternDetected, with five
 * attempts before input is disabled. A correct pattern posts an EventBus string or opens
 * LockSetupActivity. Running out of attempts, or using the forgot option, goes through reLogin and
 * logout, which clear the session and reopen the main activity by class name.
 */
package com.aldator.oldpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetUserBean;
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
 * 验证手势密码界面
 */
public class LockCancelActivity extends BaseFragmentActivity implements LockPatternView.OnPatternListener, View.OnClickListener {
    private LockPatternView lockPatternView;
    /**
     * Starts at 5 and is decremented per wrong pattern. The attempt made while it is 1 disables
     * input, so five wrong drawings in total lead to the lockout.
     */
    private int errorCount = 5;
    private List<LockPatternView.Cell> lockPattern;
    private TextView activity_lock_tv_forget_password;
    private TextView activity_lock_tv_title, activity_lock_tv_wrong;
    /**
     * Read from the isModify intent extra (default 0). Only 0, 1 and 2 have branches, so any other
     * value does nothing on a correct pattern.
     */
    private int isModify;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must exist before the base onCreate, which drives findViewId, setUpView and
        // setListener against these views.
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
        if (v.getId() == R.id.activity_lock_tv_forget_password) {
            forgetDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initData() {
        isModify = getIntent().getIntExtra("isModify", 0);
        String lockString = FundApplication.getLockString();
        // No stored pattern means nothing to verify, so the screen is left before any prompt is
        // set.
        if (lockString == null) {
            Back();
            return;
        }
        lockPattern = LockPatternView.stringToPattern(lockString);
        // Unlike the plain lock screen, the forgot label text is passed per call here. Calls made
        // after a wrong attempt pass "", which clears the label.
        setTextColor(true, "请绘制原手势密码", "忘记密码");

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
        // Patterns under four cells are refused without spending one of the five attempts, and the
        // grid clears after 500 ms.
        if (pattern.size() < 4) {
            setTextColor(false, "连接点少于四个,请重新绘制", "");
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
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
            // The match uses List.equals, so cell order matters. Values are posted as Strings,
            // which EventBus delivers to String subscribers rather than to Integer ones.
            if (isModify == 0) {
                EventBus.getDefault().post(String.valueOf(13));
                Back();
            } else if (isModify == 1) {

                // Mode 1 hands over to LockSetupActivity with isModify 1 and finishes itself, so
                // Back does not return to this check.
                Bundle bundle = new Bundle();
                bundle.putInt("isModify", 1);
                toIntent(LockSetupActivity.class, bundle);
                finish();
            } else if (isModify == 2) {
                EventBus.getDefault().post(String.valueOf(34));
                Back();
            }
        } else {
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // Trace: wrong attempts 1 to 4 take errorCount from 5 to 1 and show 4, 3, 2 and 1
            // remaining. The fifth goes to the lockout branch below.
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
                // Once input is disabled, the only way forward is the error dialog's re-login
                // button.
                lockPatternView.disableInput();
                errorLimit();
            }
        }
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
     * 手势密码绘制错误次数到了上限,弹出dialog
     */
    private void errorLimit() {
        // Single-button dialog whose button goes straight to reLogin.
        DialogUtils.OnSinglButtonDialog(this, "手势密码连续5次输入错误", "重新登录", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {
                reLogin();
            }
        }).show();

    }

    /**
     * 重新登录,1.清除手势密码,2.发起退出登录请求,3.跳转到主页面
     */
    private void reLogin() {
        // The stored lock state is cleared first, so it stays cleared even when the logout request
        // fails.
        FundApplication.setLockState(null);
        logout();
    }

    private void logout() {
        UserService.logout(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int code, GetUserBean data) {
                // Session preferences, cookies and cache are cleared only on a successful server
                // response. Failure only records an analytics event.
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
                    SensorsAPIWrapper.track("Logout", "success", true);

                    FeedbackHelper.getInstance().start(LockCancelActivity.this);

                    //重新加载个人信息
                    getMe();
                    EventBus.getDefault().post(29);
                    // The main activity is resolved by class name through getClazz. NEW_TASK with
                    // CLEAR_TOP starts it as a new task entry and clears activities above an
                    // existing instance.
                    Intent regist = new Intent(LockCancelActivity.this, LockCancelActivity.this.getClazz("com.aldator.fund.ui.main.MainActivity"));
                    regist.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(regist);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                SensorsAPIWrapper.track("Logout", "success", false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The boolean selects one of two title color resources. The text argument becomes the forgot
     * label, and "" clears it.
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
        activity_lock_tv_forget_password.setText(text);

    }


    /**
     * Asynchronous profile refresh. A returned user fills the preferences and sets the lock flag
     * to uid plus "_key" (uid 1024 gives "1024_key"). Otherwise guest values are written and the
     * flag becomes "lock_key".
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
                // The reset applies only when an error object arrives with success false. A null
                // error leaves the stored values as they were.
                if (error != null && !error.success) {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("avatar", "");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);

                    // Each message list is joined with newlines into a local string.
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

}
