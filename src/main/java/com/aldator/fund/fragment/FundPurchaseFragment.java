/*
 * Single-purchase form for one fund, which arrives through the fragment arguments as fundBean
 * along with an isEdit flag. getDate looks up the net value for a chosen day through SetDataUtil,
 * which writes into the deal and date views. Submit converts the fee from a percentage to a
 * fraction and sends the purchase through SetDataUtil.sendFundInfo. It also writes a BUY record to
 * the local DBService at once. That local record does not depend on the send's outcome.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.activity.SimplePurchaseActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.impl.ResponseErrorListener;
import com.aldator.fund.impl.SubmitListener;
import com.aldator.fund.utils.CustomLog;
import com.aldator.oldpage.utils.CustomToast;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.SetDataUtil;

/**
 * 申购Fragment
 *
 */
public class FundPurchaseFragment extends BaseFragment implements
        View.OnClickListener {

    private TextView simple_tv_fund_code, simple_tv_fund_name,
            simple_tv_fund_type, simple_tv_date;
    private ImageView simple_iv_date;
    private EditText simple_et_account, simple_et_redeem_lot;
    private TextView simple_et_deal;
    private TextView fund_purchase_tv_simple;
    private Button simple_bt_submit;
    private LinearLayout simple_ll_flag;

    private View view;
    private FragmentActivity activity;
    private FundBean fundBean;
    private String fundCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fund_purchase, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Cached before the base call; findViewId reads view, so the lookups must come after this.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void getDate(final String day) {
        // Uses whatever code is in the field, so the fund has to be set, for example by setUpView,
        // before a date is chosen.
        String code = simple_tv_fund_code.getText().toString().trim();
        // SetDataUtil fills the deal and date views itself; only error text comes back here, and
        // it is shown as a message.
        SetDataUtil.getNetValue(code, day, simple_et_deal, simple_tv_date,
                new ResponseErrorListener() {

                    @Override
                    public void ResponseFinish() {

                    }

                    @Override
                    public void ResponseError(String mStr) {
                        showMessage(mStr);
                    }
                });
    }


    @Override
    protected void findViewId() {
        fund_purchase_tv_simple = (TextView) view
                .findViewById(R.id.fund_purchase_tv_simple);
        simple_tv_fund_code = (TextView) view.findViewById(R.id.simple_tv_fund_code);
        simple_tv_fund_name = (TextView) view.findViewById(R.id.simple_tv_fund_name);
        simple_tv_fund_type = (TextView) view.findViewById(R.id.simple_tv_fund_type);
        simple_iv_date = (ImageView) view.findViewById(R.id.simple_iv_date);
        simple_tv_date = (TextView) view.findViewById(R.id.simple_tv_date);
        simple_bt_submit = (Button) view.findViewById(R.id.simple_bt_submit);
        simple_et_deal = (TextView) view.findViewById(R.id.simple_et_deal);
        simple_et_redeem_lot = (EditText) view.findViewById(R.id.simple_et_redeem_lot);
        simple_et_account = (EditText) view.findViewById(R.id.simple_et_account);
        simple_ll_flag = (LinearLayout) view.findViewById(R.id.simple_ll_flag);
    }

    private void setFundInfo() {
    }

    @Override
    protected void setUpView() {

        // Requires arguments; a fragment created without a Bundle throws NullPointerException on
        // the next line.
        Bundle bundle = this.getArguments();
        int isEdit = bundle.getInt("isEdit", 0);
        if (isEdit == 1) {
            // INVISIBLE hides the flag row in edit mode but keeps its space in the layout.
            simple_ll_flag.setVisibility(View.INVISIBLE);
        }
        fundBean = (FundBean) bundle.getSerializable("fundBean");
        // With no fundBean argument the three fund fields stay as the layout left them.
        if (fundBean != null) {
            simple_tv_fund_code.setText(fundBean.code);
            simple_tv_fund_name.setText(fundBean.nickname);
            simple_tv_fund_type.setText(fundBean.cat);
        }

    }

    @Override
    protected void setListener() {
        simple_iv_date.setOnClickListener(this);
        fund_purchase_tv_simple.setOnClickListener(this);
        simple_bt_submit.setOnClickListener(this);
        simple_tv_fund_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.simple_tv_fund_code:
                setFundInfo();
                break;
            case R.id.fund_purchase_tv_simple:
                // Opens the simple purchase screen.
                toIntent(SimplePurchaseActivity.class);
                break;
            case R.id.simple_bt_submit:
                String fund_name = simple_tv_fund_name.getText().toString()
                        .trim();
                String fund_type = simple_tv_fund_type.getText().toString()
                        .trim();
                String dealStr = simple_et_deal.getText().toString().trim();
                String lotStr = simple_et_redeem_lot.getText().toString()
                        .trim();
                String accountStr = simple_et_account.getText().toString()
                        .trim();
                String codeStr = simple_tv_fund_code.getText().toString()
                        .trim();
                String dateStr = simple_tv_date.getText().toString().trim();

                // A fee that RegularUtils.isNumber rejects, or one above the limit, clears the fee
                // field and ends the submit with no message shown.
                if (RegularUtils.isNumber(lotStr)) {
                    // 费率以百分比输入，换算为小数后上限为1.5%
                    Float lot = Float.parseFloat(lotStr) / 100.0f;
                    if (lot.floatValue() <= 0.015) {
                        lotStr = "" + lot;
                    } else {
                        simple_et_redeem_lot.setText("");
                        return;
                    }
                } else {
                    simple_et_redeem_lot.setText("");
                    return;
                }
                CustomLog.e("lot==" + lotStr);
                CustomLog.e("codeStr==" + codeStr);
                CustomLog.e("dateStr==" + dateStr);
                CustomLog.e("dealStr==" + dealStr);
                CustomLog.e("accountStr==" + accountStr);
                // The result arrives later; the only success feedback is a toast shown for 1000
                // ms.
                SetDataUtil.sendFundInfo(codeStr, dateStr, dealStr, lotStr,
                        accountStr, new SubmitListener() {

                            @Override
                            public void SubmitFinish(Boolean flag) {
                                if (flag) {
                                    CustomToast.showToast(activity, "提交成功",
                                            1000);
                                }
                            }

                            @Override
                            public void SubmitError(String mStr) {
                                showMessage(mStr);
                            }
                        });
                // Runs right after the send starts, not in its callback, so the local BUY record
                // is stored even if the server later rejects it. The fee stored is the converted
                // fraction.
                DBService instance = DBService.getInstance(activity);
                instance.addPurchase(codeStr, fund_name, fund_type, dateStr,
                        dealStr, lotStr, accountStr, "BUY");
                break;
            case R.id.simple_iv_date:
                String date = simple_tv_date.getText().toString().toString();
                // Opens the date popup seeded with the date currently shown; the picked date goes
                // into simple_tv_date.
                showPopupWindow(v, simple_tv_date, date);
                break;
            default:
                break;
        }

    }


}
