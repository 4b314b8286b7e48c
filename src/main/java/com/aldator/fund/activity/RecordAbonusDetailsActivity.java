/*
 * Shows one dividend record passed in the intent as "recordBean" and lets the user switch its
 * dividend mode between cash and reinvest. setUpView fills in the fund details, the per-unit
 * dividend and the date, then highlights the record's current mode through changeBackground.
 * Tapping the mode that is not selected opens a confirm dialog in edit; confirming runs
 * changeMode, which sets the flags at once, sends the new mode to AbonusService.setAbonusMode, and
 * on success redraws and posts the integer 5 on the default EventBus. isCash and isReinvest are
 * shared between the click handler, changeMode and changeBackground.
 */
package com.aldator.fund.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.AbonusDealBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.AbonusService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DigitalUtil;
import com.aldator.oldpage.utils.MathUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class RecordAbonusDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView title_item_back, title_item_message, title_item_right;
    private TextView record_details_abonus_tv_amount, record_details_abonus_tv_amount_title, record_details_abonus_tv_unit;
    private TextView record_details_abonus_tv_date;
    private TextView record_details_tv_fund_code, record_details_tv_fund_name, record_details_tv_fund_type;
    private Button record_details_abonus_bt_cash, record_details_abonus_bt_reinvest;

    /**
     * Null when the intent carries no record; the screen then shows no fund data and changeMode
     * sends an empty day.
     */
    private AbonusDealBean recordBean;
    private String dateStr;
    /** 是否选中现金红利 */
    private boolean isCash = false;
    /** 是否选中再投资 */
    private boolean isReinvest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_abonus_details);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_right = (TextView) findViewById(R.id.title_item_right);

        record_details_abonus_tv_amount = (TextView) findViewById(R.id.record_details_abonus_tv_amount);
        record_details_abonus_tv_amount_title = (TextView) findViewById(R.id.record_details_abonus_tv_amount_title);
        record_details_abonus_tv_unit = (TextView) findViewById(R.id.record_details_abonus_tv_unit);

        record_details_abonus_tv_date = (TextView) findViewById(R.id.record_details_abonus_tv_date);

        record_details_abonus_bt_cash = (Button) findViewById(R.id.record_details_abonus_bt_cash);
        record_details_abonus_bt_reinvest = (Button) findViewById(R.id.record_details_abonus_bt_reinvest);

        record_details_tv_fund_code = (TextView) findViewById(R.id.record_details_tv_fund_code);
        record_details_tv_fund_name = (TextView) findViewById(R.id.record_details_tv_fund_name);
        record_details_tv_fund_type = (TextView) findViewById(R.id.record_details_tv_fund_type);
    }

    @Override
    protected void setUpView() {

        //Intent保存的值
        recordBean = (AbonusDealBean) getIntent().getSerializableExtra("recordBean");
        if (recordBean != null) {
            record_details_tv_fund_code.setText(recordBean.fund.code);
            record_details_tv_fund_name.setText(recordBean.fund.nickname);
            record_details_tv_fund_type.setText(recordBean.fund.cat);

            // Per-unit dividend formatted to four decimal places, followed by the yuan unit.
            record_details_abonus_tv_unit.setText(DigitalUtil.strNumberFormat(recordBean.dividend, 4) + "元");
            String date = DateUtil.getDateForISO8601(recordBean.day);
            record_details_abonus_tv_date.setText(date);

            // Any dividend_type other than "CASH" is displayed as reinvest.
            if (recordBean.dividend_type.equals("CASH")) {//现金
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
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.record_details_abonus_bt_cash:
                // A tap on the mode already selected sends no request.
                if (!isCash) {
                    edit(0);
                }
                break;
            case R.id.record_details_abonus_bt_reinvest:
                if (!isReinvest) {
                    edit(1);
                }
                break;
        }
    }


    /**
     * type 0 asks for cash and 1 for reinvest. The flags are switched before the request and
     * restored from oldCash and oldReinvest if it fails, so a second tap during the request is
     * treated by the new state. The fund code is read from the displayed text, not from
     * recordBean.
     */
    private void changeMode(final int type) {
        final boolean oldCash = isCash;
        final boolean oldReinvest = isReinvest;
        isCash = false;
        isReinvest = false;
        String codeStr = record_details_tv_fund_code.getText().toString().trim();
        // CASH is the default, so only type 1 sends REINVEST.
        String abonusMode = "CASH";
        switch (type) {
            case 0://现金
                isCash = true;
                break;
            case 1://投资
                isReinvest = true;
                abonusMode = "REINVEST";
                break;

        }
        String day = "";
        if (recordBean != null) {
            // The day is the record's date formatted by DateUtil, the same string the date view
            // shows.
            String date = DateUtil.getDateForISO8601(recordBean.day);
            day = date;
        }
        event("dividend_record_changed_dividend_type");
        AbonusService.setAbonusMode(codeStr, abonusMode, day, new DefaultHttpResponseHandler<ReceiveHeader>() {

            @Override
            public void onSuccess(int statusCode, ReceiveHeader homeBean) {
                if (homeBean.success) {
                    int flag = 0;
                    // changeBackground numbers its modes the other way round: request 0 (cash)
                    // draws with type 1, request 1 (reinvest) draws with type 0.
                    if (type == 0) {
                        flag = 1;
                    }
                    changeBackground(flag, 1);
                    EventBus.getDefault().post(5);
                } else {
                    isCash = oldCash;
                    isReinvest = oldReinvest;
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                isCash = oldCash;
                isReinvest = oldReinvest;
                if (errorInfo != null) {
                    if (!errorInfo.success) {
                        // Messages are joined per entry as in the fund search screen, but each
                        // non-empty entry gets its own showMessage call.
                        for (Map.Entry<String, ArrayList<String>> item : errorInfo.messages.entrySet()) {
                            if (item.getValue() != null && item.getValue().size() > 0) {
                                String showStr = "";
                                for (String str : item.getValue()) {
                                    showStr += str + "\n";
                                }
                                if (showStr.length() > 0) {

                                    showMessage(showStr.substring(0, showStr.length() - 1));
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
     * type 0 draws reinvest and type 1 draws cash, each setting both flags, the amount text, its
     * title and the two button backgrounds.
     */
    private void changeBackground(int type, int flag) {
        switch (type) {
            case 0://再投资
                isCash = false;
                isReinvest = true;
                if (recordBean != null) {
                    // A record stored as reinvest shows its own share count; a cash record shows
                    // shares derived from money and NAV by MathUtils.getShares.
                    if (!recordBean.dividend_type.equals("CASH")) {
                        record_details_abonus_tv_amount.setText(DigitalUtil.NumberFormat(recordBean.share) + "份");
                    } else {
                        float shares = MathUtils.getShares(recordBean.money, recordBean.NAV);
                        // Concatenation with "" turns the float into the String that NumberFormat
                        // is given here.
                        record_details_abonus_tv_amount.setText(DigitalUtil.NumberFormat("" + shares) + "份");
                    }
                }
                record_details_abonus_tv_amount_title.setText(R.string.message_abonus_share);
                record_details_abonus_bt_reinvest.setBackgroundResource(R.drawable.abonus_bt_option);
                record_details_abonus_bt_cash.setBackgroundResource(R.drawable.border_button_background);

                break;
            case 1://现金
                isCash = true;
                isReinvest = false;
                if (recordBean != null) {
                    // This check is on "REINVEST" while the reinvest branch checks "CASH", so a
                    // record of any other type shows its stored share in one mode and its stored
                    // money in the other.
                    if (!recordBean.dividend_type.equals("REINVEST")) {
                        record_details_abonus_tv_amount.setText(DigitalUtil.NumberFormat(recordBean.money) + "元");
                    } else {
                        // For a reinvest record, the cash amount is derived from share and NAV by
                        // MathUtils.getMoney.
                        float money = MathUtils.getMoney(recordBean.share, recordBean.NAV);
                        record_details_abonus_tv_amount.setText(DigitalUtil.NumberFormat("" + money) + "元");
                    }
                }
                record_details_abonus_tv_amount_title.setText(R.string.message_abonus_amount);
                record_details_abonus_bt_cash.setBackgroundResource(R.drawable.abonus_bt_option);
                record_details_abonus_bt_reinvest.setBackgroundResource(R.drawable.border_button_background);

                break;
        }
    }

    /**
     * Only the confirm button starts changeMode; the cancel handler is empty, so nothing changes.
     */
    private void edit(final int type) {
        DialogUtils.OnCommonTwoButtonClickListener listener = new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                changeMode(type);
            }
        };
        Dialog dialog = DialogUtils.OnTwoButtonDialog(this, "是否修改分红方式？", "取消", "确认", listener);
        dialog.show();
    }
}
