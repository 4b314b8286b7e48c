/*
 * Records a fund redemption, either as a new one for the fund in the Intent's fundBean or as an
 * edit of a recordBean. setUpView fills the fund fields and a maximum-shares hint from fundBean,
 * then overwrites them from recordBean in edit mode. Choosing a confirm date calls getDate, which
 * fetches the net value while a loading dialog shows. submit validates the entered shares and
 * either edits the record by uid or, after checking the shares against fundBean.shares with
 * MathUtils.Comparison, sends a new redemption through SetDataUtil.
 */
package com.aldator.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.impl.ResponseErrorListener;
import com.aldator.fund.impl.SubmitListener;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DigitalUtil;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.SetDataUtil;

/**
 * 简单基金赎回
 */
public class FundRedeemActivity extends BaseFragmentActivity implements View.OnClickListener{
	private TextView title_item_back,title_item_message,simple_tv_fund_code,simple_tv_fund_name,simple_tv_fund_type,simple_tv_date,simple_et_deal;
	private EditText redeem_et_cost,simple_et_account;
	private Button simple_bt_submit;
	private int isEdit;
	private RecordBean recordBean;
	private LoadingDialogFragment fragment;
	private FundBean fundBean;
	private LinearLayout simple_ll_date;
	/**
	 * Analytics source from the Intent: 1 and 2 select the detail and home event names, and any
	 * other value sends no event.
	 */
	private int redeem_fund;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fund_redeem);
		super.onCreate(savedInstanceState);
			
	}
		
	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_message = (TextView) findViewById(R.id.title_item_message);
		// The fund fields bind to the fund_tv_* ids, and simple_et_account binds to
		// simple_et_redeem_lot, where the share count is typed.
		simple_tv_fund_code = (TextView) findViewById(R.id.fund_tv_code);
		simple_tv_fund_name = (TextView) findViewById(R.id.fund_tv_name);
		simple_tv_fund_type = (TextView) findViewById(R.id.fund_tv_type);
		
		simple_tv_date = (TextView) findViewById(R.id.simple_tv_date);
		
		simple_bt_submit = (Button) findViewById(R.id.simple_bt_submit);
		simple_et_deal = (TextView) findViewById(R.id.simple_et_deal);
		simple_et_account = (EditText) findViewById(R.id.simple_et_redeem_lot);
		redeem_et_cost = (EditText) findViewById(R.id.redeem_et_cost);
		
		simple_ll_date = (LinearLayout) findViewById(R.id.simple_ll_date);
	}

	@Override
	protected void setUpView() {
		title_item_message.setText(getString(R.string.fund_redeem_message));
		
		Intent intent = getIntent();
		fundBean = (FundBean) intent.getSerializableExtra("fundBean");
		if(fundBean != null){
			simple_tv_fund_code.setText(fundBean.code);
			simple_tv_fund_name.setText(fundBean.nickname);
			simple_tv_fund_type.setText(fundBean.cat);
			// The hint shows fundBean.shares as the most that can be redeemed; submit enforces
			// that limit for new redemptions.
			String format = DigitalUtil.DecimalNumberFormat(fundBean.shares);
			simple_et_account.setHint("最多赎回"+format);
		}
		
		
		isEdit = intent.getIntExtra("isEdit", 0);
		redeem_fund = intent.getIntExtra("redeem_fund", 0);
		
		recordBean =(RecordBean) intent.getSerializableExtra("recordBean");
		// When both extras are present, the edit values override the ones just set from fundBean.
		if(isEdit == 1 && recordBean !=null){
			String date = DateUtil.getDateForISO8601(recordBean.confirm_time);
			simple_tv_fund_code.setText(recordBean.fund.code);
			simple_tv_fund_name.setText(recordBean.fund.nickname);
			simple_tv_fund_type.setText(recordBean.fund.cat);
			simple_tv_date.setText(date);
			simple_et_deal.setText(recordBean.NAV);
			// The record's share count may carry a minus sign; stripping it shows "-100.5" as
			// "100.5", in the form the user would type it.
			simple_et_account.setText(recordBean.shares.replace("-", ""));
			redeem_et_cost.setText(recordBean.cost_money);
		}
	
	}
	
	@Override
	protected void setListener() {
		title_item_back.setOnClickListener(this);
		simple_ll_date.setOnClickListener(this);
		simple_bt_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_item_back:
			Back();
			break;
		
		case R.id.simple_ll_date:
			String date= simple_tv_date.getText().toString().toString();
			showPopupWindow(v, simple_tv_date, date);
			break;
		case R.id.simple_bt_submit:
			submit();
			break;
			
		
		default:
			break;
		
		}
	}
	/**
	 * 提交
	 */

	private void submit() {
		String fund_netval = simple_et_deal.getText().toString().trim();
		String cost_money=redeem_et_cost.getText().toString().trim();
		String shares =simple_et_account.getText().toString().trim();
		String fund_code=simple_tv_fund_code.getText().toString().trim();
		String fund_confirmdate = simple_tv_date.getText().toString().trim();
		
		if(TextUtils.isEmpty(fund_confirmdate)){
			showMessage("赎回确认日不能为空");
			return;
		}else if(TextUtils.isEmpty(fund_netval)){
			showMessage("赎回净值不能为空");
			return;
		}else if(TextUtils.isEmpty(shares)){
			showMessage("赎回份额不能为空");
			getFocus(simple_et_account);
			return;
		}
		
		// A blank fee amount is sent as "0" rather than rejected.
		if(TextUtils.isEmpty(cost_money)){
			cost_money="0";
		}
		
		// A share value that fails the format check is cleared and focused before returning.
		if(RegularUtils.isAmount(shares)||!RegularUtils.isLot(shares)) { 
			showMessage(getString(R.string.error_message_redeem_shares_format));
			simple_et_account.setText("");
			getFocus(simple_et_account);
			return;
		}
		// Edit takes priority and submits by record uid without the share-limit check.
		if(isEdit ==1 && recordBean !=null){
			// Clicks stay off until a callback turns them back on, which blocks a second submit
			// while the request runs.
			simple_bt_submit.setClickable(false);
			event("edit_redeem_fund_submit");
			SetDataUtil.EditRedeemFundInfo(recordBean.uid,fund_confirmdate,fund_netval,shares,cost_money,new SubmitListener() {
				
				@Override
				public void SubmitFinish(Boolean flag) {
					simple_bt_submit.setClickable(true);
					if(flag){
						popAllToMain(false);
					}
				}
				
				@Override
				public void SubmitError(String mStr) {
					showMessage(mStr);
					simple_bt_submit.setClickable(true);
				}
			});
			
		}else if(fundBean != null){			
			boolean comparison = MathUtils.Comparison(fundBean.shares,shares);
			// When Comparison returns false, the shares field is cleared and no request is sent.
			if(!comparison){
				simple_et_account.setText("");
				showMessage(getString(R.string.redeem_shares_error));
			}else{
				simple_bt_submit.setClickable(false);
				//事件统计
				if(redeem_fund ==1){
					event("redeem_fund_from_detail_submit");
				}else if(redeem_fund ==2){//主页跳转
					event("redeem_fund_from_home_submit");
				}
				
				SetDataUtil.RedeemFundInfo(fund_code,fund_confirmdate,fund_netval,shares,cost_money,new SubmitListener() {
					@Override
					public void SubmitFinish(Boolean flag) {
						simple_bt_submit.setClickable(true);
						if(flag){
							popAllToMain(true);
						}
					}
					
					@Override
					public void SubmitError(String mStr) {
						showMessage(mStr);
						simple_bt_submit.setClickable(true);
					}
				});
			}
			
		}
	}



	/**
	 * 根据日期获取净值
	 */
	@Override
	public void getDate(String day){
		String code = simple_tv_fund_code.getText().toString().trim();
		// Unlike the purchase screen, an empty code returns silently with no message.
		if(!code.equals("")){
			showLoading();
			SetDataUtil.getNetValue(code, day, simple_et_deal, simple_tv_date, new ResponseErrorListener() {
				@Override
				public void ResponseError(String mStr) {
					showMessage(mStr);
				}
				@Override
				public void ResponseFinish() {
					dismissLoading();
				}
			});
			
		}
	}
	// 显示等待效果
	public void showLoading() {
		// A single dialog instance is reused; the isAdded check stops it being shown twice.
		if (fragment == null) {
			fragment = LoadingDialogFragment.newInstance();
		}
		if (!fragment.isAdded()) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragment.show(fragmentManager, "fundredeemloading");			
		}
	}
	// 关闭等待效果
	public void dismissLoading() {
		if (fragment != null) {
			fragment.dismiss();
		}

	}


}
