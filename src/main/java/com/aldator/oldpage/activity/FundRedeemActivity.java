/*
 * Records a fund redemption, either new or an edit of an existing record when isEdit is 1 and a
 * recordBean arrives. setUpView fills the fund fields from the intent. getDate fetches the chosen
 * day's net value and the redeemable shares, storing the shares in mShares. submit validates the
 * fields and, for a new redemption, checks the requested shares against mShares before sending;
 * edits skip that check. Both request paths disable the submit button until a callback re-enables
 * it.
 */
package com.aldator.oldpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.FundBean;
import com.aldator.oldpage.domain.RecordBean;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.listener.ResponseListener;
import com.aldator.oldpage.listener.SubmitListener;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.SetDataUtil;
import com.aldator.oldpage.wrapper.GrowingIOWrapper;
import com.aldator.oldpage.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

/**
 * 基金赎回页面
 */
public class FundRedeemActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back,title_item_message;
    private LinearLayout simple_ll_date;
    private TextView simple_tv_date;
    private Button simple_bt_submit;
    private TextView simple_tv_fund_code;
    private TextView simple_tv_fund_name;
    private TextView simple_tv_fund_type;
    private TextView simple_et_deal;
    private EditText redeem_et_cost;
    private EditText simple_et_account;
    private FundBean fundBean;
    private RecordBean recordBean;
    private int isEdit;
    private int redeem_fund;//1基金详情/2首页
    /**
     * Redeemable shares from the latest net-value lookup; null until a lookup has reported shares,
     * and a new redemption is refused while it is null.
     */
    private Double mShares;
    /**
     * Loading dialog created lazily by showLoading and reused.
     */
    private LoadingDialogFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_fund_redeem);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back=(TextView)this.findViewById(R.id.title_item_back);
        title_item_message=(TextView)this.findViewById(R.id.title_item_message);
        // Fields named simple_tv_fund_* hold the fund_tv_* views, and simple_et_account holds the
        // simple_et_redeem_lot view, which takes the share count.
        simple_tv_fund_code=(TextView)this.findViewById(R.id.fund_tv_code);
        simple_tv_fund_name=(TextView)this.findViewById(R.id.fund_tv_name);
        simple_tv_fund_type=(TextView)this.findViewById(R.id.fund_tv_type);
        simple_tv_date=(TextView)this.findViewById(R.id.simple_tv_date);
        simple_bt_submit=(Button)this.findViewById(R.id.simple_bt_submit);
        simple_et_deal=(TextView)this.findViewById(R.id.simple_et_deal);
        simple_et_account=(EditText)this.findViewById(R.id.simple_et_redeem_lot);
        redeem_et_cost=(EditText)this.findViewById(R.id.redeem_et_cost);
        simple_ll_date=(LinearLayout)this.findViewById(R.id.simple_ll_date);
    }

    /**
     * Fills the fund from fundBean when present; in edit mode the record's values then overwrite
     * those same fields.
     */
    @Override
    protected void setUpView() {
        title_item_message.setText(getString(R.string.fund_redeem_message));
        Intent intent=getIntent();

        fundBean=(FundBean)intent.getSerializableExtra("fundBean");
        if(fundBean!=null) {
            simple_tv_fund_code.setText(fundBean.code);
            simple_tv_fund_name.setText(fundBean.nickname);
            simple_tv_fund_type.setText(fundBean.cat);
        }
        isEdit=intent.getIntExtra("isEdit",0);
        redeem_fund=intent.getIntExtra("redeem_fund", 0);
        recordBean=(RecordBean)intent.getSerializableExtra("recordBean");
        if(isEdit==1&&recordBean!=null) {
            String confirmTime= DateUtil.getDateForISO8601(recordBean.confirm_time);
            simple_tv_fund_code.setText(recordBean.fund.code);
            simple_tv_fund_name.setText(recordBean.fund.nickname);
            simple_tv_fund_type.setText(recordBean.fund.cat);
            simple_tv_date.setText(confirmTime);
            simple_et_deal.setText(recordBean.NAV);
            // The stored share count may carry a minus sign; it is removed so the field shows a
            // positive count, for example "-100.5" becomes "100.5".
            simple_et_account.setText(recordBean.shares.replace("-",""));
            // Unlike the purchase screen's fee rate, the redemption fee is shown as the record's
            // cost_money with no scaling.
            redeem_et_cost.setText(recordBean.cost_money);

        }
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        simple_ll_date.setOnClickListener(this);
        simple_bt_submit.setOnClickListener(this);
        editTextLimit(simple_et_account);
        editTextLimit(redeem_et_cost);
    }



    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.title_item_back) {
            Back();
        } else if (id == R.id.simple_ll_date) {
            String date = simple_tv_date.getText().toString().toString();
            showPopupWindow(v,simple_tv_date,date);
        } else if (id == R.id.simple_bt_submit) {
            submit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks date, net value and share count in that order, stopping at the first empty one; an
     * empty fee becomes "0". The share count must fail isAmount and pass isLot, the same rule the
     * purchase screen applies to its amount.
     */
    private void submit(){
        String deal = simple_et_deal.getText().toString().trim();
        String cost = redeem_et_cost.getText().toString().trim();
        String money=simple_et_account.getText().toString().trim();
        String code = simple_tv_fund_code.getText().toString().trim();
        String date = simple_tv_date.getText().toString().trim();

        if(TextUtils.isEmpty(date)){
            showMessage("赎回确认日不能为空");
            return;
        }else if(TextUtils.isEmpty(deal)) {
            showMessage("赎回净值不能为空");
            return;
        }else if(TextUtils.isEmpty(money)){
            showMessage("赎回份额不能为空");
            getFocus(simple_et_account);
            return;
        } else if (TextUtils.isEmpty(cost)){
            cost="0";
        }

        if (!RegularUtils.isAmount(money)&&RegularUtils.isLot(money)){
            // Logged-out tracking runs before either branch, so it also fires when the share limit
            // check below rejects the request.
            if (!FundApplication.isLogin()) {
                GrowingIOWrapper.track("e_fund_accounts", "v_device_id", Constants.X_Device_Identifier,
                        "v_fund_code", code);
            }
            // Edits update the record by uid and are not compared against mShares.
            if (isEdit==1&&recordBean!=null) {
                simple_bt_submit.setClickable(false);
                event("edit_redeem_fund_submit");
                SensorsAPIWrapper.track("FundBook", "name", recordBean.fund.nickname, "code", recordBean.fund.code, "op_type", "赎回");
                SetDataUtil.EditRedeemFundInfo(recordBean.uid, date, deal,
                        money, cost, new SubmitListener() {
                    @Override
                    public void SubmitError(String message) {
                        showMessage(message);
                        simple_bt_submit.setClickable(true);
                    }

                    @Override
                    public void SubmitFinish(Boolean success) {
                        simple_bt_submit.setClickable(true);
                        if (success) {
                            // Posts 7 on the default EventBus before closing; the purchase screen
                            // posts 6 for its edits.
                            EventBus.getDefault().post(7);
                            Back();
                        }
                    }

                });
            }else {
                // New redemptions must not exceed the available shares: with mShares at 100.0, an
                // entry of 150 is rejected and the field cleared, while exactly 100 is accepted.
                double redeemDouble=Double.parseDouble(money);
                if(mShares==null||mShares<redeemDouble){
                    simple_et_account.setText("");
                    showMessage(getString(R.string.redeem_shares_error));
                }else{
                    // Disabled only after the share check passes; both callbacks re-enable it.
                    simple_bt_submit.setClickable(false);
                    // redeem_fund selects the analytics event; 0 or any other value sends none.
                    if(redeem_fund==1){
                        event("redeem_fund_from_detail_submit");
                    }else if(redeem_fund==2){
                        event("redeem_fund_from_home_submit");
                    }
                    SetDataUtil.RedeemFundInfo(code, date, deal, money, cost, new SubmitListener() {
                        @Override
                        public void SubmitError(String message) {
                            showMessage(message);
                            simple_bt_submit.setClickable(true);
                        }

                        @Override
                        public void SubmitFinish(Boolean success) {
                            simple_bt_submit.setClickable(true);
                            if (success) {
                                // A new redemption returns to the main screen through
                                // popAllToMain(true).
                                popAllToMain(true);
                            }
                        }
                    });

                }
            }
        }else {
            // The share count failed the format rule; it is cleared and refocused.
            showMessage(getString(R.string.error_message_redeem_shares_format));
            simple_et_account.setText("");
            getFocus(simple_et_account);
            return;

        }
    }

    /**
     * 选择日期后获取该日净值及可赎回份额
     * @param date 所选日期
     */
    @Override
    public void getDate(String date) {
        // Reads only the fund_tv_code view; with an empty code nothing is requested and no message
        // appears.
        String fundCode = simple_tv_fund_code.getText().toString().trim();

        if (!fundCode.equals("")) {
            showLoading();
            SetDataUtil.getNetValue(fundCode, date, simple_et_deal, simple_tv_date, new ResponseListener() {
                @Override
                public void ResponseError(String error) {
                    showMessage(error);
                }

                @Override
                public void ResponseShares(Double shares) {
                    // Keeps the redeemable shares for the limit check in submit and shows them in
                    // the share field's hint as the most that can be redeemed.
                    mShares = shares;
                    String sharesText = NumberUtil.strNumberFormat(shares, 2);
                    simple_et_account.setHint("最多赎回" + sharesText);
                }

                @Override
                public void ResponseFinish() {
                    // Closes the loading dialog; ResponseError only shows the message.
                    dismissLoading();
                }
            });
        }
    }

    /**
     * Reuses one dialog and skips show while it is already added.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager ft = getSupportFragmentManager();
            fragment.show(ft, "fundredeemloading");
        }
    }

    /**
     * Does nothing if no dialog has been created yet.
     */
    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }
}
