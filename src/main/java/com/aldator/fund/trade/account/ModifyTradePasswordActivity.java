/*
 * Screen where the user changes a six-character trade password. Views are bound into the annotated
 * fields, the back title and the submit button route clicks to onClick, and submit checks the
 * three inputs in turn before sending the old and new password through OpenAccountService. While
 * the request runs, one loading dialog is shown and the submit button is made unclickable; the
 * response handler's onFinish undoes both, and onPause also hides the dialog.
 */
package com.aldator.fund.trade.account;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.OpenAccountService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class ModifyTradePasswordActivity extends BaseFragmentActivity implements View.OnClickListener{

    @BindView(R.id.title_item_back)
    TextView mTitleBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;
    @BindView(R.id.modify_et_original)
    EditText mOriginalEt;
    @BindView(R.id.modify_et_new)
    EditText mNewEt;
    @BindView(R.id.modify_et_confirm)
    EditText mConfirmEt;
    @BindView(R.id.modify_bt_submit)
    Button mSubmitBt;

    private String passwordStrOriginal;
    private String passwordStrNew;
    private String passwordStrConfirm;

    private LoadingDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_trade_password);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Fills every @BindView field from this activity's layout; setUpView and setListener
        // dereference those fields, so they depend on this having run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleMessageTv.setText(R.string.message_modify_trade_password);
    }

    @Override
    protected void setListener() {
        mTitleBackTv.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks on other views fall through the switch and are still reported to the analytics
        // helper below.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.modify_bt_submit:
                submit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submit() {
        // Checks run in a fixed order and stop at the first failure, which focuses the offending
        // field and shows a message: all emptiness checks first, then an exact length of 6 (only
        // the length, not which characters), then that the new password differs from the original,
        // then that the confirmation matches. For example, original 123456 and new 123456 pass the
        // length checks but are rejected at the equality step, which also clears both new fields.
        passwordStrOriginal = mOriginalEt.getText().toString();
        passwordStrNew = mNewEt.getText().toString();
        passwordStrConfirm = mConfirmEt.getText().toString();
        if (TextUtils.isEmpty(passwordStrOriginal)) {
            getFocus(mOriginalEt);
            showMessage("请输入原交易密码");
            return;
        }
        if (TextUtils.isEmpty(passwordStrNew)) {
            getFocus(mNewEt);
            showMessage("请设置6位密码");
            return;
        }
        if (TextUtils.isEmpty(passwordStrConfirm)) {
            getFocus(mConfirmEt);
            showMessage(getString(R.string.message_modify_confirm_hint));
            return;
        }
        if (passwordStrOriginal.length() != 6) {
            getFocus(mOriginalEt);
            showMessage(getString(R.string.error_message_trade_password));
            return;
        }
        if (passwordStrNew.length() != 6) {
            getFocus(mNewEt);
            showMessage(getString(R.string.error_message_trade_password));
            return;
        }
        if (passwordStrConfirm.length() != 6) {
            getFocus(mConfirmEt);
            showMessage(getString(R.string.error_message_trade_password));
            return;
        }
        if (passwordStrNew.equals(passwordStrOriginal)) {
            getFocus(mNewEt);
            showMessage("新密码不能和原密码一致");
            mNewEt.setText("");
            mConfirmEt.setText("");
            return;
        }
        // Only the confirmation is cleared here, since the new password itself passed every
        // earlier check.
        if (!passwordStrNew.equals(passwordStrConfirm)) {
            getFocus(mConfirmEt);
            showMessage("确认密码和新密码不一致");
            mConfirmEt.setText("");
            return;
        }
        showLoading();
        // Blocking the button prevents a second request while this one is pending; onFinish makes
        // it clickable again.
        mSubmitBt.setClickable(false);
        //修改密码
        OpenAccountService.changePassword(passwordStrOriginal, passwordStrNew, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onSuccess(int statusCode, ReceiveHeader data) {
                // A response without the success flag shows nothing and keeps the screen open.
                if (data.success) {
                    showMessage(getString(R.string.message_trade_password_modify_success));
                    Back();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // Each message list in the error map becomes its own showMessage call: its entries
                // are joined with newlines and the trailing newline is cut off, so ["a", "b"]
                // becomes "a\nb". Null or empty lists are skipped.
                if (null == errorInfo || errorInfo.success) {
                    return;
                }
                for (Map.Entry<String, ArrayList<String>> m : errorInfo.messages.entrySet()) {
                    if (m.getValue() == null || m.getValue().size() <= 0) continue;
                    String str = "";
                    Iterator<String> iterator = m.getValue().iterator();
                    while (iterator.hasNext()) {
                        str += iterator.next() + "\n";
                    }
                    if (str.length() > 0) {
                        showMessage(str.substring(0, str.length() - 1));
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                mSubmitBt.setClickable(true);
            }
        });
    }

    public void showLoading() {
        // The dialog fragment is created once and reused; it is shown only when not already added
        // and the activity is not finishing, so repeated calls don't stack dialogs.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !this.isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "modifytradepasswordactivity");
        }
    }

    public void dismissLoading() {
        if (fragment != null)
            fragment.dismissAllowingStateLoss();
    }

    @Override
    protected void onPause() {
        dismissLoading();
        super.onPause();
    }
}
