/*
 * Screen for changing the login password: the user enters the current password and the new one
 * twice, and the input is checked locally before UserService.change is called. findViewId,
 * setUpView and setListener fill the view fields, the title and the click listener; onClick routes
 * the submit tap to submit. submit shows a loading dialog for the request, closes the screen on
 * success and shows the server messages on failure; onFinish and onPause both hide the dialog.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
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
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.UserService;

import java.util.ArrayList;
import java.util.Map;

public class ModifyPasswordActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Views are looked up by hand in findViewId and stay null until that hook has run.
     */
    private TextView title_item_back;
    private TextView title_item_message;
    private EditText modify_et_original;
    private EditText modify_et_new;
    private EditText modify_et_confirm;
    private Button modify_bt_submit;

    private String passwordStrOriginal;
    private String passwordStrNew;
    private String passwordStrConfirm;
    private LoadingDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_password);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        modify_et_original = (EditText) findViewById(R.id.modify_et_original);
        modify_et_new = (EditText) findViewById(R.id.modify_et_new);
        modify_et_confirm = (EditText) findViewById(R.id.modify_et_confirm);
        modify_bt_submit = (Button) findViewById(R.id.modify_bt_submit);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText(getString(R.string.message_modify_login_password));
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        modify_bt_submit.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.modify_bt_submit:
                submit();
                break;
            default:
                break;
        }
        // Every click is tracked after the switch, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks stop at the first failure: all three fields must be non-empty, in order, then each
     * must have at least 6 characters, then the new password must differ from the old one, and
     * finally the confirmation must match the new one.
     */
    private void submit() {
        passwordStrOriginal = modify_et_original.getText().toString();
        passwordStrNew = modify_et_new.getText().toString();
        passwordStrConfirm = modify_et_confirm.getText().toString();

        if (TextUtils.isEmpty(passwordStrOriginal)) {
            getFocus(modify_et_original);
            showMessage(getString(R.string.message_modify_original_hint));
            return;
        }

        if (TextUtils.isEmpty(passwordStrNew)) {
            getFocus(modify_et_new);
            showMessage(getString(R.string.message_modify_new_hint));
            return;
        }

        if (TextUtils.isEmpty(passwordStrConfirm)) {
            getFocus(modify_et_confirm);
            showMessage(getString(R.string.message_modify_confirm_hint));
            return;
        }
        if (passwordStrOriginal.length() < 6) {
            getFocus(modify_et_original);
            showMessage(getString(R.string.error_message_password_number));
            return;
        }
        if (passwordStrNew.length() < 6) {
            getFocus(modify_et_new);
            showMessage(getString(R.string.error_message_password_number));
            return;
        }
        if (passwordStrConfirm.length() < 6) {
            getFocus(modify_et_confirm);
            showMessage(getString(R.string.error_message_password_number));
            return;
        }

        // With original "abcdef" and new "abcdef" the request is refused, and both the new and
        // confirm fields are cleared so the pair is typed again.
        if (passwordStrNew.equals(passwordStrOriginal)) {
            showMessage("新密码不能和原密码一致");
            getFocus(modify_et_new);
            modify_et_new.setText("");
            modify_et_confirm.setText("");
            return;
        }

        // A mismatch keeps the typed text and only focuses the confirm field; for example, new
        // "abcdef" and confirm "abcdeg" stop here.
        if (!passwordStrNew.equals(passwordStrConfirm)) {
            getFocus(modify_et_confirm);
            showMessage("确认密码和新密码不一致");
            return;
        }
        showLoading();
        UserService.change(passwordStrOriginal, passwordStrNew, new DefaultHttpResponseHandler<HomeBean>() {
            @Override
            public void onSuccess(int code, HomeBean bean) {
                // Only a successful body shows the confirmation and closes the screen; success
                // false leaves the form as it is.
                if (bean.success) {
                    showMessage("修改成功");
                    Back();
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                if (errorInfo != null && !errorInfo.success) {
                    // Each message entry becomes one toast, its strings joined by newlines with
                    // the trailing newline removed, so ["x","y"] shows "x\ny".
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
                // The loading dialog is hidden after success or failure alike.
                dismissLoading();
            }
        });
    }

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The dialog is shown only when it is not already added and the activity is not finishing,
        // so repeated submits reuse the single instance.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            fragment.show(supportFragmentManager, "ModifyPasswordActivityloading");
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss avoids an exception when the callback arrives after the
            // activity state was saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Pausing hides the dialog so it does not stay up over a screen the user has left.
        dismissLoading();
        super.onPause();
    }
}
