/*
 * Form for adding a fixed-investment plan. The fund is picked in ObtainFundCodeActivity and
 * returned through onActivityResult. Start date, end date, frequency and debit day are chosen
 * through popups. submit() checks the fields in a fixed order and, if they pass, sends them to
 * FixedInvestService.addFixedInvest. The debit-day popup stores its choice in the shared field
 * currentItem, which submit() needs. The frequency popup clears the debit-day text, so a frequency
 * change forces the debit day to be picked again.
 */
package com.aldator.fund.accounting.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.accounting.activity.ObtainFundCodeActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundInfoBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.impl.FixedSetDataListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FixedInvestService;
import com.aldator.fund.utils.PopupWindowDebitUtils;
import com.aldator.fund.utils.PopupWindowUtils;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FundFixedInvestmentFragment extends BaseFragment implements View.OnClickListener {
    private FragmentActivity activity;
    private View view;
    private TextView fixed_tv_fund_code, fixed_tv_fund_name, fixed_tv_fund_type;
    private TextView fixed_tv_first_date, fixed_tv_last_date, fixed_tv_frequency, fixed_tv_debit_date;
    private EditText fixed_et_redeem_lot, fixed_et_account;
    private LinearLayout fixed_ll_first_date, fixed_ll_last_date, fixed_ll_frequency, fixed_ll_debit_date;
    private Button fixed_bt_submit;

    /**
     * A value of -1 means no debit day has been picked. Otherwise it holds the popup position plus
     * one, so picking the first entry gives 1, and this value is passed to addFixedInvest.
     */
    private int currentItem = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the container's layout params are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_fund_fixed_investment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // findViewId reads views through this field, so it and activity are assigned before
        // super.onActivityCreated.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        fixed_tv_fund_code = (TextView) view.findViewById(R.id.fixed_tv_fund_code);
        fixed_tv_fund_name = (TextView) view.findViewById(R.id.fixed_tv_fund_name);
        fixed_tv_fund_type = (TextView) view.findViewById(R.id.fixed_tv_fund_type);

        fixed_tv_first_date = (TextView) view.findViewById(R.id.fixed_tv_first_date);
        fixed_tv_last_date = (TextView) view.findViewById(R.id.fixed_tv_last_date);
        fixed_tv_frequency = (TextView) view.findViewById(R.id.fixed_tv_frequency);
        fixed_tv_debit_date = (TextView) view.findViewById(R.id.fixed_tv_debit_date);

        fixed_ll_first_date = (LinearLayout) view.findViewById(R.id.fixed_ll_first_date);
        fixed_ll_last_date = (LinearLayout) view.findViewById(R.id.fixed_ll_last_date);
        fixed_ll_frequency = (LinearLayout) view.findViewById(R.id.fixed_ll_frequency);
        fixed_ll_debit_date = (LinearLayout) view.findViewById(R.id.fixed_ll_debit_date);

        fixed_bt_submit = (Button) view.findViewById(R.id.fixed_bt_submit);

        fixed_et_redeem_lot = (EditText) view.findViewById(R.id.fixed_et_redeem_lot);
        fixed_et_account = (EditText) view.findViewById(R.id.fixed_et_account);
    }

    private void setFundInfo() {
        // The current code text is passed along with request code 2, so the picker can start from
        // the code already entered.
        toIntentForResult(ObtainFundCodeActivity.class, fixed_tv_fund_code.getText().toString().
                trim(), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 100 with non-null data is handled, and requestCode is not checked. A
        // result without a resultFundInfo extra leaves the three fund fields unchanged.
        if (resultCode == 100 && data != null) {
            FundInfoBean resultFundInfo = (FundInfoBean) data.getSerializableExtra("resultFundInfo");
            if (resultFundInfo != null) {
                fixed_tv_fund_code.setText(resultFundInfo.code);
                fixed_tv_fund_name.setText(resultFundInfo.nickname);
                fixed_tv_fund_type.setText(resultFundInfo.cat);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setUpView() {
    }

    @Override
    protected void setListener() {
        fixed_bt_submit.setOnClickListener(this);
        fixed_tv_fund_code.setOnClickListener(this);
        fixed_ll_first_date.setOnClickListener(this);
        fixed_ll_last_date.setOnClickListener(this);
        fixed_ll_frequency.setOnClickListener(this);
        fixed_ll_debit_date.setOnClickListener(this);

        editTextLimit(fixed_et_redeem_lot);
        editTextLimit(fixed_et_account);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fixed_bt_submit:
                submit();
                break;
            case R.id.fixed_tv_fund_code:
                setFundInfo();
                break;
            case R.id.fixed_ll_first_date:
                String first_date = fixed_tv_first_date.getText().toString().trim();
                // The start date picker gets an empty reference value and type 0.
                showFixedPopupWindow(v, fixed_tv_first_date, first_date, "", 0);
                break;
            case R.id.fixed_ll_last_date:
                String last_first = fixed_tv_first_date.getText().toString().trim();
                String last_date = fixed_tv_last_date.getText().toString().trim();
                // The end date picker gets the start date as its reference value and type 1.
                showFixedPopupWindow(v, fixed_tv_last_date, last_date, last_first, 1);
                break;
            case R.id.fixed_ll_frequency:
                PopupWindowUtils.showPopupWindow(mActivity, v, fixed_tv_frequency, new FixedSetDataListener() {
                    @Override
                    public void setPosition(int position) {
                    }

                    @Override
                    public void setData() {
                        // The debit day options depend on the frequency (see
                        // showDebitPopupWindow), so a new frequency blanks the chosen debit day.
                        fixed_tv_debit_date.setText("");
                    }
                });
                break;
            case R.id.fixed_ll_debit_date:
                showDebitPopupWindow(v);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showDebitPopupWindow(View view) {
        String frequency = fixed_tv_frequency.getText().toString().trim();
        // The frequency must be chosen first because it decides which kind of debit-day list is
        // shown.
        if (TextUtils.isEmpty(frequency)) {
            showMessage("请先选择定投频率");
            return;
        }
        // 0 for monthly debit days, 1 otherwise
        int type = 0;
        // Only the exact text "每月一次" ("once a month") gives type 0. Any other frequency text gives
        // type 1.
        if (!frequency.equals("每月一次")) {
            type = 1;
        }

        PopupWindowDebitUtils.showPopupWindow(activity, view, fixed_tv_debit_date, type, new FixedSetDataListener() {
            @Override
            public void setPosition(int position) {
                // The position is stored one-based, turning the -1 sentinel into a valid value
                // that submit() then accepts.
                currentItem = position + 1;
            }

            @Override
            public void setData() {
            }
        });
    }

    private void submit() {
        String redeem_lot = fixed_et_redeem_lot.getText().toString().trim();
        String account = fixed_et_account.getText().toString().trim();
        String fundCode = fixed_tv_fund_code.getText().toString().trim();
        String fundName = fixed_tv_fund_name.getText().toString().trim();
        String fundType = fixed_tv_fund_type.getText().toString().trim();
        String firstDate = fixed_tv_first_date.getText().toString().trim();
        String debitDate = fixed_tv_debit_date.getText().toString().trim();
        String lastDate = fixed_tv_last_date.getText().toString().trim();
        String frequency = fixed_tv_frequency.getText().toString().trim();
        // Checks run in this order and stop at the first empty field, so only one message shows
        // per tap. Only the amount check also moves focus.
        if (TextUtils.isEmpty(fundCode)) {
            showMessage("基金代码不能为空");
        } else if (TextUtils.isEmpty(fundName) || TextUtils.isEmpty(fundType)) {
            showMessage("基金信息不能为空");
        } else if (TextUtils.isEmpty(firstDate)) {
            showMessage("开始日期不能为空");
        } else if (TextUtils.isEmpty(debitDate)) {
            showMessage("扣款日不能为空");
        } else if (TextUtils.isEmpty(frequency)) {
            showMessage("定投频率不能为空");
        } else if (TextUtils.isEmpty(account)) {
            showMessage("定投金额不能为空");
            getFocus(fixed_et_account);
        } else {
            // An empty fee rate is treated as 0, which then passes both the lot and number checks.
            if (TextUtils.isEmpty(redeem_lot)) {
                redeem_lot = "0";
            }
            if (!RegularUtils.isLot(redeem_lot)) {
                showMessage(getString(R.string.error_message_purchase_lot_format));
                fixed_et_redeem_lot.setText("");
                getFocus(fixed_et_redeem_lot);
                return;
            }
            // The amount goes on only if it does not match isAmount but does match isLot. In every
            // other case the else branch clears it and shows the amount-format error.
            if (!RegularUtils.isAmount(account) && RegularUtils.isLot(account)) {
                if (!RegularUtils.isNumber(redeem_lot)) {
                    fixed_et_redeem_lot.setText("");
                    getFocus(fixed_et_redeem_lot);
                    showMessage("申购费率请输入0－1.5%的数字");
                    return;
                } else {
                    // The input is a percentage. For example, "1.2" gives about 0.012, which is at
                    // or below 0.015 and is sent in decimal form. "2" gives 0.02, which is
                    // rejected and clears the field.
                    Float fee_rate = Float.parseFloat(redeem_lot) / 100;
                    if (fee_rate <= 0.015) {
                        redeem_lot = fee_rate + "";
                    } else {
                        fixed_et_redeem_lot.setText("");
                        showMessage("申购费率请输入0－1.5%的数字");
                        getFocus(fixed_et_redeem_lot);
                        return;
                    }
                }
                // The "无截止日" ("no end date") option is sent as an empty end date.
                if (lastDate.equals("无截止日")) {
                    lastDate = "";
                }

                // This is checked after the fee and date handling. Because the debit-day text was
                // already required above, this only triggers if that text was filled without going
                // through the popup.
                if (currentItem == -1) {
                    showMessage("选择扣款日");
                    return;
                }
                SensorsAPIWrapper.track("FundBook", "name", fundName, "code", fundCode, "op_type", "定投");
                // The display text is mapped to the frequency value the service expects before it
                // is sent.
                frequency = StringUtils.getFrequency(activity, frequency);
                // Blocks repeat submissions while the request is in flight. onFinish turns the
                // button back on whatever the outcome.
                fixed_bt_submit.setClickable(false);
                FixedInvestService.addFixedInvest(fundCode, redeem_lot, firstDate, lastDate, frequency, account,
                        currentItem, new DefaultHttpResponseHandler<ReceiveHeader>() {
                            @Override
                            public void onSuccess(int responseCode, ReceiveHeader receiveHeader) {
                                // Only a response with success set leaves the screen. A response
                                // with success false does nothing, and the button is re-enabled in
                                // onFinish.
                                if (receiveHeader.success) {
                                    popAllToMain(true);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                                if (errorInfo != null && !errorInfo.success) {
                                    Map<String, ArrayList<String>> messages = errorInfo.messages;
                                    // Shows one message for each key in the map. The strings in
                                    // each list are joined with newlines, and the trailing newline
                                    // is cut off. For example, ["a","b"] becomes "a\nb". Keys with
                                    // null or empty lists are skipped.
                                    for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                                            Iterator<String> iterator = entry.getValue().iterator();
                                            String message = "";
                                            while (iterator.hasNext()) {
                                                message += iterator.next() + "\n";
                                            }
                                            if (message.length() > 0) {
                                                showMessage(message.substring(0, message.length() - 1));
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                fixed_bt_submit.setClickable(true);
                            }
                        });
            } else {
                showMessage(getString(R.string.error_message_fixed_money_format));
                fixed_et_account.setText("");
                getFocus(fixed_et_account);
            }
        }
    }

    @Override
    public void getDate(String date) {

    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Sets the screen title "添加定投" ("add fixed investment") and the fragment's class name as
        // the screen name for analytics.
        return SensorsAPIWrapper.getJSONObject(new Object[]{"$title",
                "添加定投", "$screen_name",
                this.getClass().getName()});
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A screen view is recorded each time the fragment becomes visible again, not when it is
        // hidden.
        if (!hidden) {
            SensorsAPIWrapper.trackViewScreenFragment(this);
        }
        super.onHiddenChanged(hidden);
    }
}
