/*
 * Shows one dividend record passed in the intent as recordBean and lets the user switch its
 * dividend method between cash and reinvest. setUpView fills the fund fields and shows either a
 * read-only layout (when is_trade is set) or the editable one with two buttons, then calls
 * changeBackground to highlight the current method. A button tap goes through edit's confirmation
 * dialog to changeMode. changeMode updates the selection flags up front and sends the change to
 * the server; on success it redraws through changeBackground and posts to EventBus, otherwise it
 * restores the old flags. isCash and isReinvest are shared state that make a tap on the
 * already-selected option do nothing.
 */
package com.aldator.fund.accounting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.AbonusDealBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.AbonusService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.oldpage.utils.NumberUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class RecordAbonusDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back, title_item_message, title_item_right;

    private TextView record_details_abonus_tv_amount;
    private TextView record_details_abonus_tv_amount_title;
    private TextView record_details_abonus_tv_unit;
    private TextView record_details_abonus_tv_date;
    private Button record_details_abonus_bt_cash, record_details_abonus_bt_reinvest;
    private TextView record_details_tv_fund_code;
    private TextView record_details_tv_fund_name;
    private TextView record_details_tv_fund_type;
    private TextView record_details_abonus_iv_dividend;
    private LinearLayout record_details_ll_no_edit_mode, record_details_ll_no_edit,
            record_details_ll_modify_mode;
    /**
     * Record being shown. When the extra is missing it is null, the fund fields stay empty and no
     * amount is set.
     */
    private AbonusDealBean recordBean;
    /**
     * Track which option is selected. changeBackground sets them, changeMode sets them ahead of
     * the server reply, and onClick reads them to ignore a tap on the current option.
     */
    private boolean isCash = false, isReinvest = false;
    private String dateStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_abonus_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) this.findViewById(R.id.title_item_back);
        title_item_message = (TextView) this.findViewById(R.id.title_item_message);
        title_item_right = (TextView) this.findViewById(R.id.title_item_right);

        record_details_abonus_tv_amount = (TextView) this
                .findViewById(R.id.record_details_abonus_tv_amount);
        record_details_abonus_tv_amount_title = (TextView) this
                .findViewById(R.id.record_details_abonus_tv_amount_title);
        record_details_abonus_tv_unit = (TextView) this
                .findViewById(R.id.record_details_abonus_tv_unit);
        record_details_abonus_tv_date = (TextView) this
                .findViewById(R.id.record_details_abonus_tv_date);
        record_details_abonus_bt_cash = (Button) this
                .findViewById(R.id.record_details_abonus_bt_cash);
        record_details_abonus_bt_reinvest = (Button) this
                .findViewById(R.id.record_details_abonus_bt_reinvest);
        record_details_tv_fund_code = (TextView) this
                .findViewById(R.id.record_details_tv_fund_code);
        record_details_tv_fund_name = (TextView) this
                .findViewById(R.id.record_details_tv_fund_name);
        record_details_tv_fund_type = (TextView) this
                .findViewById(R.id.record_details_tv_fund_type);
        record_details_abonus_iv_dividend = (TextView) this
                .findViewById(R.id.record_details_abonus_iv_dividend);
        record_details_ll_no_edit_mode = (LinearLayout) this
                .findViewById(R.id.record_details_ll_no_edit_mode);
        record_details_ll_no_edit = (LinearLayout) this.findViewById(R.id.record_details_ll_no_edit);
        record_details_ll_modify_mode = (LinearLayout) this
                .findViewById(R.id.record_details_ll_modify_mode);
    }

    @Override
    protected void setUpView() {
        recordBean = (AbonusDealBean) getIntent().getSerializableExtra("recordBean");
        if (recordBean != null) {
            record_details_tv_fund_code.setText(recordBean.fund.code);
            record_details_tv_fund_name.setText(recordBean.fund.nickname);
            record_details_tv_fund_type.setText(recordBean.fund.cat);
            record_details_abonus_tv_unit.setText(NumberUtil.strNumberFormat(recordBean.dividend, 4)+"元");
            // The record's day is shown as the string DateUtil.getDateForISO8601 produces;
            // changeMode sends the same string to the server.
            String isoDate = DateUtil.getDateForISO8601(recordBean.day);
            record_details_abonus_tv_date.setText(isoDate);
            // Traded records show the read-only layouts with a text label for the method. All
            // other records show the modify layout that holds the two buttons.
            if (recordBean.is_trade) {
                record_details_ll_no_edit_mode.setVisibility(View.VISIBLE);
                record_details_ll_no_edit.setVisibility(View.VISIBLE);
                record_details_ll_modify_mode.setVisibility(View.GONE);
                if (recordBean.dividend_type.equals("CASH"))
                    record_details_abonus_iv_dividend.setText("现金分红");
                else
                    record_details_abonus_iv_dividend.setText("红利再投");
            } else {
                record_details_ll_no_edit_mode.setVisibility(View.GONE);
                record_details_ll_no_edit.setVisibility(View.GONE);
                record_details_ll_modify_mode.setVisibility(View.VISIBLE);
            }

            // changeBackground uses 1 for cash and 0 for reinvest, the opposite of changeMode's
            // numbering.
            if (recordBean.dividend_type.equals("CASH"))
                changeBackground(1, 0);
            else
                changeBackground(0, 0);
        }
        title_item_message.setText(getString(R.string.message_details_abonus));
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        record_details_abonus_bt_cash.setOnClickListener(this);
        record_details_abonus_bt_reinvest.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.record_details_abonus_bt_reinvest:
                // Each button opens the confirm dialog only when its option isn't already
                // selected. Reinvest passes 1 and cash passes 0, matching changeMode's numbering.
                if (!isReinvest) {
                    edit(1);
                }
                break;
            case R.id.record_details_abonus_bt_cash:
                if (!isCash) {
                    edit(0);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * type 0 means CASH and 1 means REINVEST; any other value leaves both flags false and sends
     * CASH.
     */
    private void changeMode(final int type) {
        // Both flags are cleared and one is set before the request is sent. The previous values
        // are kept so they can be restored when the server rejects the change or the request
        // fails.
        final boolean oldCash = isCash;
        final boolean oldReinvest = isReinvest;
        isCash = false;
        isReinvest = false;
        // The fund code is read back from the displayed text rather than from recordBean. The date
        // falls back to an empty string when there is no record.
        String code = record_details_tv_fund_code.getText().toString().trim();
        String dividend_type = "CASH";
        switch (type) {
            case 0:
                dividend_type = "CASH";
                isCash = true;
                break;
            case 1:
                dividend_type = "REINVEST";
                isReinvest = true;
                break;
        }
        String isoDate = recordBean != null ? DateUtil.getDateForISO8601(recordBean.day) : "";
        // Called before the request is sent, so it runs whatever the outcome.
        event("dividend_record_changed_dividend_type");
        AbonusService.setAbonusMode(code, dividend_type, isoDate,
                new DefaultHttpResponseHandler<ReceiveHeader>() {
                    @Override
                    public void onSuccess(int statusCode, ReceiveHeader result) {
                        if (result.success) {
                            // Maps changeMode's type onto changeBackground's numbering: type 0
                            // (CASH) becomes 1 and type 1 (REINVEST) becomes 0. The chosen button
                            // is then highlighted, the amount is redrawn, and the integer 5 is
                            // posted to EventBus subscribers.
                            int myType = 0;
                            if (type == 0) {
                                myType = 1;
                            } else if (type == 1) {
                                myType = 0;
                            }
                            changeBackground(myType, 1);
                            EventBus.getDefault().post(5);
                        } else {
                            // A response without the success flag restores the previous selection
                            // without showing any message.
                            isCash = oldCash;
                            isReinvest = oldReinvest;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, ErrorInfo error) {
                        isCash = oldCash;
                        isReinvest = oldReinvest;
                        // Each non-empty message list is joined with newlines, the trailing
                        // newline is removed, and the result is shown, one showMessage call per
                        // entry.
                        if (error != null) {
                            if (!error.success) {
                                for (Map.Entry<String, ArrayList<String>> entry : error.messages
                                        .entrySet()) {
                                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                                        Iterator<String> iterator = entry.getValue().iterator();
                                        String temp = "";
                                        while (iterator.hasNext()) {
                                            temp += iterator.next() + "\n";
                                        }
                                        if (temp.length() > 0) {
                                            temp = temp.substring(0, temp.length() - 1);
                                        }
                                        if (temp != null) {
                                            showMessage(temp);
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
     * Sets the flags, the amount title and the button backgrounds for one method: 0 shows shares
     * for reinvest, 1 shows money for cash. The amount comes straight from the record when its
     * stored method matches. Otherwise it is derived with MathUtils from the other value and NAV,
     * e.g. a cash record shown as reinvest uses getShares(money, NAV).
     */
    private void changeBackground(int type, int status) {
        switch (type) {
            case 0:
                isCash = false;
                isReinvest = true;
                if(recordBean != null){
                    if (!recordBean.dividend_type.equals("CASH")) {
                        record_details_abonus_tv_amount.setText(NumberUtil.numberFormat(recordBean.share)+"份");
                    }else {
                        float share = MathUtils.getShares(recordBean.money,recordBean.NAV);
                        record_details_abonus_tv_amount.setText(NumberUtil.numberFormat(share+"")+"份");
                    }
                }
                record_details_abonus_tv_amount_title.setText(R.string.message_abonus_share);
                record_details_abonus_bt_reinvest.setBackgroundResource(R.drawable.abonus_bt_option);
                record_details_abonus_bt_cash
                        .setBackgroundResource(R.drawable.border_button_background);
                break;
            case 1:
                isCash = true;
                isReinvest = false;
                if(recordBean != null){
                    if (!recordBean.dividend_type.equals("REINVEST")) {
                        record_details_abonus_tv_amount.setText(NumberUtil.numberFormat(recordBean.money)+"元");
                    }else {
                        float money = MathUtils.getMoney(recordBean.share,recordBean.NAV);
                        record_details_abonus_tv_amount.setText(NumberUtil.numberFormat(money+"")+"元");
                    }
                }
                record_details_abonus_tv_amount_title.setText(R.string.message_abonus_amount);
                record_details_abonus_bt_cash.setBackgroundResource(R.drawable.abonus_bt_option);
                record_details_abonus_bt_reinvest
                        .setBackgroundResource(R.drawable.border_button_background);
                break;
        }

    }

    /**
     * Asks the user to confirm the method change. Only the right button calls changeMode with the
     * same type; the left button just closes the dialog.
     */
    private void edit(final int type) {
        DialogUtils.OnTwoButtonDialog(this, "是否修改分红方式？",
                "取消",
                "确认",
                new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onRightButtonClick(){
                        changeMode(type);
                    }

                    @Override
                    public void onLeftButtonClick(){
                    }
                }).show();
    }
}
