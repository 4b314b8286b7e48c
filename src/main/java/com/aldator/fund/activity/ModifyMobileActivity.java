/*
 * Screen for changing the account's bound mobile number, with a side path into an unbind flow. The
 * base activity's hooks bind the views, fill the texts and attach one click listener, and onClick
 * routes taps to submit, getVcode or unBind. getVcode requests a code for the typed number and, on
 * success, starts a one-second countdown run by mHandler and runnable; the countdown shares the
 * second and isClick fields with the click guard. submit validates the fields and sends number,
 * password and code to UserService.changeMobileVerify, while both requests share one loading
 * dialog that onPause also dismisses.
 */
package com.aldator.fund.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.UserService;
import com.aldator.fund.service.AccountService;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.FeedbackHelper;
import com.aldator.oldpage.utils.RegularUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class ModifyMobileActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mMessageTv;
    @BindView(R.id.mobile_et_mobile)
    EditText mMobileEt;
    @BindView(R.id.mobile_et_vcode)
    EditText mVcodeEt;
    @BindView(R.id.mobile_et_password)
    EditText mPasswordEt;
    @BindView(R.id.mobile_bt_submit)
    Button mSubmitBt;
    @BindView(R.id.mobile_tv_vcode)
    TextView mVcodeTv;
    @BindView(R.id.mobile_tv_current)
    TextView mCurrentMobileTv;
    @BindView(R.id.mobile_tv_unbind)
    TextView mUnbindMobileTv;
    @BindView(R.id.rl_code)
    View rl_code;
    /**
     * The three input strings are read fresh from the fields on each submit, so they only hold the
     * most recent attempt.
     */
    private String mobileStr;
    private String vcodeStr;
    private String passwordStr;
    private LoadingDialogFragment fragment;
    /**
     * Countdown seconds left; runnable counts it down to 0 and then resets it to 60 for the next
     * request.
     */
    private int second = 60;
    /**
     * Guard for the code button: true from the moment a code request starts until it fails or the
     * countdown ends.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup that the base class starts
        // from its own onCreate finds these views.
        setContentView(R.layout.activity_modify_mobile);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mMessageTv.setText(R.string.message_modify_mobile);
        mCurrentMobileTv.setText("当前手机号："+AccountService.getMobile());
        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // it to the existing flags.
        mUnbindMobileTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getFocus(mMobileEt);
        String mobileChannel = PackerNg.getChannel(this);
        // isHide is true only when FundApplication.isReviewing() returns true and the channel read
        // by PackerNg equals the fixed name; the code row is then hidden and submit no longer
        // requires a code.
        isHide = FundApplication.isReviewing() && TextUtils.equals("huawei", mobileChannel);
        if(isHide){
            rl_code.setVisibility(View.GONE);
        }
    }


    private void unBind(){
        UserService.unBindMobile(new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onSuccess(int code, ReceiveHeader bean) {
                // Only a successful body opens UnbindMobileActivity; a response with success false
                // shows nothing.
                if (bean.success) {
                    toIntent(UnbindMobileActivity.class);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                if (errorInfo != null && !errorInfo.success) {
                    // Each message entry is handled separately: its strings are joined with
                    // newlines and the last newline is cut, so ["a","b"] becomes "a\nb", and every
                    // non-empty entry opens its own dialog.
                    for (Map.Entry<String, ArrayList<String>> entry : errorInfo.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String errorList = "";
                            for (String item : entry.getValue()) {
                                errorList += item + "\n";
                            }
                            if (errorList.length() > 0) {
                                showMessageDialog(errorList.substring(0, errorList.length() - 1));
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

    private void showMessageDialog(String message) {
        // The left button only closes the dialog; the right one opens the in-app customer-service
        // route with prefilled text and call details through DispatchUtils.
        DialogUtils.OnTwoButtonDialog(this, message, "取消", "确定", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                DispatchUtils.open(ModifyMobileActivity.this, "wwk://customer_service?pre_send_text=你好，我想解绑手机号&call_title=客服电话：400-000-0000&call_text=工作时间：周一至周五 10:30-18:30&call_number=400-000-0000&confirm_text=拨打", false, false);
            }
        }).show();
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
        mVcodeTv.setOnClickListener(this);
        mUnbindMobileTv.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.mobile_bt_submit:
                submit();
                break;
            case R.id.mobile_tv_vcode:
                // While a request is running or the countdown is active, isClick is true and the
                // tap is ignored, so no second code is requested.
                if(!isClick)
                    getVcode();
                break;
            case R.id.mobile_tv_unbind:
                unBind();
                break;
            default:
                break;
        }
        // Tracking runs after the switch, so every click is recorded whichever branch it took,
        // including unknown ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Set once in setUpView; while true, the code check in submit is skipped and vcodeStr is sent
     * even if it is empty.
     */
    private boolean isHide;
    /**
     * Checks run in a fixed order and stop at the first failure, focusing the faulty field: empty
     * mobile, empty code unless hidden, empty password, password shorter than 6 characters, then
     * phone format.
     */
    private void submit() {
        mobileStr = mMobileEt.getText().toString();
        vcodeStr = mVcodeEt.getText().toString();
        passwordStr = mPasswordEt.getText().toString();
        if (TextUtils.isEmpty(mobileStr)) {
            getFocus(mMobileEt);
            showMessage(getString(R.string.error_message_register_phone));
            return;
        }
        if (!isHide && TextUtils.isEmpty(vcodeStr)) {
            getFocus(mVcodeEt);
            showMessage("验证码不能为空");
            return;
        }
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
        // The format check comes last, so with password "123456" and mobile "abc" all earlier
        // checks pass, this one fails, and the mobile field is cleared and refocused.
        if (RegularUtils.isPhoneNum(mobileStr)) {
            // The button stays unclickable for the whole request so a second tap cannot send a
            // duplicate change; onFinish restores it.
            mSubmitBt.setClickable(false);
            showLoading();
            UserService.changeMobileVerify(mobileStr, passwordStr, vcodeStr, new DefaultHttpResponseHandler<GetUserBean>() {
                @Override
                public void onSuccess(int code, GetUserBean bean) {
                    if (bean.success) {
                        showMessage("修改完成");
                        // After a confirmed change, the feedback helper gets the new number and an
                        // Integer 9 is posted on the default EventBus for its subscribers before
                        // the screen closes.
                        FeedbackHelper.getInstance().updateMobile(mobileStr);
                        EventBus.getDefault().post(9);
                        Back();
                    }
                }

                @Override
                public void onFailure(int code, ErrorInfo errorInfo) {
                    if (errorInfo != null && !errorInfo.success) {
                        for (Map.Entry<String, ArrayList<String>> entry : errorInfo.messages.entrySet()) {
                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                String errorList = "";
                                for (String item : entry.getValue()) {
                                    errorList += item + "\n";
                                }
                                if (errorList.length() > 0) {
                                    showMessage(errorList.substring(0, errorList.length() - 1));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish re-enables the button and hides the loading dialog whether the
                    // request succeeded or failed.
                    mSubmitBt.setClickable(true);
                    dismissLoading();
                }
            });
        } else {
            showMessage(getString(R.string.error_message_register_phone));
            mMobileEt.setText("");
            getFocus(mMobileEt);
        }
    }

    private void getVcode() {
        // Surrounding spaces are trimmed before the empty and format checks, and the trimmed
        // number is what gets sent.
        String mobileStr = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobileStr)) {
            showMessage(getString(R.string.hint_message_phone));
            return;
        }
        if (RegularUtils.isPhoneNum(mobileStr)) {
            showLoading();
            // isClick is set before the request goes out, so taps during the network call are
            // already ignored.
            isClick = true;
            UserService.changeMobile(mobileStr, new DefaultHttpResponseHandler<GetUserBean>() {
                // Per-request flag that tells onFinish whether the countdown now owns the isClick
                // guard.
                private boolean countdownStarted = false;

                @Override
                public void onSuccess(int code, GetUserBean bean) {
                    // The countdown starts whenever onSuccess is called, and the focus moves to
                    // the code field so the user can type the code.
                    isClick = true;
                    countdownStarted = true;
                    showMessage("验证码已发送");
                    getFocus(mVcodeEt);
                    changeVerificationText();
                }

                @Override
                public void onFailure(int code, ErrorInfo errorInfo) {
                    if (errorInfo != null && !errorInfo.success) {
                        for (Map.Entry<String, ArrayList<String>> entry : errorInfo.messages.entrySet()) {
                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                String errorList = "";
                                for (String item : entry.getValue()) {
                                    errorList += item + "\n";
                                }
                                if (errorList.length() > 0) {
                                    showMessage(errorList.substring(0, errorList.length() - 1));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // If no countdown started, for example after a failure, the guard is released
                    // so the user can tap again at once; otherwise runnable releases it at the
                    // end.
                    if (!countdownStarted) {
                        isClick = false;
                    }
                    dismissLoading();
                }
            });
        } else {
            showMessage(getString(R.string.error_message_register_phone));
            mMobileEt.setText("");
        }
    }

    /**
     * A Handler created without a Looper uses the thread that builds the activity, so runnable can
     * update the views directly.
     */
    private Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from second = 60: the first run, one second after the request, shows "60s…"
            // and leaves 59; the run at about 60 s shows 1 and leaves 0; the next run resets to
            // 60, shows the retry text and frees the button, about 61 s after success.
            if (second > 0) {
                mVcodeTv.setClickable(false);
                mVcodeTv.setText("" + second + "s后重新获取");
                second--;
                mHandler.postDelayed(this, 1000);
                isClick = true;
            } else {
                mVcodeTv.setClickable(true);
                second = 60;
                mVcodeTv.setText("重新获取");
                isClick = false;
            }
        }
    };

    private void changeVerificationText() {
        // The first tick is delayed by one second, so the button keeps its old text until then.
        mHandler.postDelayed(runnable, 1000);
    }

    private void showLoading() {
        // One dialog instance is created lazily and reused by every request on this screen.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Showing is skipped when the dialog is already added or the activity is finishing, so
        // overlapping requests never stack dialogs.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            fragment.show(supportFragmentManager, "ModifyMobileActivityloading");
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss does not throw when it runs after the activity state was
            // saved, which can happen when a network callback arrives late.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen hides any loading dialog still shown from an unfinished request.
        dismissLoading();
        super.onPause();
    }
}
