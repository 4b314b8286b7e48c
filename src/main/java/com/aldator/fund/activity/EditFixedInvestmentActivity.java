/*
 * Lets the user edit an existing fixed investment plan, or resume one, using one form whose title
 * and button text depend on the mode. setUpView reads the "isEdit" and "recordBean" intent extras
 * and fills the fund, dates, frequency, amount and fee rate from the record. Taps on the date and
 * frequency rows open pickers that write back into the same TextViews. submit then reads those
 * views, checks them in a fixed order and sends them through FixedInvestService.editFixedInvest.
 * The edit-or-resume choice is made once in setUpView and kept in isEditFlag for submit.
 */
package com.aldator.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FixedInvestRecordBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FixedInvestService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DigitalUtil;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

/***
 * 修改定投
 * 
 *
 */
public class EditFixedInvestmentActivity extends BaseFragmentActivity implements View.OnClickListener{
	//基金代码名称
	private TextView edit_fixed_tv_fund;
	/**
	 * Label above the first-date row; setUpView gives it different text for edit and resume.
	 */
	private TextView edit_fixed_ll_first_date_title;
	//首笔扣款日
	private TextView edit_fixed_tv_first_date;
	//截止扣款日
	private TextView edit_fixed_tv_last_date;
	//基金购买频率选择按钮
	private TextView edit_fixed_tv_frequency;
	//首笔扣款日布局
	private LinearLayout edit_fixed_ll_first_date;
	//截止扣款日布局
	private LinearLayout edit_fixed_ll_last_date;
	//定投购买频率布局
	private LinearLayout edit_fixed_ll_frequency;
	//修改定投按钮
	private Button edit_fixed_bt_submit;
	//title 返回键
	private TextView title_item_back;
	//title 标题
	private TextView title_item_message;
	//每期扣款设置输入框
	private EditText edit_fixed_et_account;
	//申购费率输入框
	private EditText edit_fixed_et_redeem_rate;
	//是否修改或恢复定投
	private int isEdit;
	//定投Bean
	private FixedInvestRecordBean recordBean;	
	//是否为修改定投
	private boolean isEditFlag = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup made while the base class
		// creates the screen finds these views.
		setContentView(R.layout.activity_edit_fixed_investment);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_message = (TextView) findViewById(R.id.title_item_message);
		edit_fixed_tv_fund = (TextView) findViewById(R.id.edit_fixed_tv_fund);
		edit_fixed_ll_first_date_title = (TextView) findViewById(R.id.edit_fixed_ll_first_date_title);
		edit_fixed_tv_first_date = (TextView) findViewById(R.id.edit_fixed_tv_first_date);
		edit_fixed_tv_last_date = (TextView) findViewById(R.id.edit_fixed_tv_last_date);
		edit_fixed_tv_frequency = (TextView) findViewById(R.id.edit_fixed_tv_frequency);
		edit_fixed_ll_first_date = (LinearLayout) findViewById(R.id.edit_fixed_ll_first_date);
		edit_fixed_ll_last_date = (LinearLayout) findViewById(R.id.edit_fixed_ll_last_date);
		edit_fixed_ll_frequency = (LinearLayout) findViewById(R.id.edit_fixed_ll_frequency);
		edit_fixed_bt_submit = (Button) findViewById(R.id.edit_fixed_bt_submit);
		edit_fixed_et_redeem_rate = (EditText) findViewById(R.id.edit_fixed_et_redeem_rate);
		edit_fixed_et_account = (EditText) findViewById(R.id.edit_fixed_et_account);		
	}

	@Override
	protected void setUpView() {
		Intent intent = getIntent();
		// A missing extra reads as 0, which means edit mode below; any other value means resume.
		isEdit = intent.getIntExtra("isEdit",0);
		// May be null; the fields then keep their layout defaults and submit stops before any
		// request is sent.
		recordBean = (FixedInvestRecordBean) intent.getSerializableExtra("recordBean");
		if(recordBean != null){
			String startDate = DateUtil.getDateForISO8601(recordBean.start_time);
			// A null end time is shown as "无截止日", and submit turns that text back into an empty
			// string.
			if(recordBean.end_time != null){
				String endDate = DateUtil.getDateForISO8601(recordBean.end_time);
				edit_fixed_tv_last_date.setText(endDate);
			}else{
				edit_fixed_tv_last_date.setText("无截止日");
			}
			edit_fixed_tv_fund.setText(recordBean.fund.nickname + "（"+ recordBean.fund.code +"）");
			edit_fixed_tv_first_date.setText(startDate);
			String frequencyMsg = StringUtils.getFrequencyMsg(this, recordBean.frequency);
			edit_fixed_tv_frequency.setText(frequencyMsg);
			
			//费率乘以100处理
            edit_fixed_et_account.setText(DigitalUtil.NumberFormat(recordBean.money));
            // The record stores the fee as a fraction and the field shows it as a percent: a cost
            // of "0.012" becomes about 1.2, which is then formatted to 2 decimal places. cost must
            // be a numeric string, or parseFloat throws.
            float f = (Float.parseFloat(recordBean.cost))*100;
            String s = DigitalUtil.strNumberFormat(f+"",2);
			edit_fixed_et_redeem_rate.setText(s);
		}
		// isEditFlag keeps the mode for submit, which uses it to pick the statistics event and
		// passes it to the service call.
		if(isEdit == 0){//修改定投
			isEditFlag = true;
			title_item_message.setText(getString(R.string.message_edit_fixed));
			edit_fixed_ll_first_date_title.setText(getString(R.string.message_fixed_starttime_edit));
			edit_fixed_bt_submit.setText(getString(R.string.message_bt_fixed_edit));
		}else{//恢复定投
			isEditFlag = false;
			title_item_message.setText(getString(R.string.message_recovery_fixed));
			edit_fixed_ll_first_date_title.setText(getString(R.string.message_fixed_starttime_recovery));
			edit_fixed_bt_submit.setText(getString(R.string.message_bt_fixed_recovery));
		}
	}

	@Override
	protected void setListener() {
		title_item_back.setOnClickListener(this);
		edit_fixed_ll_first_date.setOnClickListener(this);
		edit_fixed_ll_last_date.setOnClickListener(this);
		edit_fixed_ll_frequency.setOnClickListener(this);
		edit_fixed_bt_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_item_back://返回
			Back();
			break;
		case R.id.edit_fixed_ll_first_date://首笔扣款日选择器
			String date = edit_fixed_tv_first_date.getText().toString().toString();
			// Mode 0 opens the first-date picker with the date currently shown.
			showFixedPopupWindow(v, edit_fixed_tv_first_date ,date,"",0);
			break;
		case R.id.edit_fixed_ll_last_date://截止扣款日选择器
			String startdate = edit_fixed_tv_first_date.getText().toString().toString();			
			String lastDate = edit_fixed_tv_last_date.getText().toString().toString();
			// Mode 1 opens the end-date picker with the current end date and also passes the
			// current first date.
			showFixedPopupWindow(v, edit_fixed_tv_last_date ,lastDate,startdate,1);
			break;
		case R.id.edit_fixed_ll_frequency://定投频率选择器
			FixedInvestmentFrequency(v, edit_fixed_tv_frequency);
			break;
		
		case R.id.edit_fixed_bt_submit://确认修改
			submit();
			break;
		default:
			break;
		}
	}
	/**
	 * 提交数据
	 */
	private void submit() {		
		// The checks below run in order and stop at the first failure; most failures clear or
		// focus the field at fault. Commas are stripped from the amount so a formatted value like
		// "1,000" is checked as "1000".
		String lotStr = edit_fixed_et_redeem_rate.getText().toString().trim();
		String accountStr = edit_fixed_et_account.getText().toString().trim().replace(",", "");
		String fristDate = edit_fixed_tv_first_date.getText().toString().trim();
		String lastDate = edit_fixed_tv_last_date.getText().toString().trim();
		String frequency = edit_fixed_tv_frequency.getText().toString().trim();
		if(TextUtils.isEmpty(fristDate)){
			showMessage("首笔扣款日不能为空");
			return;
		}
		if(TextUtils.isEmpty(frequency)){
			showMessage("定投频率不能为空");
			return;
		}
		if(TextUtils.isEmpty(accountStr)){
			showMessage("每笔金额不能为空");
			getFocus(edit_fixed_et_account);
			return;
		}else if(TextUtils.isEmpty(lotStr)){
			showMessage("申购费率不能为空");
			getFocus(edit_fixed_et_redeem_rate);
			return;
		}else if(!RegularUtils.isLot(lotStr)){
			showMessage(getString(R.string.error_message_purchase_lot_format));
			edit_fixed_et_redeem_rate.setText("");
			getFocus(edit_fixed_et_redeem_rate);
			return;
		}
		else if(RegularUtils.isAmount(accountStr) || !RegularUtils.isLot(accountStr)){
		    showMessage(getString(R.string.error_message_fixed_money_format));
			edit_fixed_et_account.setText("");
			getFocus(edit_fixed_et_account);
			return;
		}
		else if(!RegularUtils.isNumber(lotStr)){
			edit_fixed_et_redeem_rate.setText("");
			getFocus(edit_fixed_et_redeem_rate);
			showMessage("申购费率请输入0－1.5%的数字");
			return;
		}else{
			// The percent typed by the user becomes a fraction again. "1.2" gives about 0.012 and
			// is accepted as lotStr. "1.6" gives 0.016, above the 0.015 limit, so the field is
			// cleared.
			Float lot = Float.parseFloat(lotStr)/100;
			if(lot <= 0.015){
				lotStr = lot+"" ;
			}else{
				edit_fixed_et_redeem_rate.setText("");
				showMessage("申购费率请输入0－1.5%的数字");
				getFocus(edit_fixed_et_redeem_rate);
				return;
			}
			if(lastDate.equals("无截止日")){
				lastDate = "";
			}
			// Turns the frequency display text back into the value that is sent.
			String frequencyStr = StringUtils.getFrequency(this, frequency);
			// Every check has passed by now, but without a loaded record there is no uid to send.
			if(recordBean == null){
				return;
			}
			// The button stays disabled until onFinish, so repeated taps while the request is
			// running send nothing more.
			edit_fixed_bt_submit.setClickable(false);
			if(isEditFlag ){
				//统计：修改定投按钮
				event("edit_investment_submit");
			}else {
				//统计：恢复定投按钮
				event("resume_investment_submit");
			}
			
			FixedInvestService.editFixedInvest(isEditFlag,recordBean.uid,lotStr,fristDate,lastDate,frequencyStr,accountStr, 
			new DefaultHttpResponseHandler<ReceiveHeader>() {
				@Override
				public void onFinish() {
					edit_fixed_bt_submit.setClickable(true);
				}
				@Override
				public void onSuccess(int statusCode, ReceiveHeader receiveHeader) {
					// Only a response marked successful closes the screens back to the main page;
					// otherwise the form stays as it is.
					if (receiveHeader.success == true) {
						popAllToMain(true);
					}
				}
				@Override
				public void onFalure(int statusCode, ErrorInfo errorInfo) {
					if (errorInfo != null && errorInfo.success == false) {
						Map<String, ArrayList<String>> messages = errorInfo.messages;
						// Each key's message list is joined with newlines and shown as one
						// message, after the trailing newline is removed.
						for (Map.Entry<String, ArrayList<String>> item : messages.entrySet()) {
							if (item.getValue() != null && item.getValue().size() > 0) {
								String showStr = "";
								for (String str : item.getValue()) {
									showStr += str + "\n";
								}
								if (showStr.length() > 0) {
									showMessage(showStr.substring(0, showStr.length() - 1));
								}
							}
						}
					}
				}
			});
		}
	}
}
