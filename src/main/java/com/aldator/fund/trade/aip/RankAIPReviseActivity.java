/*
 * Shows two rows for revising a fixed-investment plan: the "real" views describe the plan from
 * AIPManagementSubRealFundBean, and the other views describe it from AIPManagementBean plus the
 * amount passed in. invoke packs both beans, the nickname, the fund code and the amount into the
 * intent, and setUpView reads them back to fill both rows. The submit button opens a trade
 * password dialog, and revise sends input of the right length. Server errors appear as a plain
 * message or as one of two dialogs, chosen by the error number.
 */
package com.aldator.fund.trade.aip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.AIPManagementBean;
import com.aldator.fund.domain.network.AIPManagementSubRealFundBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAIPSerialBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.RankAIPService;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class RankAIPReviseActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * These extra keys are shared by invoke and setUpView; a key that differs between the two
     * sides reads back as null.
     */
    public static final String AIPMANAGEMENT = "AIPManagement";
    public static final String AIPMANAGEMENTSUBREALFUND = "AIPManagementSubRealFund";
    public static final String FUND_CODE = "fund_code";//产品代码
    public static final String AMOUNT = "amount";//金额
    public static final String NICKNAME = "nickname";//昵称

    private String fundCode;
    private String amountStr;
    private String nickname;

    private TextView titleBackTv;
    private TextView titleNameTv;
    private TextView realNameTv;
    private TextView realBankCardTv;
    private TextView realAmountTv;
    private TextView realFlagTv;
    private TextView realFrequencyTv;

    private TextView mNameTv;
    private TextView mBankCardTv;
    private TextView mAmountTv;
    private TextView mFlagTv;
    private TextView mFrequencyTv;

    private TextView mNextTimeItemTv;
    private Button mSubmitBt;

    private AIPManagementBean mAIPManagementBean;//定投对象
    private AIPManagementSubRealFundBean mAIPManagementSubRealFundBean;

    /**
     * Both beans are read back with getSerializableExtra in setUpView. The amount travels as a
     * string and is formatted only when it is displayed.
     */
    public static void invoke(Activity activity, AIPManagementBean aipManagementBean, AIPManagementSubRealFundBean bean, String nickname, String fundCode, String amount) {
        Intent intent = new Intent(activity, RankAIPReviseActivity.class);
        intent.putExtra(AIPMANAGEMENT, aipManagementBean);
        intent.putExtra(AIPMANAGEMENTSUBREALFUND, bean);
        intent.putExtra(FUND_CODE, fundCode);
        intent.putExtra(AMOUNT, amount);
        intent.putExtra(NICKNAME, nickname);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so any view lookup made during the base
        // class's onCreate already finds this layout.
        setContentView(R.layout.activity_rank_aip_revise);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        titleBackTv = $(R.id.title_item_back);
        titleNameTv = $(R.id.title_item_message);

        realNameTv = $(R.id.aip_item_tv_name_real);
        realBankCardTv = $(R.id.aip_item_tv_bank_card_real);
        realAmountTv = $(R.id.aip_item_tv_amount_real);
        realFlagTv = $(R.id.aip_item_tv_flag_real);
        realFrequencyTv = $(R.id.aip_item_tv_frequency_real);

        mNameTv = $(R.id.aip_item_tv_name);
        mBankCardTv = $(R.id.aip_item_tv_bank_card);
        mAmountTv = $(R.id.aip_item_tv_amount);
        mFlagTv = $(R.id.aip_item_tv_flag);
        mFrequencyTv = $(R.id.aip_item_tv_frequency);

        mNextTimeItemTv = $(R.id.aip_next_time_itme);
        mSubmitBt = $(R.id.aip_revise_bt_submit);
    }

    @Override
    protected void setUpView() {
        // 初始化
        titleNameTv.setText("定投修正");
        // Either bean may be absent. Each block below checks for null, and the real row falls back
        // to placeholders when its bean is missing.
        mAIPManagementBean = (AIPManagementBean) getIntent().getSerializableExtra(AIPMANAGEMENT);
        mAIPManagementSubRealFundBean = (AIPManagementSubRealFundBean) getIntent().getSerializableExtra(AIPMANAGEMENTSUBREALFUND);
        fundCode = getIntent().getStringExtra(FUND_CODE);
        amountStr = getIntent().getStringExtra(AMOUNT);
        nickname = getIntent().getStringExtra(NICKNAME);

        // Both rows share one name label, e.g. nickname "Growth" and code "000001" give
        // "Growth(000001)".
        realNameTv.setText(nickname + "(" + fundCode + ")");
        mNameTv.setText(nickname + "(" + fundCode + ")");

        if (mAIPManagementBean != null) {
            mNextTimeItemTv.setText("");
            // Status must equal "NORMAL" exactly; any other value, including "normal", shows the
            // paused label.
            if (mAIPManagementBean.status.equals("NORMAL")) {
                mFlagTv.setText("定投中");
            } else {
                mFlagTv.setText("已暂停");
            }
            String frequencyStr = StringUtils.getFrequencyMsg(this, mAIPManagementBean.frequency, mAIPManagementBean.schedule_day);
            mFrequencyTv.setText(frequencyStr + "定投：");
            // The planned amount comes from the amount extra, not from the bean, so the caller
            // decides which figure is shown.
            mAmountTv.setText(NumberUtil.numberFormat(amountStr) + "元");
            // The card line needs a card number longer than four characters and non-null bank
            // info; "6222001234" yields tail "1234". A shorter number leaves the text view as the
            // layout had it.
            if (mAIPManagementBean.bank_card != null && mAIPManagementBean.bank_card.length() > 4 && mAIPManagementBean.bank_info != null) {
                String tail = mAIPManagementBean.bank_card.substring(mAIPManagementBean.bank_card.length() - 4);
                mBankCardTv.setText("扣款银行卡：" + mAIPManagementBean.bank_info.name + "(尾号" + tail + ")");
            }
        }

        if (mAIPManagementSubRealFundBean != null) {
            if (mAIPManagementSubRealFundBean.is_on_aip) {
                realFlagTv.setText("定投中");
            } else {
                realFlagTv.setText("已暂停");
            }

            String frequencyStr = StringUtils.getFrequencyMsg(this, mAIPManagementSubRealFundBean.frequency, mAIPManagementSubRealFundBean.schedule_day);
            realFrequencyTv.setText(frequencyStr + "定投：");
            // Concatenating with an empty string turns the amount into text before NumberUtil
            // formats it.
            realAmountTv.setText(NumberUtil.numberFormat(mAIPManagementSubRealFundBean.amount + "") + "元");

            // The real row reuses the card from AIPManagementBean, so without that bean its card
            // line keeps the layout's text.
            if (mAIPManagementBean != null && mAIPManagementBean.bank_card != null && mAIPManagementBean.bank_card.length() > 4 && mAIPManagementBean.bank_info != null) {
                String tail = mAIPManagementBean.bank_card.substring(mAIPManagementBean.bank_card.length() - 4);
                realBankCardTv.setText("扣款银行卡：" + mAIPManagementBean.bank_info.name + "(尾号" + tail + ")");
            }
        } else {
            // Without real-fund data, the flag, frequency and card get placeholders; the amount
            // view is not touched in this branch.
            realFlagTv.setText("--");
            realFrequencyTv.setText("--");
            realBankCardTv.setText("扣款银行卡：--");
        }
    }

    @Override
    protected void setListener() {
        titleBackTv.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tracking call after the switch runs for every click, including ids not handled here.
        switch (v.getId()){
            case R.id.aip_revise_bt_submit:
                showPasswordDialog();
                break;
            case R.id.title_item_back:
                Back();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 修正
    private void revise(String password){
        // Only the password and fund code are sent; the values shown on screen are not part of the
        // request.
        RankAIPService.revise(password,fundCode, new DefaultHttpResponseHandler<GetAIPSerialBean>() {
            @Override
            public void onSuccess(int statusCode, GetAIPSerialBean response) {
                // A response whose success flag is false is silently ignored; only success shows
                // the confirmation and calls Back().
                if (response.success) {
                    showMessage("修正成功");
                    Back();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success) {
                    // Each entry of error.messages is handled on its own, so an error with two
                    // entries produces two messages or dialogs in turn.
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String message = "";
                            for (String string : entry.getValue()) {
                                // The strings are joined with newlines and the trailing one is cut
                                // below, e.g. ["a", "b"] builds "a\nb\n" and ends as "a\nb".
                                message += string + "\n";
                            }
                            if (message.length() > 0) {
                                message = message.substring(0, message.length() - 1);
                                // "6002" opens the two-button dialog that offers re-entry or a
                                // password reset, and "6007" opens a single-button dialog. Any
                                // other number, or none, shows a plain message.
                                if (error.errno != null && error.errno.equals("6002")) {
                                    showMessageDialog(message);
                                } else if (error.errno != null && error.errno.equals("6007")) {
                                    showLimitDialog(message);
                                } else {
                                    showMessage(message);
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
     * Only emptiness and length are checked: empty input, or any length other than six such as
     * "12345", shows a message and sends nothing.
     */
    private void showPasswordDialog() {
        DialogUtils.VcodeDialog(RankAIPReviseActivity.this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick(String string) {
                if (TextUtils.isEmpty(string)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                } else if (string.length() != 6) {
                    showMessage(getString(R.string.error_number_trade_password));
                } else {
                    revise(string);
                }
            }
        }).show();
    }

    private void showLimitDialog(String message) {
        // The button's handler is empty; the dialog only presents the message.
        DialogUtils.OnSinglButtonDialog(RankAIPReviseActivity.this, message, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    private void showMessageDialog(String message) {
        // The left button reopens the password dialog for another try, and the right one moves to
        // ResetTradePasswordActivity.
        DialogUtils.OnTwoButtonDialog(RankAIPReviseActivity.this, message, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                showPasswordDialog();
            }

            @Override
            public void onRightButtonClick() {
                toIntent(ResetTradePasswordActivity.class);
            }
        }).show();
    }

}
