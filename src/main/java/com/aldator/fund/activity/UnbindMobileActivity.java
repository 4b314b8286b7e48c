/*
 * Lets a logged-in user unbind their mobile number by confirming their password, then logs them
 * out on this device. submit checks the password locally, disables the submit button, shows a
 * loading dialog and sends the request. onFinish re-enables the button and hides the dialog. On
 * success the session data in preferences, cookies and account state is cleared and control goes
 * to MainActivity; on failure the server's messages are shown. The loading dialog is a single
 * reused fragment that is also hidden in onPause.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.network.service.UserService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.utils.FeedbackHelper;
import com.aldator.fund.utils.GrowingIOWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * 解绑手机号
 */
public class UnbindMobileActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mMessageTv;
    @BindView(R.id.unbind_mobile_tv_mobile)
    TextView mCurrentMobileTv;
    @BindView(R.id.unbind_mobile_et_password)
    EditText mPasswordEt;
    @BindView(R.id.unbind_mobile_bt_submit)
    Button mSubmitBt;
    /**
     * Holds the text of the last submit attempt.
     */
    private String passwordStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_unbind_mobile);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Binding happens here, so all five view fields stay null until findViewId has run;
        // setUpView and setListener rely on it.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mMessageTv.setText("解绑手机号");
        // Shows the stored mobile number as the one being unbound.
        String mobile = AccountService.getMobile();
        mCurrentMobileTv.setText(mobile);
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_item_back:
                // Back and submit are the only views given this listener in setListener.
                Back();
                break;
            case R.id.unbind_mobile_bt_submit:
                submit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 提交
     */
    private void submit() {
        passwordStr = mPasswordEt.getText().toString();
        // An empty password, and then one shorter than six characters, is rejected before any
        // request, with focus moved to the field.
        if (TextUtils.isEmpty(passwordStr)) {
            getFocus(mPasswordEt);
            showMessage("密码不能为空");
            return;
        }
        if (passwordStr.length() < 6) {
            getFocus(mPasswordEt);
            showMessage(getString(R.string.error_message_password_number));
            return;
        }
        // Made unclickable so a second tap cannot send another request while this one is pending;
        // onFinish turns it back on.
        mSubmitBt.setClickable(false);
        showLoading();
        UserService.unBindMobile(passwordStr, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onSuccess(int statusCode, ReceiveHeader response) {
                // A response with success false clears nothing and shows no message.
                if (response.success) {
                    showMessage("解绑成功，请重新登录");
                    // Called before uid is cleared below, so the logout is reported with the
                    // user's uid still stored.
                    Track.onLogout(FundApplication.getSharedPreferences("uid"));
                    // 退出登录
                    HttpsUtils.clearCache();
                    HttpsUtils.removeCookie();

                    FundApplication.setLockState(null);
                    FundApplication.setFingerprintFlag(false);
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("avatar", "");
                    AccountService.setOpenAccount(false);
                    FundApplication.setSharedPreferences("person", "");
                    AccountService.setMobile("");
                    AccountService.setOpenAccount(false);

                    FeedbackHelper.getInstance().start(UnbindMobileActivity.this);
                    GrowingIOWrapper.clearUserId();
                    // Posts an Integer event on the default EventBus so its subscribers learn of
                    // the logout.
                    EventBus.getDefault().post(39);
                    // Hands control to popAllToActivity with MainActivity as the target once all
                    // local state is reset.
                    popAllToActivity(MainActivity.class);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error == null) return;
                if (!error.success) {
                    Map<String, ArrayList<String>> messages = error.messages;
                    // Each key's list becomes one message with its items joined by newlines; for
                    // example ["a", "b"] builds "a\nb\n", and cutting the last character shows
                    // "a\nb". Null and empty lists are skipped.
                    for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                        if (entry.getValue() == null) continue;
                        if (entry.getValue().size() <= 0) continue;
                        String errMsg = "";
                        for (String msg : entry.getValue()) {
                            errMsg += msg + "\n";
                        }
                        if (errMsg.length() <= 0) continue;
                        errMsg = errMsg.substring(0, errMsg.length() - 1);
                        showMessage(errMsg);
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                // Restores the button that submit disabled, now that the request has ended.
                mSubmitBt.setClickable(true);
            }
        });
    }

    /**
     * Created once by showLoading and reused for every later request.
     */
    private LoadingDialogFragment fragment;

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Skipped while the dialog is already added, so it is never added twice, and while the
        // activity is finishing.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, getClass().getName());
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity's state has
            // been saved, as when a response arrives late.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // The dialog is closed when the screen pauses so it does not stay over another screen.
        dismissLoading();
        super.onPause();
    }

}
