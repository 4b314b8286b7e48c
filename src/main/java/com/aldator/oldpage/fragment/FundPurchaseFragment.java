/*
 * Records a fund purchase from a form. Tapping the fund code opens ObtainFundCodeActivity, and its
 * result fills the code, name and type. Picking a confirmation date calls getDate, which fetches
 * the net value into the form while a loading dialog is shown. submit checks the fields in a fixed
 * order, turns the fee rate into a fraction and sends everything through SetDataUtil.sendFundInfo.
 * The isVisibility flag picks which of two sets of fund views supplies the code, name and type,
 * and clicks and screen views are reported to the analytics wrapper.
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
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.activity.ObtainFundCodeActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.domain.FundInfoBean;
import com.aldator.oldpage.listener.ResponseListener;
import com.aldator.oldpage.listener.SubmitListener;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.SetDataUtil;
import com.aldator.oldpage.wrapper.SensorsAPIWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class FundPurchaseFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view, assigned in onActivityCreated; findViewId reads every widget from it, so it must
     * be set before findViewId runs.
     */
    private View view;
    private FragmentActivity activity;
    private TextView simple_tv_fund_code;
    private TextView simple_tv_fund_name;
    private TextView simple_tv_fund_type;
    private TextView simple_tv_date;
    private Button simple_bt_submit;
    /**
     * Holds the net value; getNetValue receives this view and fills it, and onActivityResult
     * clears it when a new fund is picked.
     */
    private TextView simple_et_deal;
    /**
     * Fee rate entered as a percentage; submit divides it by 100 before sending.
     */
    private EditText simple_et_redeem_lot;
    private EditText simple_et_account;

    private LinearLayout fund_ll_info;
    private LinearLayout fund_ll_info_nocontent;
    private TextView fund_tv_code;
    private TextView fund_tv_name;
    private TextView fund_tv_type;

    /**
     * 1 after setUpView, which makes submit and getDate read the simple_tv_* fund views; when 0
     * they read the fund_tv_* views instead.
     */
    private int isVisibility;
    private LinearLayout simple_ll_date;
    /**
     * Loading dialog, created on first use by showLoading and reused after that.
     */
    private LoadingDialogFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root.
        View view = inflater.inflate(R.layout.fragment_fund_purchase, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The view and activity are stored before the superclass call.
        this.view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        simple_tv_fund_code = (TextView) view.findViewById(R.id.simple_tv_fund_code);
        simple_tv_fund_name = (TextView) view.findViewById(R.id.simple_tv_fund_name);
        simple_tv_fund_type = (TextView) view.findViewById(R.id.simple_tv_fund_type);
        simple_tv_date = (TextView) view.findViewById(R.id.simple_tv_date);
        simple_bt_submit = (Button) view.findViewById(R.id.simple_bt_submit);
        simple_et_deal = (TextView) view.findViewById(R.id.simple_et_deal);
        simple_et_redeem_lot = (EditText) view.findViewById(R.id.simple_et_redeem_lot);
        simple_et_account = (EditText) view.findViewById(R.id.simple_et_account);
        simple_ll_date = (LinearLayout) view.findViewById(R.id.simple_ll_date);

        fund_ll_info = (LinearLayout) view.findViewById(R.id.fund_ll_info);
        fund_ll_info_nocontent = (LinearLayout) view.findViewById(R.id.fund_ll_info_nocontent);
        fund_tv_code = (TextView) view.findViewById(R.id.fund_tv_code);
        fund_tv_name = (TextView) view.findViewById(R.id.fund_tv_name);
        fund_tv_type = (TextView) view.findViewById(R.id.fund_tv_type);
    }

    @Override
    protected void setUpView() {
        // Starts with the no-content block shown and the fund info block hidden, and matches that
        // with isVisibility = 1.
        fund_ll_info_nocontent.setVisibility(View.VISIBLE);
        fund_ll_info.setVisibility(View.GONE);
        isVisibility = 1;
    }

    @Override
    protected void setListener() {
        simple_ll_date.setOnClickListener(this);
        simple_bt_submit.setOnClickListener(this);
        simple_tv_fund_code.setOnClickListener(this);
        // The same input limit from the base class is applied to the fee rate and amount fields.
        editTextLimit(simple_et_redeem_lot);
        editTextLimit(simple_et_account);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.simple_ll_date) {
            String beforeDate = simple_tv_date.getText().toString().toString();
            // Passes the current date text to the popup as the starting value; the chosen date
            // comes back through getDate.
            showPopupWindow(v, simple_tv_date, beforeDate);
        } else if (id == R.id.simple_tv_fund_code) {
            setFundInfo();
        } else if (id == R.id.simple_bt_submit) {
            submit();
        }
        // Runs after whichever branch was taken, so every click, including one on an unmatched id,
        // is reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submit() {
        String code = simple_tv_fund_code.getText().toString().trim();
        String name = simple_tv_fund_name.getText().toString().trim();
        String type = simple_tv_fund_type.getText().toString().trim();
        String dealStr = simple_et_deal.getText().toString().trim();
        String redeem_lot = simple_et_redeem_lot.getText().toString().trim();
        String accountStr = simple_et_account.getText().toString().trim();
        String date = simple_tv_date.getText().toString().trim();

        // With isVisibility 0, code, name and type come from the fund_tv_* views, replacing the
        // values read above.
        if (isVisibility == 0) {
            code = fund_tv_code.getText().toString().trim();
            name = fund_tv_name.getText().toString().trim();
            type = fund_tv_type.getText().toString().trim();
        }
        // Checks run in order and stop at the first failure: code, then name and type, then date,
        // then net value, then amount, then fee rate.
        if (TextUtils.isEmpty(code)) {
            showMessage("基金代码不能为空");
        } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
            showMessage("基金信息不能为空");
        } else if (TextUtils.isEmpty(date)) {
            showMessage("申购确认日不能为空");
        } else if (TextUtils.isEmpty(dealStr)) {
            showMessage("申购净值不能为空");
        } else {
            // A blank fee rate counts as "0", so it passes the lot check and gives a rate of 0.
            if (TextUtils.isEmpty(redeem_lot)) {
                redeem_lot = "0";
            }
            if (TextUtils.isEmpty(accountStr)) {
                showMessage("申购金额不能为空");
                getFocus(simple_et_account);
            } else if (!RegularUtils.isLot(redeem_lot)) {
                showMessage(getString(R.string.error_message_purchase_lot_format));
                simple_et_redeem_lot.setText("");
                getFocus(simple_et_redeem_lot);
            } else {
                if (!RegularUtils.isAmount(accountStr) && RegularUtils.isLot(accountStr)) {
                    if (RegularUtils.isNumber(redeem_lot)) {
                        // Percentage to fraction: "1.2" gives 0.012, which is accepted; "2" gives
                        // 0.02, which is above 0.015 and rejected.
                        Float feeRate = (Float.parseFloat(redeem_lot)) / 100;
                        if (feeRate > 0.015) {
                            simple_et_redeem_lot.setText("");
                            showMessage("申购费率请输入0－1.5%的数字");
                            getFocus(simple_et_redeem_lot);
                        } else {
                            // Float string concatenation, so "1.2" is sent as "0.012".
                            String buyFeeRate = feeRate + "";
                            // The button stays unclickable until one of the callbacks runs, so
                            // repeated taps don't start a second send while one is pending.
                            simple_bt_submit.setClickable(false);
                            SensorsAPIWrapper.track("FundBook", "name", name, "code", code, "op_type", "申购");
                            SetDataUtil.sendFundInfo(code, date, dealStr, buyFeeRate, accountStr, new SubmitListener() {
                                @Override
                                public void SubmitFinish(Boolean isFinish) {
                                    simple_bt_submit.setClickable(true);
                                    // Navigation back happens only when the finish flag is true;
                                    // otherwise the user stays on the form with the button
                                    // re-enabled.
                                    if (isFinish)
                                        popAllToMain(true);
                                }

                                @Override
                                public void SubmitError(String msg) {
                                    simple_bt_submit.setClickable(true);
                                    showMessage(msg);
                                }
                            });
                        }
                    } else {
                        simple_et_redeem_lot.setText("");
                        getFocus(simple_et_redeem_lot);
                        showMessage("申购费率请输入0－1.5%的数字");
                    }
                } else {
                    // Any amount outside the branch above gets the money-format error, and the
                    // field is cleared and refocused.
                    showMessage(getString(R.string.error_message_purchase_money_format));
                    simple_et_account.setText("");
                    getFocus(simple_et_account);
                }
            }
        }
    }


    @Override
    public void getDate(String date) {
        String code = simple_tv_fund_code.getText().toString().trim();
        if (isVisibility == 0) {
            code = fund_tv_code.getText().toString().trim();
        }
        if (!code.equals("")) {
            showLoading();
            SetDataUtil.getNetValue(code, date, simple_et_deal, simple_tv_date, new ResponseListener() {
                @Override
                public void ResponseFinish() {
                    // Only this callback closes the loading dialog; an error shows its message
                    // while the dialog stays open until onPause.
                    dismissLoading();
                }

                @Override
                public void ResponseError(String msg) {
                    showMessage(msg);
                }

                @Override
                public void ResponseShares(Double shares) {

                }
            });
        } else {
            showMessage("基金代码为空");
        }
    }

    private void setFundInfo() {
        // Passes the current code and request code 0. The result comes back through
        // onActivityResult, which checks only the result code.
        toIntentForResult(ObtainFundCodeActivity.class, simple_tv_fund_code.getText().toString().trim(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 with a serializable FundInfoBean under "resultFundInfo" updates the
        // form; any other result leaves it unchanged.
        if (resultCode == 100) {
            FundInfoBean fundinfo = null;
            if (data != null) {
                fundinfo = (FundInfoBean) data.getSerializableExtra("resultFundInfo");
                if (fundinfo != null) {
                    simple_tv_fund_code.setText(fundinfo.code);
                    simple_tv_fund_name.setText(fundinfo.nickname);
                    simple_tv_fund_type.setText(fundinfo.cat);
                    // Date and net value belong to the fund chosen before, so they are cleared and
                    // must be picked again.
                    simple_tv_date.setText("");
                    simple_et_deal.setText("");
                }
            }
        }
        // Called for every result, including ones not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void showLoading() {
        // Created once and kept, so later calls reuse the same dialog instance.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Checking isAdded keeps a second getDate call from showing the same dialog twice.
        if (!fragment.isAdded()) {
            FragmentManager fragmentManager = getFragmentManager();
            fragment.show(fragmentManager, "fundpurchaseloading");
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog when the fragment leaves the foreground, so it does not stay on screen
        // after pausing.
        dismissLoading();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Key/value pairs in sequence: a fixed page title and this class's name as the screen
        // name.
        return SensorsAPIWrapper.getJSONObject(new Object[]{"$title", "添加申购", "$screen_name", getClass().getName()});
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reports a screen view only when the fragment becomes visible, not when it is hidden.
        if (!hidden) SensorsAPIWrapper.trackViewScreenFragment(this);
        super.onHiddenChanged(hidden);
    }
}
