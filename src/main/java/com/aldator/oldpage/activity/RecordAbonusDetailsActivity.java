/*
 * Shows one dividend record passed in through the intent and lets the user switch it between cash
 * payout and reinvestment. setUpView fills the fund and date fields from the record bean. It then
 * picks between a read-only panel and an editable panel by is_trade, and highlights the current
 * mode through changeBackground. A tap on the unselected mode button opens a confirmation dialog
 * in edit, whose confirm button calls changeMode to send the new mode through AbonusService. The
 * isCash and isReinvest flags are shared by all of these: they block taps on the selected button
 * and are put back when the request does not succeed.
 */
package com.aldator.oldpage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.AbonusDealBean;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.AbonusService;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.oldpage.utils.NumberUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class RecordAbonusDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView record_details_abonus_tv_amount;
    private TextView record_details_abonus_tv_amount_title;
    private TextView record_details_abonus_tv_date;
    private TextView record_details_abonus_iv_dividend;
    private TextView record_details_abonus_tv_unit;
    private Button record_details_abonus_bt_cash;
    private Button record_details_abonus_bt_reinvest;
    private TextView title_item_back;
    private TextView title_item_message;
    private TextView title_item_right;

    private String dateStr;
    private TextView record_details_tv_fund_code;
    private TextView record_details_tv_fund_name;
    private TextView record_details_tv_fund_type;
    private AbonusDealBean recordBean;
    /**
     * isCash and isReinvest mark which mode is highlighted; changeBackground sets one true and the
     * other false, and onClick reads them to ignore taps on the button already selected. Without a
     * record both stay false.
     */
    private boolean isCash = false;
    private boolean isReinvest = false;
    private LinearLayout record_details_ll_no_edit_mode;
    private LinearLayout record_details_ll_no_edit;
    private LinearLayout record_details_ll_modify_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_abonus_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = findViewById(R.id.title_item_back);
        title_item_message = findViewById(R.id.title_item_message);
        title_item_right = findViewById(R.id.title_item_right);
        record_details_abonus_tv_amount = findViewById(R.id.record_details_abonus_tv_amount);
        record_details_abonus_tv_amount_title = findViewById(R.id.record_details_abonus_tv_amount_title);
        record_details_abonus_tv_unit = findViewById(R.id.record_details_abonus_tv_unit);
        record_details_abonus_tv_date = findViewById(R.id.record_details_abonus_tv_date);
        record_details_abonus_bt_cash = findViewById(R.id.record_details_abonus_bt_cash);
        record_details_abonus_bt_reinvest = findViewById(R.id.record_details_abonus_bt_reinvest);
        record_details_tv_fund_code = findViewById(R.id.record_details_tv_fund_code);
        record_details_tv_fund_name = findViewById(R.id.record_details_tv_fund_name);
        record_details_tv_fund_type = findViewById(R.id.record_details_tv_fund_type);
        record_details_abonus_iv_dividend = findViewById(R.id.record_details_abonus_iv_dividend);
        record_details_ll_no_edit_mode = findViewById(R.id.record_details_ll_no_edit_mode);
        record_details_ll_no_edit = findViewById(R.id.record_details_ll_no_edit);
        record_details_ll_modify_mode = findViewById(R.id.record_details_ll_modify_mode);
    }

    @Override
    protected void setUpView() {
        // The record arrives as a serializable extra under the key recordBean; when it is missing,
        // every record field stays empty and only the title is set.
        recordBean = (AbonusDealBean) getIntent().getSerializableExtra("recordBean");
        if (recordBean != null) {
            record_details_tv_fund_code.setText(recordBean.fund.code);
            record_details_tv_fund_name.setText(recordBean.fund.nickname);
            record_details_tv_fund_type.setText(recordBean.fund.cat);
            record_details_abonus_tv_unit.setText(NumberUtil.strNumberFormat(recordBean.dividend, 4) + "元");
            String dateStamp = recordBean.day;
            String finalDate = DateUtil.getDateForISO8601(dateStamp);
            record_details_abonus_tv_date.setText(finalDate);
            // Records with is_trade set show the read-only panels with a label for the stored
            // mode; all others show only the modify panel.
            if (recordBean.is_trade) {
                record_details_ll_no_edit_mode.setVisibility(View.VISIBLE);
                record_details_ll_no_edit.setVisibility(View.VISIBLE);
                record_details_ll_modify_mode.setVisibility(View.GONE);
                if (recordBean.dividend_type.equals("CASH")) {
                    record_details_abonus_iv_dividend.setText("现金分红");
                } else {
                    record_details_abonus_iv_dividend.setText("红利再投");
                }
            } else {
                record_details_ll_no_edit_mode.setVisibility(View.GONE);
                record_details_ll_no_edit.setVisibility(View.GONE);
                record_details_ll_modify_mode.setVisibility(View.VISIBLE);
            }

            //默认的
            if (recordBean.dividend_type.equals("CASH")) {
                changeBackground(1, 0);
            } else {
                changeBackground(0, 0);
            }
        }
        title_item_message.setText(getString(R.string.message_details_abonus));
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        record_details_abonus_bt_cash.setOnClickListener(this);
        record_details_abonus_bt_reinvest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_item_back) {
            Back();
        } else if (id == R.id.record_details_abonus_bt_cash) {
            // The cash button passes 0 and the reinvest button passes 1, matching changeMode's
            // numbering; each only starts an edit when its mode is not already highlighted.
            if (isCash == false) {
                edit(0);
            }
        } else if (id == R.id.record_details_abonus_bt_reinvest) {
            if (isReinvest == false) {
                edit(1);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends the mode chosen by type (0 for CASH, 1 for REINVEST) for the fund code shown on screen
     * and the record's formatted day. The flags switch to the new mode before the request, so a
     * repeat tap on the same button is ignored while it is pending. oldCash and oldReinvest let
     * both failure paths restore them.
     */
    private void changeMode(final int type) {
        final boolean oldCash = isCash;
        final boolean oldReinvest = isReinvest;
        isCash = false;
        isReinvest = false;
        String code = record_details_tv_fund_code.getText().toString().trim();
        // A type other than 0 or 1 leaves both flags false and still sends CASH.
        String tpye = "CASH";
        if (type == 0) {
            isCash = true;
            tpye = "CASH";
        } else if (type == 1) {
            isReinvest = true;
            tpye = "REINVEST";
        }
        // Without a record the date is sent as an empty string.
        String time = recordBean != null ? DateUtil.getDateForISO8601(recordBean.day) : "";
        event("dividend_record_changed_dividend_type");
        AbonusService.setAbonusMode(code, tpye, time, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, ReceiveHeader response) {
                if (response.success) {
                    // Converts changeMode's numbering to changeBackground's: choosing cash passes
                    // 0 here, becomes 1, and redraws the amount in 元; reinvest passes 1 and
                    // becomes 0, shown in shares. The integer 5 is then posted on the default
                    // EventBus for its subscribers.
                    int typeReal = type;
                    typeReal = typeReal == 0 ? 1 : 0;
                    changeBackground(typeReal, 1);
                    EventBus.getDefault().post(5);
                } else {
                    // A response that reports no success only restores the flags; the display is
                    // unchanged and no message is shown.
                    isCash = oldCash;
                    isReinvest = oldReinvest;
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                isCash = oldCash;
                isReinvest = oldReinvest;
                // Each non-empty message list under error.messages becomes one shown message with
                // its entries joined by newlines. For ["a", "b"] the loop builds "a\nb\n" and
                // cutting the last character gives "a\nb". A separate message is shown for each
                // key.
                if (error != null && !error.success) {
                    for (Map.Entry<String, ArrayList<String>> map : error.messages.entrySet()) {
                        if (map.getValue() != null && map.getValue().size() > 0) {
                            String msg = "";
                            for (String str : map.getValue()) {
                                msg += str + "\n";
                            }
                            if (msg.length() > 0) {
                                showMessage(msg.substring(0, msg.length() - 1));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Redraws the amount line and both button backgrounds for type 0 (reinvest, amount in shares)
     * or type 1 (cash, amount in 元), and sets the flags to match; any other type changes nothing.
     */
    private void changeBackground(int type, int intent) {
        switch (type) {
            case 0:
                isCash = false;
                isReinvest = true;
                if (recordBean != null) {
                    // When the stored mode differs from the one being shown, the amount is
                    // converted with the record's NAV: money to shares here, shares to money in
                    // the cash branch. A type that is neither CASH nor REINVEST shows the stored
                    // share or money value without conversion.
                    if (!recordBean.dividend_type.equals("CASH")) {
                        record_details_abonus_tv_amount.setText(NumberUtil.numberFormat(recordBean.share) + "份");
                    } else {
                        float share = MathUtils.getShares(recordBean.money, recordBean.NAV);
                        record_details_abonus_tv_amount.setText(NumberUtil.numberFormat(share + "") + "份");
                    }
                }
                record_details_abonus_tv_amount_title.setText(R.string.message_abonus_share);
                // The highlighted mode's button takes abonus_bt_option and the other takes
                // border_button_background.
                record_details_abonus_bt_reinvest.setBackgroundResource(R.drawable.abonus_bt_option);
                record_details_abonus_bt_cash.setBackgroundResource(R.drawable.border_button_background);
                break;
            case 1:
                isCash = true;
                isReinvest = false;
                if (recordBean != null) {
                    if (!recordBean.dividend_type.equals("REINVEST")) {
                        record_details_abonus_tv_amount.setText(NumberUtil.numberFormat(recordBean.money) + "元");
                    } else {
                        float money = MathUtils.getMoney(recordBean.share, recordBean.NAV);
                        record_details_abonus_tv_amount.setText(NumberUtil.numberFormat(money + "") + "元");
                    }
                }
                record_details_abonus_tv_amount_title.setText(R.string.message_abonus_amount);
                record_details_abonus_bt_cash.setBackgroundResource(R.drawable.abonus_bt_option);
                record_details_abonus_bt_reinvest.setBackgroundResource(R.drawable.border_button_background);
                break;
        }
    }

    /**
     * Asks for confirmation before changing mode; only the right-hand confirm button calls
     * changeMode, and the cancel button leaves flags and display as they are.
     */
    private void edit(final int type) {
        DialogUtils.OnTwoButtonDialog(this, "是否修改分红方式？", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                changeMode(type);
            }

            @Override
            public void onLeftButtonClick() {

            }
        }).show();
    }
}
