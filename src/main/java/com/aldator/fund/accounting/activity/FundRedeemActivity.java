/*
 * Records a fund redemption, either as a new entry or as an edit of a record passed in the Intent.
 * setUpView fills the fund from fundBean and, in edit mode, overwrites it and the date, NAV,
 * shares and fee from recordBean. Picking a date calls getDate, whose net-value request also
 * reports the shares held. That count is stored in mShares and caps a new redemption in submit,
 * which validates the form and sends it through SetDataUtil with the button disabled until the
 * listener answers.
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

public class FundRedeemActivity extends BaseFragmentActivity implements View.OnClickListener {
	private TextView title_item_back, title_item_message;
	private Button simple_bt_submit;
	/**基金代码  基金名称   基金类型 */
	private TextView simple_tv_fund_code,simple_tv_fund_name,simple_tv_fund_type;
	private TextView simple_tv_date;
	private TextView simple_et_deal;
	/**
	 * Shares to redeem, bound to the simple_et_redeem_lot view.
	 */
	private EditText simple_et_account;
	private EditText redeem_et_cost;
	private LoadingDialogFragment fragment;
	private FundBean fundBean;
	private RecordBean recordBean;
	private int isEdit;
	/**判断是不是从赎回基金进入 */
	private int redeem_fund;
	private LinearLayout simple_ll_date;
    /**
     * Holdings reported by the last net-value request; it stays null until getDate's
     * ResponseShares runs, and while it is null a new submit is refused.
     */
    private Double mShares;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fund_redeem);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_message = (TextView) findViewById(R.id.title_item_message);
		simple_tv_fund_code = (TextView) findViewById(R.id.fund_tv_code);//基金代码
		simple_tv_fund_name = (TextView) findViewById(R.id.fund_tv_name);//基金名称
		simple_tv_fund_type = (TextView) findViewById(R.id.fund_tv_type);//基金类型
		simple_tv_date = (TextView) findViewById(R.id.simple_tv_date);//确认时间
		simple_bt_submit = (Button) findViewById(R.id.simple_bt_submit);
		simple_et_deal = (TextView) findViewById(R.id.simple_et_deal);
		simple_et_account = (EditText) findViewById(R.id.simple_et_redeem_lot);//赎回份额
		redeem_et_cost = (EditText) findViewById(R.id.redeem_et_cost);//手续费
		simple_ll_date = (LinearLayout) findViewById(R.id.simple_ll_date);
	}

	@Override
	protected void setUpView() {
		title_item_message.setText(getString(R.string.fund_redeem_message));
		Intent intent = getIntent();
		fundBean = (FundBean) intent.getSerializableExtra("fundBean");
		if(fundBean!=null){
			simple_tv_fund_code.setText(fundBean.code);
			simple_tv_fund_name.setText(fundBean.nickname);
			simple_tv_fund_type.setText(fundBean.cat);
		}
		isEdit = intent.getIntExtra("isEdit", 0);
		redeem_fund = intent.getIntExtra("redeem_fund", 0);
		recordBean = (RecordBean) intent.getSerializableExtra("recordBean");
		if (isEdit == 1) {// 编辑交易记录
			if (recordBean != null) {
				String mDate = DateUtil.getDateForISO8601(recordBean.confirm_time);
				simple_tv_fund_code.setText(recordBean.fund.code);
				simple_tv_fund_name.setText(recordBean.fund.nickname);
				simple_tv_fund_type.setText(recordBean.fund.cat);
				simple_tv_date.setText(mDate);
				simple_et_deal.setText(recordBean.NAV);
				// The stored shares carry a sign; removing "-" shows "-100.5" as "100.5", so the
				// user edits a positive count.
				simple_et_account.setText(recordBean.shares.replace("-", ""));
				redeem_et_cost.setText(recordBean.cost_money);
			}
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
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_item_back:
			Back();
			break;
		case R.id.simple_bt_submit: 
			submit();
			break;
		case R.id.simple_ll_date:
			String tvDate = simple_tv_date.getText().toString().toString();
			showPopupWindow(v, simple_tv_date,tvDate);
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void submit() {
		String date_rate=simple_et_deal.getText().toString().trim();
		// redeem_lot holds the fee text and simple_account the share count; an empty fee is sent
		// as "0".
		String redeem_lot = redeem_et_cost.getText().toString().trim();
		String simple_account = simple_et_account.getText().toString().trim();
		String code = simple_tv_fund_code.getText().toString().trim();
		String date =simple_tv_date.getText().toString().trim();
		
		if(TextUtils.isEmpty(date)){
			showMessage("赎回确认日不能为空");
			return;
		}
		if (TextUtils.isEmpty(date_rate)) {
			showMessage("赎回净值不能为空");
			return;
		}
		if(TextUtils.isEmpty(simple_account)){
			showMessage("赎回份额不能为空");
			getFocus(simple_et_account);
			return;
		}
		
		if(TextUtils.isEmpty(redeem_lot)){
			redeem_lot="0";
		}
		// The share count is accepted only when isLot passes and isAmount fails; otherwise the
		// field is cleared and focused.
		if(RegularUtils.isAmount(simple_account)||(!RegularUtils.isLot(simple_account))){
			showMessage(getString(R.string.error_message_redeem_shares_format));
			simple_et_account.setText("");
			getFocus(simple_et_account);
			return;
		}
		// For logged-out users this analytics call runs before the holdings check below, so it
		// fires even when that check rejects the form.
		if(!FundApplication.isLogin()){
			GrowingIOWrapper.track("e_fund_accounts", "v_device_id", Constants.X_Device_Identifier, "v_fund_code", code);
		}
		// Edits skip the holdings check; the record's date is prefilled without a net-value
		// request, so mShares may still be null here.
		if (isEdit == 1 && recordBean != null) {// 标记为编辑交易记录
			simple_bt_submit.setClickable(false);
			event("edit_redeem_fund_submit");
			SensorsAPIWrapper.track("FundBook","name",recordBean.fund.nickname,"code",recordBean.fund.code,"op_type","赎回");
			SetDataUtil.EditRedeemFundInfo(recordBean.uid, date,date_rate,simple_account,redeem_lot,new SubmitListener() {
					@Override
					public void SubmitFinish(Boolean isSubmit) {
						simple_bt_submit.setClickable(true);
						if (isSubmit) {
							// Posts the integer 7 on the EventBus and returns to the previous
							// screen, whereas a new redemption returns to the main screen.
							EventBus.getDefault().post(7);
							Back();
						}
					}

					@Override
					public void SubmitError(String msg) {
						showMessage(msg);
						simple_bt_submit.setClickable(true);
					}
				});
		} else {
			
			double shares = Double.parseDouble(simple_account);
			// A new redemption must not exceed the reported holdings: with mShares 500.0, entering
			// 600 clears the field and stops. Without a prior date pick mShares is null and the
			// form is refused.
			if(mShares==null||mShares<shares){
				simple_et_account.setText("");
				showMessage(getString(R.string.redeem_shares_error));
				return;
			}
			simple_bt_submit.setClickable(false);
			if(redeem_fund==1){
				event("redeem_fund_from_detail_submit");
			}else if(redeem_fund==2){
				event("redeem_fund_from_home_submit");
			}
			SetDataUtil.RedeemFundInfo(code,date,date_rate,simple_account,redeem_lot,new SubmitListener() {
				@Override
				public void SubmitFinish(Boolean isSubmit) {
					simple_bt_submit.setClickable(true);
					if (isSubmit) {
						popAllToMain(true);
					}
				}

				@Override
				public void SubmitError(String msg) {
					 showMessage(msg);
					 simple_bt_submit.setClickable(true);
				}
			});
		}
	}
	@Override
	public void getDate(String date) {
		String code = simple_tv_fund_code.getText().toString().trim();
		// An empty code skips the request without any message.
		if(!code.equals("")){
			showLoading();
			SetDataUtil.getNetValue(code, date, simple_et_deal,simple_tv_date, new ResponseListener() {
				
				@Override
				public void ResponseShares(Double shared) {
					// Keeps the holdings for submit's cap and shows them in the input's hint after
					// passing them through NumberUtil.strNumberFormat with 2.
					mShares = shared;
					String shares = NumberUtil.strNumberFormat(shared, 2);
					simple_et_account.setHint("最多赎回"+shares);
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
	
		}
	}
	/**
	 * Creates the dialog once; the isAdded check keeps a second call from showing it again while
	 * it is visible.
	 */
	public void showLoading() {
		if (null == fragment) {
			fragment =LoadingDialogFragment.newInstance();
		}
		if (fragment.isAdded())
			return;
		FragmentManager manager = getSupportFragmentManager();
		fragment.show(manager, "fundredeemloading");
	}

	/**
	 * Does nothing when the dialog was never created.
	 */
	public void dismissLoading() {
		if (null == fragment) {
			return;
		}
		fragment.dismiss();
	}
}
