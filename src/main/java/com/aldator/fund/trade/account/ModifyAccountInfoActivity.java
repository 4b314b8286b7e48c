/*
 * Lets the user edit the account holder's real name and ID number, and returns the new values to
 * the caller. invoke starts the activity for a result with request code 200 and passes the current
 * values; setUpView fills the fields only when both values are present. save trims the input,
 * rejects blanks, and sends the values to openAcconutCheck with the other arguments left empty.
 * Only a successful response returns the trimmed values through backForResult; a failure shows the
 * server's messages, one per error field.
 */
package com.aldator.fund.trade.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetReqSerialBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.OpenAccountService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class ModifyAccountInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * NAME and IDCARD are used both as intent extra keys and as the keys in the result bundle.
     */
    private static final String NAME = "NAME";
    private static final String IDCARD = "IDCARD";
    @BindView(R.id.title_item_back)
    TextView titleItemBack;
    @BindView(R.id.title_item_close)
    TextView titleItemClose;
    @BindView(R.id.title_item_right)
    TextView titleItemRight;
    @BindView(R.id.title_item_message)
    TextView titleItemMessage;
    @BindView(R.id.open_account_et_real_name)
    EditText openAccountEtRealName;
    @BindView(R.id.open_account_et_id_card)
    EditText openAccountEtIdCard;

    public static void invoke(Activity activity, String name, String idcard) {
        Intent intent = new Intent(activity, ModifyAccountInfoActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra(IDCARD, idcard);
        // The caller's onActivityResult must match request code 200 to pick up the edited values.
        activity.startActivityForResult(intent, 200);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        titleItemMessage.setText("修改开户人信息");
        titleItemRight.setText("保存");
        titleItemRight.setVisibility(View.VISIBLE);
        // The back arrow is hidden in favour of a Cancel close button, and the right-hand item
        // becomes Save.
        titleItemBack.setVisibility(View.GONE);
        titleItemClose.setVisibility(View.VISIBLE);
        titleItemClose.setText("取消");

        Intent intent = getIntent();
        String name = intent.getStringExtra(NAME);
        String idcard = intent.getStringExtra(IDCARD);
        // Both values are needed; if either is missing, both fields start blank.
        if (name != null && idcard != null) {
            openAccountEtRealName.setText(name);
            openAccountEtIdCard.setText(idcard);
            // Places the cursor at the end of each pre-filled value, with focus on the name field.
            openAccountEtRealName.setSelection(name.length());
            openAccountEtIdCard.setSelection(idcard.length());
            openAccountEtRealName.requestFocus();
        }
    }

    @Override
    protected void setListener() {
        titleItemClose.setOnClickListener(this);
        titleItemRight.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close and right items get this listener in setListener, so no other id reaches
        // this switch.
        switch (v.getId()) {
            case R.id.title_item_close:
                Back();
                break;
            case R.id.title_item_right:
                save();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void save() {
        // Trimming means input made only of spaces counts as empty in the checks below.
        final String realName = openAccountEtRealName.getText().toString().trim();
        final String idCard = openAccountEtIdCard.getText().toString().trim();
        // The name is checked first, so when both fields are blank only the name prompt appears,
        // with focus on the name field.
        if (TextUtils.isEmpty(realName)) {
            getFocus(openAccountEtRealName);
            showMessage("请填写真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            getFocus(openAccountEtIdCard);
            showMessage("请填写身份证号");
            return;
        }
        // Only the name and ID number are sent; the four other arguments are empty strings.
        OpenAccountService.openAcconutCheck(realName, "", "", idCard, "", "", new DefaultHttpResponseHandler<GetReqSerialBean>() {
            @Override
            public void onSuccess(int statusCode, GetReqSerialBean response) {
                // If the response does not report success, the screen stays open with no message
                // shown.
                if (response.success) {
                    Bundle bundle = new Bundle();
                    bundle.putString(NAME, realName);
                    bundle.putString(IDCARD, idCard);
                    // The returned bundle carries the trimmed values that were checked, not the
                    // raw text from the fields.
                    backForResult(bundle, 200);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // Same message handling as the account screen: the messages of each non-empty
                // error field are joined with newlines, the trailing newline is removed, and each
                // field gets its own showMessage call.
                if (errorInfo != null && !errorInfo.success) {
                    Iterator<Map.Entry<String, ArrayList<String>>> iterator = errorInfo.messages.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, ArrayList<String>> entry = iterator.next();
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            Iterator<String> iterators = entry.getValue().iterator();
                            String messages = "";
                            while (iterators.hasNext()) {
                                messages += iterators.next() + "\n";
                            }
                            if (messages.length() > 0) {
                                showMessage(messages.substring(0, messages.length() - 1));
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
}
