/*
 * Collects the fields of a new fixed-investment plan and sends them to
 * FixedInvestService.addFixedInvest. Tapping the fund code opens ObtainFundCodeActivity, and
 * onActivityResult fills in code, name and type from the FundInfoBean it returns. The date,
 * frequency and debit-day rows open popup pickers that write straight into their TextViews. submit
 * reads all of those views back, validates them in a fixed order and posts the plan, keeping the
 * button unclickable while the request runs. The debit-day picker also records its chosen index in
 * currentItem, which submit requires and sends along with the text values.
 */
package com.aldator.oldpage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.activity.ObtainFundCodeActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundInfoBean;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.listener.FixedSetDataListener;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.FixedInvestService;
import com.aldator.oldpage.utils.PopupWindowDebitUtils;
import com.aldator.oldpage.utils.PopupWindowUtils;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定投明细--添加定投
 */

public class FundFixedInvestmentFragment extends BaseFragment implements View.OnClickListener {
    private TextView fixed_tv_fund_code;
    private TextView fixed_tv_fund_name;
    private TextView fixed_tv_fund_type;
    /**
     * Start date shown to the user; submit reads this view into a local named frequency and sends
     * it as the start date.
     */
    private TextView fixed_tv_first_date;
    private TextView fixed_tv_last_date;
    private LinearLayout fixed_ll_first_date;
    private LinearLayout fixed_ll_last_date;
    private LinearLayout fixed_ll_frequency;
    /**
     * Frequency text chosen through PopupWindowUtils; it decides which debit-day list is offered
     * and is mapped by StringUtils.getFrequency before sending.
     */
    private TextView fixed_tv_frequency;
    private Button fixed_bt_submit;
    /**
     * Purchase fee rate entered as a percentage; submit treats an empty entry as 0.
     */
    private EditText fixed_et_redeem_lot;
    private EditText fixed_et_account;
    private FragmentActivity activity;
    private View view;
    private TextView fixed_tv_debit_date;
    private LinearLayout fixed_ll_debit_date;
    /**
     * Debit-day position from the debit popup plus one, so the first entry is 1; it stays -1 until
     * a day is picked, and submit refuses to send while it is -1. Choosing a new frequency clears
     * the debit text but does not change this value.
     */
    private int currentItem=-1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root parameters are not resolved against a
        // parent; the view is later fetched back through getView.
        return inflater.inflate(R.layout.fragment_fund_fixed_investment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // view and activity are captured before super.onActivityCreated, so findViewId and the
        // other setup hooks, which read them, see them set if the base class invokes them there.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setUpView() {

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

    @Override
    public void getDate(String date) {

    }

    // 获取交易信息---从基金代码页面传过来
    private void setFundInfo() {
        // The current code, possibly empty, is handed to the lookup screen under request code 2,
        // and the pick comes back through onActivityResult.
        String code = fixed_tv_fund_code.getText().toString().trim();
        toIntentForResult(ObtainFundCodeActivity.class, code, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从基金代码页面传过来的数据
        if (resultCode == 100) {
            // Only result code 100 with an intent carrying a FundInfoBean updates the three fund
            // views; any other result leaves them as they were, and requestCode is not checked.
            if (data != null) {
                FundInfoBean fundBean = (FundInfoBean) data.getSerializableExtra("resultFundInfo");
                if (null != fundBean) {
                    fixed_tv_fund_code.setText(fundBean.code);
                    fixed_tv_fund_name.setText(fundBean.nickname);
                    fixed_tv_fund_type.setText(fundBean.cat);
                }
            }
        }
        // The base class still receives every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setListener() {
        // The fund code TextView is itself clickable, so it is the entry point to the lookup
        // screen.
        fixed_bt_submit.setOnClickListener(this);
        fixed_tv_fund_code.setOnClickListener(this);
        fixed_ll_first_date.setOnClickListener(this);
        fixed_ll_last_date.setOnClickListener(this);
        fixed_ll_frequency.setOnClickListener(this);
        fixed_ll_debit_date.setOnClickListener(this);
        // Both numeric entries get editTextLimit before any input is typed.
        editTextLimit(fixed_et_redeem_lot);
        editTextLimit(fixed_et_account);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; every branch reaches the click tracking call at the end,
        // including submit after one of its early returns.
        int id = v.getId();
        if (id == R.id.fixed_ll_first_date) {
            // 开始日期
            String frequency = fixed_tv_first_date.getText().toString().trim();
            // The start date uses mode 0 with an empty second string, while the end-date branch
            // below passes mode 1 with the current start date.
            showFixedPopupWindow(v, fixed_tv_first_date, frequency, "", 0);
        } else if (id == R.id.fixed_ll_debit_date) {
            // 扣款日
            showDebitPopupWindow(v);
        } else if (id == R.id.fixed_ll_last_date) {
            //结束日期
            String startTime = fixed_tv_first_date.getText().toString().trim();
            String endTime = fixed_tv_last_date.getText().toString().trim();
            showFixedPopupWindow(v, fixed_tv_last_date, endTime, startTime, 1);
        } else if (id == R.id.fixed_tv_fund_code) {
            // 获取基金代码
            setFundInfo();
        } else if (id == R.id.fixed_ll_frequency) {
            // 定投频率
            PopupWindowUtils.showPopupWindow(mActivity, v, fixed_tv_frequency, new FixedSetDataListener() {
                @Override
                public void setData() {
                    // Changing frequency clears the shown debit day, since the debit list offered
                    // depends on the frequency text.
                    fixed_tv_debit_date.setText("");
                }

                @Override
                public void setPosition(int position) {

                }
            });
        } else if (id == R.id.fixed_bt_submit) {
            submit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showDebitPopupWindow(View v) {
        String frequency = fixed_tv_frequency.getText().toString().trim();
        // The debit list depends on the frequency, so without one this only shows a prompt and
        // returns.
        if (TextUtils.isEmpty(frequency)) {
            showMessage("请先选择定投频率");
            return;
        }
        // Type 0 when the frequency text equals the once-a-month label, 1 for any other non-empty
        // text.
        int type = frequency.equals("每月一次") ? 0 : 1;
        PopupWindowDebitUtils.showPopupWindow(activity, v, fixed_tv_debit_date, type, new FixedSetDataListener() {
            @Override
            public void setData() {

            }

            @Override
            public void setPosition(int position) {
                currentItem = position+1;
            }
        });
    }


    // 提交数据
    private void submit() {
        // Values are read from the views at submit time; only currentItem is kept from earlier
        // picks. The local frequency comes from the start-date view and fixedType from the
        // frequency view.
        String redeemLot = fixed_et_redeem_lot.getText().toString().trim();
        String amount = fixed_et_account.getText().toString().trim();
        String fundCode = fixed_tv_fund_code.getText().toString().trim();
        String fundName = fixed_tv_fund_name.getText().toString().trim();
        String fundType = fixed_tv_fund_type.getText().toString().trim();
        String frequency = fixed_tv_first_date.getText().toString().trim();
        String debitDate = fixed_tv_debit_date.getText().toString().trim();
        String endTime = fixed_tv_last_date.getText().toString().trim();
        String fixedType = fixed_tv_frequency.getText().toString().trim();
        // Checks run in this order and stop at the first failure with one message: code, name and
        // type, start date, debit day, frequency, amount. Only the amount failure also moves
        // focus.
        if (TextUtils.isEmpty(fundCode)) {
            showMessage("基金代码不能为空");
            return;
        } else if (TextUtils.isEmpty(fundName) || TextUtils.isEmpty(fundType)) {
            showMessage("基金信息不能为空");
            return;
        } else if (TextUtils.isEmpty(frequency)) {
            showMessage("开始日期不能为空");
            return;
        } else if (TextUtils.isEmpty(debitDate)) {
            showMessage("扣款日不能为空");
            return;
        } else if (TextUtils.isEmpty(fixedType)) {
            showMessage("定投频率不能为空");
            return;
        } else if (TextUtils.isEmpty(amount)) {
            showMessage("定投金额不能为空");
            getFocus(fixed_et_account);
            return;
        } else {

            // A blank fee rate becomes "0", which then goes through the same format checks as a
            // typed value.
            if (TextUtils.isEmpty(redeemLot)) {
                redeemLot = "0";
            }


            // A fee rate that fails the lot format is cleared and refocused before returning.
            if (!RegularUtils.isLot(redeemLot)) {
                showMessage(getString(R.string.error_message_purchase_lot_format));
                fixed_et_redeem_lot.setText("");
                getFocus(fixed_et_redeem_lot);
                return;
            } else if (RegularUtils.isAmount(amount) || !RegularUtils.isLot(amount)) {
                showMessage(getString(R.string.error_message_fixed_money_format));
                fixed_et_account.setText("");
                getFocus(fixed_et_account);
                return;
            } else {

                if (RegularUtils.isNumber(redeemLot)) {
                    // The fee is entered as a percent and divided by 100, so "1" becomes 0.01 and
                    // passes the limit, while "2" becomes 0.02 and is rejected below.
                    Float redeemLots = Float.parseFloat(redeemLot) / 100;
                    if (redeemLots <= 0.015) {
                        // The rate is sent as the string form of the Float fraction, so an entry
                        // of "1" is sent as "0.01".
                        String rate = redeemLots + "";
                        // The no-end-date label is sent as an empty end time; any other text is
                        // sent as shown.
                        endTime = endTime.equals("无截止日") ? "" : endTime;
                        // Even with debit text present, the position from the debit popup is
                        // required; -1 means its position callback has not run.
                        if (currentItem==-1) {
                            showMessage("选择扣款日");
                            return;
                        }
                        // The FundBook event is tracked before the request is sent, so it is
                        // recorded whether or not the plan is accepted.
                        SensorsAPIWrapper.track("FundBook", "name", fundName, "code", fundCode, "op_type", "定投");
                        String type = StringUtils.getFrequency(activity, fixedType);
                        // Clicks stay disabled until onFinish re-enables them, so a second tap
                        // cannot send the same plan while the request is pending.
                        fixed_bt_submit.setClickable(false);
                        FixedInvestService.addFixedInvest(fundCode, rate, frequency, endTime, type,
                                amount, currentItem, new DefaultHttpResponseHandler<ReceiveHeader>() {
                                    @Override
                                    public void onSuccess(int statusCode, ReceiveHeader response) {
                                        // Only a success flag leaves the screen through
                                        // popAllToMain; a reply with success false does nothing
                                        // here.
                                        if (response.success)
                                            popAllToMain(true);
                                    }

                                    @Override
                                    public void onFailure(int statusCode, ErrorInfo errorInfo) {
                                        // Each non-empty message list is joined with newlines, the
                                        // trailing newline dropped, and shown as one message, so
                                        // several keys give several messages in turn.
                                        if (errorInfo != null && !errorInfo.success) {
                                            for (Map.Entry<String, ArrayList<String>> mapEntry : errorInfo
                                                    .messages.entrySet()) {
                                                if (mapEntry.getValue() != null
                                                        && mapEntry.getValue().size() > 0) {
                                                    Iterator<String> iter = mapEntry.getValue().iterator();
                                                    String message = "";
                                                    while (iter.hasNext()) {
                                                        message += iter.next() + "\n";
                                                    }
                                                    if (message.length() > 0) {
                                                        showMessage(message.substring(0,
                                                                message.length() - 1));
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Runs after either outcome, so the button is usable again
                                        // for another attempt.
                                        fixed_bt_submit.setClickable(true);
                                    }

                                });
                    } else {
                        // A fee above 1.5 percent clears the field, shows the range message and
                        // refocuses the entry.
                        fixed_et_redeem_lot.setText("");
                        showMessage("申购费率请输入0－1.5%的数字");
                        getFocus(fixed_et_redeem_lot);
                        return;
                    }
                } else {
                    // A fee that is not a number gets the same treatment as an out-of-range one.
                    fixed_et_redeem_lot.setText("");
                    getFocus(fixed_et_redeem_lot);
                    showMessage("申购费率请输入0－1.5%的数字");
                    return;
                }
            }

        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Analytics screen properties: the page title text and the fragment's class name.
        return SensorsAPIWrapper.getJSONObject("$title", "添加定投", "$screen_name", this.getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Screen-view tracking fires only when the fragment becomes visible again, not when it is
        // hidden.
        if (!hidden) {
            SensorsAPIWrapper.trackViewScreenFragment(this);
        }
        super.onHiddenChanged(hidden);
    }
}
