/*
 * Form for setting up a recurring fixed investment in one fund. The fund code, name and type come
 * back from ObtainFundCodeActivity through onActivityResult. The first-date, end-date and
 * frequency fields are filled through the popup helpers this fragment calls. submit checks the
 * fields in a fixed order and stops at the first failure, showing a message and often clearing and
 * focusing the bad field. Only when every check passes does it convert the fee from a percentage
 * to a fraction and post the plan through FixedInvestService.addFixedInvest. The submit button
 * stays disabled while that request is in flight.
 */
package com.aldator.fund.fragment;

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

import com.aldator.fund.R;
import com.aldator.fund.activity.ObtainFundCodeActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundInfoBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FixedInvestService;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 定期定额Fragment
 *
 */
public class FundFixedInvestmentFragment extends BaseFragment implements
        View.OnClickListener {

    private TextView fixed_tv_fund_code, fixed_tv_fund_name, fixed_tv_fund_type;
    private TextView fixed_tv_first_date, fixed_tv_last_date;
    private LinearLayout fixed_ll_first_date, fixed_ll_last_date,
            fixed_ll_frequency;
    private TextView fixed_tv_frequency;
    private Button fixed_bt_submit;
    private EditText fixed_et_account, fixed_et_redeem_lot;
    private View view;
    private FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with no parent, so the fragment's container does not apply layout parameters
        // from the root element.
        View view = inflater.inflate(R.layout.fragment_fund_fixed_investment,
                null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // findViewId reads this field, so the root view and activity must be cached here before
        // any view lookup runs; they are assigned before super.onActivityCreated so they are
        // already set during that call.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void getDate(String day) {

    }

    @Override
    protected void findViewId() {

        fixed_tv_fund_code = (TextView) view.findViewById(R.id.fixed_tv_fund_code);
        fixed_tv_fund_name = (TextView) view.findViewById(R.id.fixed_tv_fund_name);
        fixed_tv_fund_type = (TextView) view.findViewById(R.id.fixed_tv_fund_type);
        fixed_tv_first_date = (TextView) view.findViewById(R.id.fixed_tv_first_date);
        fixed_tv_last_date = (TextView) view.findViewById(R.id.fixed_tv_last_date);
        fixed_tv_frequency = (TextView) view.findViewById(R.id.fixed_tv_frequency);
        fixed_ll_first_date = (LinearLayout) view.findViewById(R.id.fixed_ll_first_date);
        fixed_ll_last_date = (LinearLayout) view.findViewById(R.id.fixed_ll_last_date);
        fixed_ll_frequency = (LinearLayout) view.findViewById(R.id.fixed_ll_frequency);
        fixed_bt_submit = (Button) view.findViewById(R.id.fixed_bt_submit);
        fixed_et_redeem_lot = (EditText) view.findViewById(R.id.fixed_et_redeem_lot);
        fixed_et_account = (EditText) view.findViewById(R.id.fixed_et_account);
    }

    /**
     * Opens the fund chooser with the current code and request code 2; the chosen fund comes back
     * through onActivityResult.
     */
    private void setFundInfo() {
        String codeStr = fixed_tv_fund_code.getText().toString().trim();
        toIntentForResult(ObtainFundCodeActivity.class, codeStr, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Checks resultCode, not requestCode. Result 100 with a resultFundInfo extra fills the
        // three fund fields; any other result leaves them unchanged.
        switch (resultCode) {
            case 100:
                if (intent != null) {
                    FundInfoBean mFundInfoBean = (FundInfoBean) intent
                            .getSerializableExtra("resultFundInfo");
                    if (mFundInfoBean != null) {
                        fixed_tv_fund_code.setText(mFundInfoBean.code);
                        fixed_tv_fund_name.setText(mFundInfoBean.nickname);
                        fixed_tv_fund_type.setText(mFundInfoBean.cat);
                    }
                }
                break;
            default:
                break;
        }
        // Still passes every result on to the base class, including results handled above.
        super.onActivityResult(requestCode, resultCode, intent);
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
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fixed_tv_fund_code:
                setFundInfo();
                break;
            case R.id.fixed_ll_first_date:
                String firstDate = fixed_tv_first_date.getText().toString()
                        .toString();
                // The first-date popup gets no reference date and mode 0; the end-date popup gets
                // the current first date and mode 1.
                showFixedPopupWindow(v, fixed_tv_first_date, firstDate, "", 0);
                break;
            case R.id.fixed_ll_frequency:
                FixedInvestmentFrequency(v, fixed_tv_frequency);
                break;
            case R.id.fixed_ll_last_date:
                String startdate = fixed_tv_first_date.getText().toString()
                        .toString();

                String lastDate = fixed_tv_last_date.getText().toString()
                        .toString();
                showFixedPopupWindow(v, fixed_tv_last_date, lastDate, startdate, 1);
                break;
            case R.id.fixed_bt_submit:
                submit();
            default:
                break;
        }

    }

    /**
     * The checks run in a fixed order and the first failure returns early, so the user sees only
     * one problem per attempt.
     */
    private void submit() {
        String lotStr = fixed_et_redeem_lot.getText().toString().trim();
        String accountStr = fixed_et_account.getText().toString().trim();
        String codeStr = fixed_tv_fund_code.getText().toString().trim();
        String fund_name = fixed_tv_fund_name.getText().toString().trim();
        String fund_type = fixed_tv_fund_type.getText().toString().trim();
        String fristDate = fixed_tv_first_date.getText().toString().trim();
        String lastDate = fixed_tv_last_date.getText().toString().trim();
        String frequency = fixed_tv_frequency.getText().toString().trim();
        // 提交数据
        if (TextUtils.isEmpty(codeStr)) {
            showMessage("基金代码不能为空");
            return;
        }
        if (TextUtils.isEmpty(fund_name) || TextUtils.isEmpty(fund_type)) {
            showMessage("基金信息不能为空");
            return;
        }
        if (TextUtils.isEmpty(fristDate)) {
            showMessage("首笔扣款日不能为空");
            return;
        }
        if (TextUtils.isEmpty(frequency)) {
            showMessage("定投频率不能为空");
            return;
        }
        if (TextUtils.isEmpty(accountStr)) {
            showMessage("单笔金额不能为空");
            getFocus(fixed_et_account);
            return;
        }
        // An empty fee becomes 0, which passes the later checks and is sent as 0.0.
        if (TextUtils.isEmpty(lotStr)) {
            lotStr = "0";
        }
        if (!RegularUtils.isLot(lotStr)) {
            showMessage(getString(R.string.error_message_purchase_lot_format));
            fixed_et_redeem_lot.setText("");
            getFocus(fixed_et_redeem_lot);
            return;
        }
        // A bad amount is cleared and focused before the fee range is checked.
        if ((RegularUtils.isAmount(accountStr) || !RegularUtils
                .isLot(accountStr))) {
            showMessage(getString(R.string.error_message_fixed_money_format));
            fixed_et_account.setText("");
            getFocus(fixed_et_account);
            return;
        } else {
            // Fee is typed as a percentage and sent as a fraction: 1.2 becomes 0.012 and goes out
            // as "0.012", while 2 becomes 0.02, which is over the limit and is rejected.
            if (RegularUtils.isNumber(lotStr)) {
                // 费率以百分比输入，换算为小数后上限为1.5%
                Float lot = Float.parseFloat(lotStr) / 100.0f;
                if (lot.floatValue() <= 0.015) {
                    lotStr = "" + lot;
                } else {
                    fixed_et_redeem_lot.setText("");
                    showMessage("申购费率请输入0－1.5%的数字");
                    getFocus(fixed_et_redeem_lot);
                    return;
                }

            } else {
                fixed_et_redeem_lot.setText("");
                getFocus(fixed_et_redeem_lot);
                showMessage("申购费率请输入0－1.5%的数字");
                return;
            }
        }
        // 截止日
        if (lastDate.equals("无截止日")) {
            lastDate = "";
        }
        // 定投频率
        String frequencyStr = StringUtils.getFrequency(activity, frequency);

        // Disabled before the request so repeated taps cannot send duplicate plans; onFinish turns
        // it back on.
        fixed_bt_submit.setClickable(false);
        event("add_investment_submit");
        FixedInvestService.addFixedInvest(codeStr, lotStr, fristDate,
                lastDate, frequencyStr, accountStr,
                new DefaultHttpResponseHandler<ReceiveHeader>() {

                    @Override
                    public void onSuccess(int statusCode, ReceiveHeader receiveHeader) {
                        // Only a header with success set leaves the screen; a header without it
                        // leaves the form as it is with no message.
                        if (receiveHeader.success) {
                            popAllToMain(true);
                        }
                    }

                    @Override
                    public void onFalure(int statusCode, ErrorInfo errorInfo) {
                        // Nothing is shown when there is no error body or when it reports success.
                        if (errorInfo == null || errorInfo.success) {
                            return;
                        } else {
                            // Shows one message per error key, with that key's lines joined by
                            // newlines and the trailing newline cut off, so ["a","b"] shows as
                            // "a\nb". This relies on messages being non-null whenever success is
                            // false.
                            for (Map.Entry<String, ArrayList<String>> item : errorInfo.messages.entrySet()) {
                                if (item.getValue() != null && item.getValue().size() > 0) {
                                    String showStr = "";
                                    for (String str : item.getValue()) {
                                        showStr = showStr + str + "\n";
                                    }
                                    if (showStr.length() > 0) {
                                        showMessage(showStr.substring(0, showStr.length() - 1));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables submit after the request ends, whether it succeeded or
                        // failed.
                        fixed_bt_submit.setClickable(true);
                    }
                });


    }


}
