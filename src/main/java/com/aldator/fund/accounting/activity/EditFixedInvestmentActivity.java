/*
 * Edits an existing fixed-investment plan that arrives through the intent as a serialized record.
 * The user picks start and end dates, a frequency and a debit day from popups, types an amount and
 * an optional fee rate, and submit() validates these in a fixed order before sending them with the
 * record's uid to FixedInvestService. The frequency choice gates the debit-day popup, and picking
 * a frequency blanks the debit-day text so it must be chosen again. The submit button is disabled
 * while the request is in flight and re-enabled when it finishes.
 */
package com.aldator.fund.accounting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FixedInvestRecordBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.impl.FixedSetDataListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FixedInvestService;
import com.aldator.fund.utils.PopupWindowDebitUtils;
import com.aldator.fund.utils.PopupWindowUtils;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class EditFixedInvestmentActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout edit_fixed_ll_frequency;
    private LinearLayout edit_fixed_ll_last_date;
    private LinearLayout edit_fixed_ll_first_date;
    private Button edit_fixed_bt_submit;
    private EditText edit_fixed_et_redeem_rate;
    private EditText edit_fixed_et_account;
    private TextView title_item_back;
    private TextView title_item_message;
    private TextView edit_fixed_tv_fund;
    private TextView edit_fixed_tv_first_date;
    private TextView edit_fixed_tv_last_date;
    private TextView edit_fixed_tv_frequency;
    private TextView edit_fixed_tv_debit_date;
    private LinearLayout edit_fixed_ll_debit_date;
    /**
     * One-based debit day index sent to the server; it stays -1 until the debit-day popup reports
     * a position, and submit() refuses to send while it is -1.
     */
    private int currentItem = -1;
    /**
     * Record being edited, read from the "recordBean" intent extra; its uid identifies the plan in
     * the edit request, and when it is null submit() returns silently after all validation passes.
     */
    private FixedInvestRecordBean recordBean;


    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        edit_fixed_tv_fund = (TextView) findViewById(R.id.edit_fixed_tv_fund);
        edit_fixed_tv_first_date = (TextView) findViewById(R.id.edit_fixed_tv_first_date);
        edit_fixed_tv_last_date = (TextView) findViewById(R.id.edit_fixed_tv_last_date);
        edit_fixed_tv_frequency = (TextView) findViewById(R.id.edit_fixed_tv_frequency);
        edit_fixed_tv_debit_date = (TextView) findViewById(R.id.edit_fixed_tv_debit_date);
        edit_fixed_ll_first_date = (LinearLayout) findViewById(R.id.edit_fixed_ll_first_date);
        edit_fixed_ll_last_date = (LinearLayout) findViewById(R.id.edit_fixed_ll_last_date);
        edit_fixed_ll_frequency = (LinearLayout) findViewById(R.id.edit_fixed_ll_frequency);
        edit_fixed_ll_debit_date = (LinearLayout) findViewById(R.id.edit_fixed_ll_debit_date);
        edit_fixed_bt_submit = (Button) findViewById(R.id.edit_fixed_bt_submit);
        edit_fixed_et_redeem_rate = (EditText) findViewById(R.id.edit_fixed_et_redeem_rate);
        edit_fixed_et_account = (EditText) findViewById(R.id.edit_fixed_et_account);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText("定投编辑");
        recordBean = (FixedInvestRecordBean) getIntent().getSerializableExtra("recordBean");
        if (recordBean != null) {
            // Shows the fund as nickname followed by its code in full-width parentheses; the field
            // is left unset when no record was passed.
            edit_fixed_tv_fund.setText(recordBean.fund.nickname + "（" + recordBean.fund.code + "）");
        }
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        edit_fixed_ll_first_date.setOnClickListener(this);
        edit_fixed_ll_last_date.setOnClickListener(this);
        edit_fixed_ll_frequency.setOnClickListener(this);
        edit_fixed_bt_submit.setOnClickListener(this);
        edit_fixed_ll_debit_date.setOnClickListener(this);
        editTextLimit(edit_fixed_et_redeem_rate);
        editTextLimit(edit_fixed_et_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the content view already exists when the base
        // class's creation logic runs.
        setContentView(R.layout.activity_edit_fixed_investment);
        super.onCreate(savedInstanceState);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_fixed_ll_first_date:
                String beginDate = edit_fixed_tv_first_date.getText().toString().toString();
                // The start-date picker gets an empty string and flag 0, while the end-date picker
                // below receives the current start date and flag 1.
                showFixedPopupWindow(v, edit_fixed_tv_first_date, beginDate, "", 0);
                break;
            case R.id.edit_fixed_ll_last_date:
                beginDate = edit_fixed_tv_first_date.getText().toString().toString();
                String endDate = edit_fixed_tv_last_date.getText().toString().toString();
                showFixedPopupWindow(v, edit_fixed_tv_last_date, endDate, beginDate, 1);
                break;
            case R.id.edit_fixed_ll_frequency:
                PopupWindowUtils.showPopupWindow(EditFixedInvestmentActivity.this, v, edit_fixed_tv_frequency, new FixedSetDataListener() {
                    @Override
                    public void setData() {
                        // Changing frequency blanks the debit day, because the debit-day choices
                        // depend on frequency; submit() then rejects the empty debit day until one
                        // is picked again.
                        edit_fixed_tv_debit_date.setText("");
                    }

                    @Override
                    public void setPosition(int position) {

                    }

                });
                break;
            case R.id.edit_fixed_ll_debit_date:
                showDebitPopupWindow(v);
                break;
            case R.id.edit_fixed_bt_submit:
                submit();
                break;
            case R.id.title_item_back:
                Back();
                break;
        }
        // Reports the click to the Sensors Data analytics SDK after whichever action ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showDebitPopupWindow(View v) {
        String frequency = edit_fixed_tv_frequency.getText().toString().trim();
        // Debit days cannot be offered before a frequency is known, so this shows a prompt and
        // opens nothing.
        if (TextUtils.isEmpty(frequency)) {
            showMessage("请先选择定投频率");
            return;
        }
        // Popup type 0 is used only for the exact once-a-month label; any other frequency text
        // selects type 1.
        int type = !frequency.equals("每月一次") ? 1 : 0;
        PopupWindowDebitUtils.showPopupWindow(this, v, edit_fixed_tv_debit_date, type, new FixedSetDataListener() {
            @Override
            public void setData() {

            }

            @Override
            public void setPosition(int position) {
                // The popup reports a zero-based position; adding 1 stores a one-based day, so the
                // first row becomes 1.
                currentItem = position + 1;
            }
        });
    }

    private void submit() {
        String redeem_rate = edit_fixed_et_redeem_rate.getText().toString().trim();
        // Grouping commas are stripped, so "1,000" is validated and sent as "1000".
        String account = edit_fixed_et_account.getText().toString().trim().replace(",", "");
        String beginDate = edit_fixed_tv_first_date.getText().toString().trim();
        String endDate = edit_fixed_tv_last_date.getText().toString().trim();
        String frequency = edit_fixed_tv_frequency.getText().toString().trim();
        String debitDate = edit_fixed_tv_debit_date.getText().toString().trim();
        // Checks run in this order and stop at the first empty field: start date, debit day,
        // frequency, amount; only the amount error moves focus to its field.
        if (TextUtils.isEmpty(beginDate)) {
            showMessage("开始日期不能为空");
            return;
        } else if (TextUtils.isEmpty(debitDate)) {
            showMessage("扣款日不能为空");
            return;
        } else if (TextUtils.isEmpty(frequency)) {
            showMessage("定投频率不能为空");
            return;
        } else if (TextUtils.isEmpty(account)) {
            showMessage("每笔金额不能为空");
            getFocus(edit_fixed_et_account);
            return;
        } else {
            // A blank fee rate counts as zero rather than as an error.
            if (TextUtils.isEmpty(redeem_rate)) {
                redeem_rate = "0";
            }
            if (!RegularUtils.isLot(redeem_rate)) {
                showMessage(getString(R.string.error_message_purchase_lot_format));
                edit_fixed_et_redeem_rate.setText("");
                getFocus(edit_fixed_et_redeem_rate);
                return;
            } else if (!RegularUtils.isAmount(account) && RegularUtils.isLot(account)) {

                if (RegularUtils.isNumber(redeem_rate)) {
                    // The rate is typed as a percentage and converted to a fraction: 1.2 becomes
                    // about 0.012 and passes the 0.015 cap, while 2 becomes 0.02 and is rejected.
                    Float mRatio = Float.parseFloat(redeem_rate);
                    mRatio /= 100;
                    if (mRatio <= 0.015) {
                        redeem_rate = mRatio + "";
                        // The 无截止日 label means no end date and is sent as an empty string.
                        if (endDate.equals("无截止日"))
                            endDate = "";
                        // Converts the displayed frequency label into the value passed to the
                        // service as frequency_en.
                        String frequency_en = StringUtils.getFrequency(this, frequency);
                        // Even with debit-day text present, nothing is sent until the popup has
                        // reported a position.
                        if (currentItem == -1) {
                            showMessage("选择扣款日");
                            return;
                        }
                        if (recordBean == null) {
                            return;
                        }
                        // Disabling the button blocks a second submit while the request runs;
                        // onFinish re-enables it.
                        edit_fixed_bt_submit.setClickable(false);
                        FixedInvestService.editFixedInvest(recordBean.uid, redeem_rate, beginDate, endDate, frequency_en, account, currentItem, new DefaultHttpResponseHandler<ReceiveHeader>() {
                            @Override
                            public void onSuccess(int statusCode, ReceiveHeader receiveHeader) {
                                // Returns to the main screen only when the header reports success;
                                // an unsuccessful header leaves the user here with no message.
                                if (receiveHeader.success) {
                                    popAllToMain(true);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                                // Each entry of errorInfo.messages with a non-empty list is shown
                                // as its own message, its strings joined by newlines: ["a", "b"]
                                // becomes "a\nb" once the trailing newline is cut.
                                if (errorInfo != null && !errorInfo.success) {
                                    for (Map.Entry<String, ArrayList<String>> entry : errorInfo.messages.entrySet()) {
                                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                                            Iterator iter = entry.getValue().iterator();
                                            String error_message = "";
                                            while (iter.hasNext()) {
                                                String message = (String) iter.next();
                                                error_message += message + "\n";
                                            }
                                            if (error_message.length() > 0) {
                                                error_message = error_message.substring(0, error_message.length() - 1);
                                                showMessage(error_message);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Runs after either outcome, so the button is clickable again
                                // whichever callback ran.
                                edit_fixed_bt_submit.setClickable(true);
                            }
                        });
                    } else {
                        edit_fixed_et_redeem_rate.setText("");
                        showMessage("申购费率请输入0－1.5%的数字");
                        getFocus(edit_fixed_et_redeem_rate);
                    }
                } else {
                    // A rate that is not a plain number gets the same cleared field and range
                    // message as one above 1.5%.
                    edit_fixed_et_redeem_rate.setText("");
                    getFocus(edit_fixed_et_redeem_rate);
                    showMessage("申购费率请输入0－1.5%的数字");
                }


            } else {
                showMessage(getString(R.string.error_message_fixed_money_format));
                edit_fixed_et_account.setText("");
                getFocus(edit_fixed_et_account);
            }
        }
    }
}
