/*
 * Records a fund purchase, either a new one or an edit of an existing record. setUpView reads the
 * launching intent and chooses which fund panel is shown, storing that choice in isVisibility;
 * submit and getDate later use it to decide which set of code, name and type views to read.
 * getDate fetches the net value for a chosen confirm date while a loading dialog is up. A fund is
 * picked through ObtainFundCodeActivity and comes back in onActivityResult. submit validates the
 * fields, turns the fee percentage into a fraction and sends either an edit or a new record,
 * keeping the button disabled until the callback arrives.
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
import com.aldator.oldpage.domain.FundInfoBean;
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
 * 基金申购页面
 */
public class FundPurchaseActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView simple_tv_date;
    private Button simple_bt_submit;
    private TextView title_item_back,title_item_message;
    private TextView simple_et_deal;
    private EditText simple_et_redeem_lot;
    private EditText simple_et_account;
    private LinearLayout simple_ll_date;
    private LinearLayout fund_ll_info,fund_ll_info_nocontent;
    private TextView fund_tv_code,fund_tv_name,fund_tv_type;
    private TextView simple_tv_fund_code,simple_tv_fund_name,simple_tv_fund_type;
    private FundBean fundBean;
    private RecordBean recordBean;
    /**
     * 0 when the fixed fund panel (the fund_tv_* views) is shown, 1 when the user picks a fund
     * into the simple_tv_fund_* views; submit and getDate read the fund code from whichever set
     * this selects.
     */
    private int isVisibility;

    /**
     * Edit mode takes effect only when a recordBean also arrives; otherwise the screen acts as a
     * new purchase, though isEdit stays 1 and still blocks the fund picker in onClick.
     */
    private int isEdit;//0代表申购，1代表修改

    private int add_buy;//1添加申购/2基金详情/3首页/4基金搜索
    /**
     * Single loading dialog, created lazily by showLoading and reused for every net-value lookup.
     */
    private LoadingDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fund_purchase);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {

        title_item_back=(TextView)this.findViewById(R.id.title_item_back);
        title_item_message=(TextView)this.findViewById(R.id.title_item_message);
        simple_tv_fund_code=(TextView)this.findViewById(R.id.simple_tv_fund_code);
        simple_tv_fund_name=(TextView)this.findViewById(R.id.simple_tv_fund_name);
        simple_tv_fund_type=(TextView)this.findViewById(R.id.simple_tv_fund_type);
        simple_tv_date=(TextView)this.findViewById(R.id.simple_tv_date);
        simple_bt_submit=(Button)this.findViewById(R.id.simple_bt_submit);
        simple_et_deal=(TextView)this.findViewById(R.id.simple_et_deal);
        simple_et_redeem_lot=(EditText)this.findViewById(R.id.simple_et_redeem_lot);
        simple_et_account=(EditText)this.findViewById(R.id.simple_et_account);
        simple_ll_date=(LinearLayout)this.findViewById(R.id.simple_ll_date);

        fund_ll_info=(LinearLayout)this.findViewById(R.id.fund_ll_info);
        fund_ll_info_nocontent=(LinearLayout)this.findViewById(R.id.fund_ll_info_nocontent);
        fund_tv_code=(TextView)this.findViewById(R.id.fund_tv_code);
        fund_tv_name=(TextView)this.findViewById(R.id.fund_tv_name);
        fund_tv_type=(TextView)this.findViewById(R.id.fund_tv_type);

    }

    /**
     * Configures the screen from the intent extras: edit mode needs isEdit 1 plus a recordBean;
     * otherwise a fundBean with isSimple 0 fixes the fund, and anything else leaves the fund to be
     * picked and changes the title.
     */
    @Override
    protected void setUpView() {
        title_item_message.setText(getString(R.string.fund_purchase_message));
        Intent intent=getIntent();

        isEdit=intent.getIntExtra("isEdit",0);
        add_buy=intent.getIntExtra("add_buy", 0);
        recordBean=(RecordBean)intent.getSerializableExtra("recordBean");
        if(isEdit==1&&recordBean!=null) {
            title_item_message.setText(getString(R.string.fund_purchase_message));
            fund_ll_info_nocontent.setVisibility(View.GONE);
            fund_ll_info.setVisibility(View.VISIBLE);
            isVisibility=0;
            // Every field is pre-filled from the stored record; the confirm time is converted by
            // DateUtil.getDateForISO8601 before display.
            String confirmTime= DateUtil.getDateForISO8601(recordBean.confirm_time);
            simple_tv_date.setText(confirmTime);
            fund_tv_code.setText(recordBean.fund.code);
            fund_tv_name.setText(recordBean.fund.nickname);
            fund_tv_type.setText(recordBean.fund.cat);
            String text=NumberUtil.strNumberFormat(recordBean.NAV, 4);
            simple_et_deal.setText(text);
            simple_et_account.setText(recordBean.money);
            // The record holds the fee as a fraction while the field takes a percentage, so it is
            // multiplied by 100 before strNumberFormat: a stored 0.012 becomes about 1.2.
            String cost=NumberUtil.strNumberFormat(""+Float.parseFloat(recordBean.cost)*100,2);
            simple_et_redeem_lot.setText(cost);

        }else {
            fundBean=(FundBean)intent.getSerializableExtra("fundBean");
            int isSimple=intent.getIntExtra("isSimple", 0);
            if(fundBean!=null&&isSimple==0){
                fund_ll_info_nocontent.setVisibility(View.GONE);
                fund_ll_info.setVisibility(View.VISIBLE);
                isVisibility=0;
                fund_tv_code.setText(fundBean.code);
                fund_tv_name.setText(fundBean.nickname);
                fund_tv_type.setText(fundBean.cat);
            }else {
                // With no usable fundBean the picker panel is shown, and isVisibility 1 makes
                // later reads use the simple_tv_fund_* views.
                title_item_message.setText(R.string.message_add_purchase);
                fund_ll_info_nocontent.setVisibility(View.VISIBLE);
                fund_ll_info.setVisibility(View.GONE);
                isVisibility=1;
            }
        }
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        simple_ll_date.setOnClickListener(this);
        simple_bt_submit.setOnClickListener(this);
        simple_tv_fund_code.setOnClickListener(this);
        editTextLimit(simple_et_redeem_lot);
        editTextLimit(simple_et_account);
    }

    /**
     * Every click is reported to SensorsDataAutoTrackHelper after its handler runs, including
     * views not matched here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_item_back) {
            Back();
        } else if (id == R.id.simple_ll_date) {
            String date = simple_tv_date.getText().toString().toString();
            // Passes the tapped row, the date view and its current text to the inherited date
            // popup.
            showPopupWindow(v,simple_tv_date,date);
        } else if (id == R.id.simple_tv_fund_code) {
            // The fund can only be chosen for a new purchase; in edit mode the record's fund stays
            // fixed.
            if(isEdit==0) {
                setFundInfo();
            }
        } else if (id == R.id.simple_bt_submit) {
            submit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * Validates in a fixed order and stops at the first failure with a message: fund code, fund
     * name and type, confirm date, net value, then amount. An empty fee defaults to "0". The
     * amount is accepted only when RegularUtils.isAmount rejects it and isLot accepts it.
     */
    private void submit(){
        String code = simple_tv_fund_code.getText().toString().trim();
        String name = simple_tv_fund_name.getText().toString().trim();
        String type = simple_tv_fund_type.getText().toString().trim();
        String deal = simple_et_deal.getText().toString().trim();
        String cost = simple_et_redeem_lot.getText().toString().trim();
        String money=simple_et_account.getText().toString().trim();
        String date = simple_tv_date.getText().toString().trim();

        // With the fixed panel shown, the fund details come from the fund_tv_* views instead of
        // the picker views read above.
        if(isVisibility==0){
            code=fund_tv_code.getText().toString().trim();
            name = fund_tv_name.getText().toString().trim();
            type = fund_tv_type.getText().toString().trim();
        }
        if (TextUtils.isEmpty(code)) {
            showMessage("基金代码不能为空");
            return;
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
            showMessage("基金信息不能为空");
            return;
        }
        if (TextUtils.isEmpty(date)) {
            showMessage("申购确认日不能为空");
            return;
        }
        if(TextUtils.isEmpty(deal)){
            showMessage("申购净值不能为空");
            return;
        }
        if (TextUtils.isEmpty(cost)){
            cost="0";
        }

        if (TextUtils.isEmpty(money)){
            showMessage("申购金额不能为空");
            getFocus(simple_et_account);
            return;
        }
        // The fee must pass isLot before the percentage range check further down.
        if(!RegularUtils.isLot(cost)) {
            showMessage(getString(R.string.error_message_purchase_lot_format));
            simple_et_redeem_lot.setText("");
            getFocus(simple_et_redeem_lot);
            return;
        }
        if(!RegularUtils.isAmount(money)&&RegularUtils.isLot(money)){
            if(RegularUtils.isNumber(cost)) {
                // 输入的是百分比，提交时换算为小数
                Float costFloat=Float.parseFloat(cost)/100;
                // Upper bound is 1.5 percent: an entry of 1.2 gives about 0.012 and its string
                // form is sent, while 2 gives 0.02 and is rejected; an empty fee, defaulted to
                // "0", passes as 0.0.
                if(costFloat<=0.015){
                    cost=costFloat+"";
                    // The GrowingIO event is sent only for users who are not logged in, keyed by
                    // the device identifier and the fund code.
                    if (!FundApplication.isLogin()) {
                        GrowingIOWrapper.track("e_fund_accounts", "v_device_id", Constants.X_Device_Identifier,
                                "v_fund_code", code);
                    }
                    // Disabled so repeated taps cannot send a second request; both callbacks below
                    // re-enable it.
                    simple_bt_submit.setClickable(false);
                    if (isEdit == 1&&recordBean!=null) {
                        event("edit_buy_fund_submit");
                        SensorsAPIWrapper.track("FundBook", "name", recordBean.fund.nickname, "code", recordBean.fund.code, "op_type", "申购");
                        // An edit updates the record by its uid; the fund code is not among the
                        // arguments, so the fund cannot change.
                        SetDataUtil.EditSendFundInfo(recordBean.uid, date, deal, cost,
                                money, new SubmitListener() {
                            @Override
                            public void SubmitError(String message) {
                                simple_bt_submit.setClickable(true);
                                showMessage(message);
                            }

                            @Override
                            public void SubmitFinish(Boolean success) {
                                simple_bt_submit.setClickable(true);
                                if (success) {
                                    // Posts 6 on the default EventBus before closing, for
                                    // subscribers outside this screen.
                                    EventBus.getDefault().post(6);
                                    Back();
                                }
                            }

                        });
                    } else {
                        // The analytics event depends on where the screen was opened from; add_buy
                        // 0 or any other value sends none.
                        if (add_buy == 1) {
                            event("add_buy_fund_submit");
                        } else if (add_buy == 2) {
                            event("buy_fund_from_detail_submit");
                        } else if (add_buy == 3) {
                            event("buy_fund_from_home_submit");
                        } else if (add_buy == 4) {
                            event("buy_fund_from_search_submit");
                        }
                        SetDataUtil.sendFundInfo(code, date, deal, cost, money, new SubmitListener() {
                            @Override
                            public void SubmitError(String message) {
                                simple_bt_submit.setClickable(true);
                                showMessage(message);
                            }

                            @Override
                            public void SubmitFinish(Boolean success) {
                                simple_bt_submit.setClickable(true);
                                if (success) {
                                    // A new record returns to the main screen through
                                    // popAllToMain(true) instead of only closing this page.
                                    popAllToMain(true);
                                }
                            }
                        });

                    }
                }else {
                    // Out of range: the fee field is cleared and refocused, and the button stays
                    // enabled because it was never disabled on this path.
                    simple_et_redeem_lot.setText("");
                    showMessage("申购费率请输入0－1.5%的数字");
                    getFocus(simple_et_redeem_lot);
                    return;
                }
            }else {
                // A fee that passed isLot but fails isNumber gets the same range message.
                simple_et_redeem_lot.setText("");
                getFocus(simple_et_redeem_lot);
                showMessage("申购费率请输入0－1.5%的数字");
                return;
            }
        }else{
            // The amount failed the format rule; its field is cleared and refocused.
            showMessage(getString(R.string.error_message_purchase_money_format));
            simple_et_account.setText("");
            getFocus(simple_et_account);
        }



    }

    /**
     * 选择日期后获取该日净值
     * @param date 所选日期
     */
    @Override
    public void getDate(String date) {
        // The code comes from whichever panel isVisibility selects; with no fund chosen no request
        // is made and a message is shown.
        String fundCode = simple_tv_fund_code.getText().toString().trim();
        if(isVisibility==0){
            fundCode = fund_tv_code.getText().toString().trim();
        }
        if (!fundCode.equals("")) {
            // The net-value and date views are handed to getNetValue with the code and date; the
            // dialog is closed only in ResponseFinish, not in ResponseError.
            showLoading();
            SetDataUtil.getNetValue(fundCode, date, simple_et_deal, simple_tv_date, new ResponseListener() {
                @Override
                public void ResponseError(String error) {
                    showMessage(error);
                }

                // Redeemable shares are not needed for a purchase, so this callback is left empty.
                @Override
                public void ResponseShares(Double shares) {
                }

                @Override
                public void ResponseFinish() {
                    dismissLoading();
                }
            });
        }else{
            showMessage("基金代码为空");
        }
    }

    /**
     * 设置基金信息
     */
    private void setFundInfo(){

        // Sends the currently shown code to ObtainFundCodeActivity with request code 0; the choice
        // comes back in onActivityResult.
        String code = simple_tv_fund_code.getText().toString().trim();
        toIntentForResult(ObtainFundCodeActivity.class,code,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 with data is handled; the request code is not checked.
        if(resultCode==100&&data!=null){
            FundInfoBean fundInfo = (FundInfoBean) data.getSerializableExtra("resultFundInfo");
            if(fundInfo!=null) {
                simple_tv_fund_code.setText(fundInfo.code);
                simple_tv_fund_name.setText(fundInfo.nickname);
                simple_tv_fund_type.setText(fundInfo.cat);
                // Date and net value are cleared because they were looked up for the previously
                // chosen fund.
                simple_tv_date.setText("");
                simple_et_deal.setText("");
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reuses one dialog; the isAdded check keeps a second show call from adding it again while it
     * is already up.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager ft = getSupportFragmentManager();
            fragment.show(ft, "fundpurchaseloading");
        }
    }

    /**
     * Does nothing if showLoading has never run.
     */
    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Closes the loading dialog whenever the screen leaves the foreground, so it is not left
     * showing while a lookup is pending.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dismissLoading();
    }
}
