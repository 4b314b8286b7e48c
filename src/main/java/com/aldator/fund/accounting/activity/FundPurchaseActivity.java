/*
 * Records a fund purchase in the user's bookkeeping, either as a new entry or by editing an
 * existing record passed in the launching Intent. setUpView reads the Intent extras once and picks
 * one of three layouts: an edit record, a preselected fund, or a blank form whose fund comes back
 * from ObtainFundCodeActivity through onActivityResult. The isVisibility flag it sets decides
 * which group of fund TextViews getDate and submit later read. Choosing a date through the popup
 * leads to getDate, which requests the net value for that fund and date behind a loading dialog.
 * submit validates the form and sends it through SetDataUtil, keeping the submit button disabled
 * until the listener answers.
 */
package com.aldator.fund.accounting.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.FundInfoBean;
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.impl.ResponseListener;
import com.aldator.fund.impl.SubmitListener;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.GrowingIOWrapper;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.SetDataUtil;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

public class FundPurchaseActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private TextView title_item_back;
	private TextView title_item_message;
	private Button simple_bt_submit;
	private TextView simple_et_deal;
	private EditText simple_et_redeem_lot, simple_et_account;
	private LoadingDialogFragment fragment;
	private FundBean fundBean;
	private RecordBean recordBean;
	/**
	 * 1 when the screen edits recordBean, 0 by default otherwise; onClick also uses it to stop the
	 * fund-code picker from opening during an edit.
	 */
	private int isEdit;
	/**
	 * Entry-point code from the Intent; submit maps the values 1 to 4 to different analytics event
	 * names and sends no event for any other value.
	 */
	private int add_buy;
	private LinearLayout simple_ll_date,fund_ll_info,fund_ll_info_nocontent; 
	private TextView simple_tv_date,simple_tv_fund_code,simple_tv_fund_name,simple_tv_fund_type;
	private TextView fund_tv_code,fund_tv_name,fund_tv_type;
	/**
	 * 0 when fund_ll_info shows a fixed fund (edit record or preselected fundBean), 1 when the
	 * blank form uses the simple_tv_fund_* views filled by the picker; getDate and submit read the
	 * fund from the matching group.
	 */
	private int isVisibility;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fund_purchase);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_message = (TextView) findViewById(R.id.title_item_message);
		simple_tv_fund_code=(TextView) findViewById(R.id.simple_tv_fund_code);//基金代码
		simple_tv_fund_name=(TextView) findViewById(R.id.simple_tv_fund_name);//基金名称
		simple_tv_fund_type=(TextView) findViewById(R.id.simple_tv_fund_type);//基金类型
		simple_tv_date=(TextView) findViewById(R.id.simple_tv_date);//申购确认日
		simple_bt_submit = (Button) findViewById(R.id.simple_bt_submit);
		simple_et_deal = (TextView) findViewById(R.id.simple_et_deal);
		simple_et_redeem_lot = (EditText) findViewById(R.id.simple_et_redeem_lot);
		simple_et_account = (EditText) findViewById(R.id.simple_et_account);
		simple_ll_date = (LinearLayout) findViewById(R.id.simple_ll_date);
		
		fund_ll_info = (LinearLayout) findViewById(R.id.fund_ll_info);
		fund_ll_info_nocontent = (LinearLayout) findViewById(R.id.fund_ll_info_nocontent);
		fund_tv_code=(TextView) findViewById(R.id.fund_tv_code);
		fund_tv_name=(TextView) findViewById(R.id.fund_tv_name);
		fund_tv_type=(TextView) findViewById(R.id.fund_tv_type);
	}

	@Override
	protected void setUpView() {
		
		title_item_message.setText(getString(R.string.fund_purchase_message));
		Intent intent = getIntent();
		isEdit = intent.getIntExtra("isEdit", 0);
		add_buy = intent.getIntExtra("add_buy", 0);
		recordBean = (RecordBean) intent.getSerializableExtra("recordBean");
		// Edit mode needs both the flag and a record; isEdit 1 with a null record falls through to
		// the new-entry branches.
		if (isEdit == 1 && recordBean != null) {// 编辑交易记录
			title_item_message.setText(getString(R.string.fund_purchase_message));
			fund_ll_info_nocontent.setVisibility(View.GONE);
			fund_ll_info.setVisibility(View.VISIBLE);
			isVisibility=0;
			String mDate = DateUtil.getDateForISO8601(recordBean.confirm_time);
			simple_tv_date.setText(mDate);
			
			fund_tv_code.setText(recordBean.fund.code);
			fund_tv_name.setText(recordBean.fund.nickname);
			fund_tv_type.setText(recordBean.fund.cat);
			
			simple_et_deal.setText(NumberUtil.strNumberFormat(recordBean.NAV,4));
			simple_et_account.setText(recordBean.money);
			// The stored fee is a fraction shown as a percent, so "0.012" becomes 1.2 before
			// formatting; submit divides by 100 again before sending.
			float cost = Float.parseFloat(recordBean.cost);
			String costStr=""+cost*100;
			costStr = NumberUtil.strNumberFormat(costStr, 2);
			simple_et_redeem_lot.setText(costStr);
		} else {
			fundBean = (FundBean) intent.getSerializableExtra("fundBean");
			int isSimple=intent.getIntExtra("isSimple", 0);
			// A passed fund is shown in the fixed fund views only when isSimple is 0; otherwise
			// the blank form with the picker is used.
			if (fundBean != null&&isSimple==0) {
				fund_ll_info_nocontent.setVisibility(View.GONE);
				fund_ll_info.setVisibility(View.VISIBLE);
				isVisibility=0;
				fund_tv_code.setText(fundBean.code);
				fund_tv_name.setText(fundBean.nickname);
				fund_tv_type.setText(fundBean.cat);
			}else{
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

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_item_back:
			Back();
			break;
		case R.id.simple_ll_date:
			String tvDate = simple_tv_date.getText().toString().toString();
			showPopupWindow(v, simple_tv_date,tvDate);
			break;
		case R.id.simple_bt_submit: 
			submit();
			break;
		case R.id.simple_tv_fund_code:
			// The fund cannot be changed while an existing record is being edited.
			if(isEdit==0){
				setFundInfo();
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void submit() {
		String code = simple_tv_fund_code.getText().toString().trim();
		String fundName = simple_tv_fund_name.getText().toString().trim();
		String fundType = simple_tv_fund_type.getText().toString().trim();
		String date_rate =simple_et_deal.getText().toString().trim();
		String redeem_lot=simple_et_redeem_lot.getText().toString().trim();
		String simple_account=simple_et_account.getText().toString().trim();
		String date =simple_tv_date.getText().toString().trim();
		// When a fixed fund is shown, its values replace those read from the picker views above.
		if(isVisibility==0){
			code = fund_tv_code.getText().toString().trim();
			fundName = fund_tv_name.getText().toString().trim();
			fundType = fund_tv_type.getText().toString().trim();
		}
		
		if(TextUtils.isEmpty(code)){
			showMessage("基金代码不能为空");
			return;
		}
		if(TextUtils.isEmpty(fundName)||TextUtils.isEmpty(fundType)){
			showMessage("基金信息不能为空");
			return;
		}
		
		if(TextUtils.isEmpty(date)){
			showMessage("申购确认日不能为空");
			return;
		}
		
		if (TextUtils.isEmpty(date_rate)) {
			showMessage("申购净值不能为空");
			return;
		}
		// An empty fee is treated as a 0% rate.
		if(TextUtils.isEmpty(redeem_lot)){
			redeem_lot="0";
		}
		if(TextUtils.isEmpty(simple_account)){
			showMessage("申购金额不能为空");
			getFocus(simple_et_account);
			return;
		}
		if(!RegularUtils.isLot(redeem_lot)){
			showMessage(getString(R.string.error_message_purchase_lot_format));
			simple_et_redeem_lot.setText("");
			getFocus(simple_et_redeem_lot);
			return;
		}
		// The amount is accepted only when isLot passes and isAmount fails; otherwise the field is
		// cleared and focused.
		if(RegularUtils.isAmount(simple_account)||(!RegularUtils.isLot(simple_account))){
			showMessage(getString(R.string.error_message_purchase_money_format));
			simple_et_account.setText("");
			getFocus(simple_et_account);
			return;
		}
		// The fee is entered as a percent and converted to a fraction capped at 0.015: entering
		// 1.2 gives 0.012 and is sent as "0.012", while entering 2 gives 0.02 and is rejected. A
		// value failing isNumber ends in the same message through the else branch.
		if(RegularUtils.isNumber(redeem_lot)){
			Float redeemLot=Float.parseFloat(redeem_lot)/100;
			if(redeemLot>0.015){
				simple_et_redeem_lot.setText("");
				showMessage("申购费率请输入0－1.5%的数字");
				getFocus(simple_et_redeem_lot);
				return;
			}
			String fundRate=""+redeemLot;
			if(!FundApplication.isLogin()){
				GrowingIOWrapper.track("e_fund_accounts", "v_device_id", Constants.X_Device_Identifier, "v_fund_code", code);
			}
			// Blocks repeat submissions while the request is pending; each listener callback
			// re-enables the button on both success and error.
			simple_bt_submit.setClickable(false);
			if (isEdit == 1 && recordBean != null) {// 编辑交易记录
				event("edit_buy_fund_submit");
				SensorsAPIWrapper.track("FundBook","name",recordBean.fund.nickname,"code",recordBean.fund.code,"op_type","申购");
				SetDataUtil.EditSendFundInfo(recordBean.uid, date,date_rate,fundRate,simple_account,new SubmitListener() {
					@Override
					public void SubmitFinish(Boolean isSubmit) {
						simple_bt_submit.setClickable(true);
						if (isSubmit) {
							// An edit posts the integer 6 on the EventBus for its subscribers and
							// returns to the previous screen, whereas a new entry below returns to
							// the main screen.
							EventBus.getDefault().post(6);
							Back();
						}
					}

					@Override
					public void SubmitError(String msg) {
						simple_bt_submit.setClickable(true);
						showMessage(msg);
					}
				});
			} else {
				if(add_buy==1){
					event("add_buy_fund_submit");
				}else if(add_buy==2){
					event("buy_fund_from_detail_submit");
				}else if(add_buy==3){
					event("buy_fund_from_home_submit");
				}else if(add_buy==4){
					event("buy_fund_from_search_submit");
				}

				SetDataUtil.sendFundInfo(code,date,date_rate,fundRate,simple_account,new SubmitListener() {
					@Override
					public void SubmitFinish(Boolean isSubmit) {
						simple_bt_submit.setClickable(true);
						if (isSubmit) {
							popAllToMain(true);
						}
					}

					@Override
					public void SubmitError(String msg) {
						simple_bt_submit.setClickable(true);
						showMessage(msg);
					}
				});
			}
		}else{
			simple_et_redeem_lot.setText("");
			getFocus(simple_et_redeem_lot);
			showMessage("申购费率请输入0－1.5%的数字");
			return;
		}
	}

	@Override
	public void getDate(String date) {
		String code = simple_tv_fund_code.getText().toString().trim();
		if(isVisibility==0){
			code = fund_tv_code.getText().toString().trim();
		}
		
		// Without a fund code no net-value request is made and the user gets a message instead.
		if(!code.equals("")){
			showLoading();
			// getNetValue receives the NAV and date views directly; the loading dialog shown above
			// is closed only in ResponseFinish. Share counts reported through ResponseShares are
			// ignored on this screen.
			SetDataUtil.getNetValue(code, date, simple_et_deal,simple_tv_date, new ResponseListener() {
				@Override
				public void ResponseShares(Double shared) {
					
				}
				
				@Override
				public void ResponseFinish() {
					dismissLoading();
				}
				@Override
				public void ResponseError(String error) {
					showMessage(error);
				}
			
			});
		}else{
			showMessage("基金代码为空");
		}
	   
	}
	/** 进入编辑基金代码页面*/
	private void setFundInfo(){
		String fundCode=simple_tv_fund_code.getText().toString().trim();
		toIntentForResult(ObtainFundCodeActivity.class, fundCode, 0);
	}
	
	/** 获取返回过来的数据 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 carrying a FundInfoBean is handled, whatever the request code. The
		// date and NAV are cleared because they were fetched for the previous fund and must be
		// picked again.
		if(resultCode==100&&data!=null){
			FundInfoBean fundInfoBean=(FundInfoBean) data.getSerializableExtra("resultFundInfo");
			if(fundInfoBean!=null){
				simple_tv_fund_code.setText(fundInfoBean.code);
				simple_tv_fund_name.setText(fundInfoBean.nickname);
				simple_tv_fund_type.setText(fundInfoBean.cat);
				simple_tv_date.setText("");
				simple_et_deal.setText("");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Creates the dialog once and reuses it; the isAdded check keeps a second call from showing it
	 * again while it is on screen.
	 */
	public void showLoading() {
		if (null == fragment) {
			fragment =LoadingDialogFragment.newInstance();
		}
		if (fragment.isAdded())
			return;
		FragmentManager manager = getSupportFragmentManager();
		fragment.show(manager, "fundpurchaseloading");
	}

	/**
	 * Does nothing when showLoading has never run.
	 */
	public void dismissLoading() {
		if (null == fragment) {
			return;
		}
		fragment.dismiss();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Closes the dialog when the screen leaves the foreground, so it is not left showing if
		// ResponseFinish has not yet arrived.
		dismissLoading();
	}
}
