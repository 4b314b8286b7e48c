/*
 * Displays one fixed-investment record from the "recordBean" intent extra and offers actions on it
 * that depend on its status. setUpView fills the fund and plan fields, then changeButton relabels
 * the two layout_details buttons: for status "NORMAL" they act as pause and modify, otherwise as
 * delete and restore. changeClick applies the same status test to route taps. Pausing first
 * fetches the current trading date into dateStr, then asks for confirmation and calls the pause
 * service; deleting asks for confirmation and calls the delete service. After a successful pause
 * or delete, the integer 4 is posted on the default EventBus and the screen closes.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FixedInvestRecordBean;
import com.aldator.fund.domain.network.GetTradingDateBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FixedInvestService;
import com.aldator.fund.network.service.TradingDateService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DigitalUtil;
import com.aldator.oldpage.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class RecordFixedInvestmentDetailsActivity extends BaseFragmentActivity implements View.OnClickListener{
	private TextView title_item_back;
	private TextView title_item_message;
	private TextView record_details_fixed_tv_amount;
	private TextView record_details_fixed_tv_debit_cycle;
	private TextView record_details_fixed_tv_rate;
	private TextView record_details_tv_fund_code;
	private TextView record_details_tv_fund_name;
	private TextView record_details_tv_fund_type;
	private TextView record_details_fixed_tv_start_time;
	private TextView record_details_fixed_tv_end_time;
	private TextView record_details_fixed_tv_end_time_name;
	private TextView title_item_right;
	private Button fixed_details_bt_edit;
	private Button fixed_details_bt_pause;
	private Button fixed_details_bt_recovery;
	private Button layout_details_bt_delete;
	private Button layout_details_bt_edit;
	
	private FixedInvestRecordBean recordBean;//传过来的数据
	
	private String dateStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_record_fixed_investment_details);
		super.onCreate(savedInstanceState);
		
	}
	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_message = (TextView)findViewById(R.id.title_item_message);
		title_item_right = (TextView) findViewById(R.id.title_item_right);
		
		record_details_fixed_tv_amount = (TextView)findViewById(R.id.record_details_fixed_tv_amount);
		record_details_fixed_tv_debit_cycle = (TextView)findViewById(R.id.record_details_fixed_tv_debit_cycle);
		record_details_fixed_tv_rate = (TextView)findViewById(R.id.record_details_fixed_tv_rate);
		
		fixed_details_bt_edit = (Button)findViewById(R.id.fixed_details_bt_edit);
		fixed_details_bt_pause = (Button)findViewById(R.id.fixed_details_bt_pause);
		fixed_details_bt_recovery = (Button)findViewById(R.id.fixed_details_bt_recovery);
		
		record_details_tv_fund_code = (TextView)findViewById(R.id.record_details_tv_fund_code);
		record_details_tv_fund_name = (TextView)findViewById(R.id.record_details_tv_fund_name);
		record_details_tv_fund_type = (TextView)findViewById(R.id.record_details_tv_fund_type);
		
		record_details_fixed_tv_start_time = (TextView)findViewById(R.id.record_details_fixed_tv_start_time);
		record_details_fixed_tv_end_time = (TextView)findViewById(R.id.record_details_fixed_tv_end_time);
		record_details_fixed_tv_end_time_name = (TextView)findViewById(R.id.record_details_fixed_tv_end_time_name);
		layout_details_bt_delete = (Button)findViewById(R.id.layout_details_bt_delete);
		layout_details_bt_edit = (Button)findViewById(R.id.layout_details_bt_edit);
		
		
		
	}

	@Override
	protected void setUpView() {
		
		title_item_message.setText(getString(R.string.message_details_fixed));
		
		// When the extra is missing, recordBean stays null, no field is filled, and changeClick
		// ignores taps.
		recordBean = (FixedInvestRecordBean)getIntent().getSerializableExtra("recordBean");
		if(recordBean != null){
			record_details_tv_fund_code.setText(recordBean.fund.code);
			record_details_tv_fund_name.setText(recordBean.fund.nickname);
			record_details_tv_fund_type.setText(recordBean.fund.cat);
			
			// start_time arrives as an ISO 8601 string and DateUtil turns it into display text.
			// The amount gets the 元 suffix, and cost is shown through PercentFormat; both pass 2
			// as the digit argument.
			String date = DateUtil.getDateForISO8601(recordBean.start_time);
			record_details_fixed_tv_start_time.setText(date);
			record_details_fixed_tv_amount.setText(DigitalUtil.strNumberFormat(recordBean.money,2) + "元");
			String costStr = DigitalUtil.PercentFormat(recordBean.cost, 2);
			record_details_fixed_tv_rate.setText(costStr);
			String frequencyMsg = StringUtils.getFrequencyMsg(this, recordBean.frequency);
			record_details_fixed_tv_debit_cycle.setText(frequencyMsg);
			changeButton(recordBean.status);
		}
		
		
	}
	private void changeButton(String status){
		
		// Only the exact string "NORMAL" counts as active and shows next_confirm_time. Any other
		// status, including a different letter case, takes the else branch and shows
		// end_confirm_time under the end-confirmation label.
		if(status.equals("NORMAL")){
			String date = DateUtil.getDateForISO8601(recordBean.next_confirm_time);
			record_details_fixed_tv_end_time.setText(date);
			record_details_fixed_tv_end_time_name.setText(R.string.message_next_confirmation_date);
			
			layout_details_bt_delete.setText("暂停");
			layout_details_bt_edit.setText("修改");
		} else {
			layout_details_bt_delete.setText("删除");
			layout_details_bt_edit.setText("恢复");
			
			String date = DateUtil.getDateForISO8601(recordBean.end_confirm_time);
			record_details_fixed_tv_end_time.setText(date);
			record_details_fixed_tv_end_time_name.setText(R.string.message_end_confirmation_date);
		}
		
	}
	private void changeClick(int type){
		if(recordBean != null){
			// Uses the same status test as changeButton, so each tap matches the label shown. The
			// edit button (type 0) leads to modify for NORMAL and to restore otherwise. The delete
			// button (type 1) leads to pause for NORMAL and to delete otherwise.
			if(recordBean.status.equals("NORMAL")){
				if(type == 0){// 修改
					toEditActivity(0);
				} else {//暂停
					// Pause does not open its dialog directly. It waits for the trading date so
					// the dialog can state when the pause takes effect.
					getCurrentDate();
				}
			} else {
				if(type == 0){//恢复
					toEditActivity(1);
				} else {
					delete();
				}
			}
		
		}
	}
	@Override
	protected void setListener() {
		title_item_back.setOnClickListener(this);
		
		fixed_details_bt_edit.setOnClickListener(this);
		fixed_details_bt_pause.setOnClickListener(this);
		fixed_details_bt_recovery.setOnClickListener(this);
		layout_details_bt_edit.setOnClickListener(this);
		layout_details_bt_delete.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_item_back:
			Back();
			break;
		// These three buttons call their actions directly, without the status check that
		// changeClick applies.
		case R.id.fixed_details_bt_edit:
			toEditActivity(0);
			
			break;
		case R.id.fixed_details_bt_pause:
		
			getCurrentDate();
			
			break;
		case R.id.fixed_details_bt_recovery:
			toEditActivity(1);
			
			break;
		case R.id.layout_details_bt_delete:
			changeClick(1);
			break;
			
		case R.id.layout_details_bt_edit:
			changeClick(0);
			
			break;
		}
	}
	/**
	 * 0：修改  1：恢复
	 * */
	private void toEditActivity(int type){
		// The int 0 or 1 travels under the key isEdit. recordBean is attached only when present,
		// so with a null record only isEdit is passed.
		Bundle bundle = new Bundle();
		bundle.putInt("isEdit", type);
		if(recordBean != null)
			bundle.putSerializable("recordBean", recordBean);
		toIntent(EditFixedInvestmentActivity.class,bundle);
	}
	private void pauseFixed(){
		// Reads dateStr, which is set on getCurrentDate's success path; that is the only place
		// that calls pauseFixed.
		DialogUtils.OnTwoButtonTwoMsgDialog(this,
				"确定要暂停这笔定投么？",
				"该定投将从" + dateStr + "起停止", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
					
					@Override
					public void onRightButtonClick() {
						//暂停 提交后台
						FixedInvestService.pauseFixedByUid(recordBean.uid, new DefaultHttpResponseHandler<HomeBean>(){

							@Override
							public void onSuccess(int statusCode,
									HomeBean homeBean) {
								// When success is false, nothing is shown and the screen stays
								// open. On success, the screen closes before 4 is posted.
								if(homeBean.success){
									Back();
									EventBus.getDefault().post(4);
								}
								
								
							}

							@Override
							public void onFalure(int statusCode,
									ErrorInfo errorInfo) {
								// Each key in messages with a non-empty list becomes one message.
								// Its strings are joined with a newline after each and the last
								// newline is cut, so ["a","b"] gives "a\nb\n" and then "a\nb".
								// Keys with null or empty lists show nothing.
								if(errorInfo != null && !errorInfo.success){
			    					Map<String, ArrayList<String>> map = errorInfo.messages;
			    					for(Map.Entry<String, ArrayList<String>> item:map.entrySet()){
			    						if(item.getValue() != null && item.getValue().size() > 0){
			    							String showStr = "";
			    							for(String str : item.getValue()){
			    								showStr += str + "\n";
			    							}
			    							if(showStr.length() > 0)
			    								showMessage(showStr.substring(0,showStr.length() - 1));
			    						}
			    					}
			    				}
							}

							@Override
							public void onFinish() {
									
							}});
					}
					
					@Override
					public void onLeftButtonClick() {}
				}).show();
		
	}
	private void recoveryFixed(){
		DialogUtils.OnTwoButtonDialog(this,
				"确定要恢复这笔定投么？", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
					
					@Override
					public void onRightButtonClick() {
					}
					
					@Override
					public void onLeftButtonClick() {
						
					}
				}).show();
	}
	private void getCurrentDate(){
		TradingDateService.getTradingDate(true, new DefaultHttpResponseHandler<GetTradingDateBean>(){

			@Override
			public void onSuccess(int statusCode,
					GetTradingDateBean getTradingDateBean) {
				// Only a successful response sets dateStr and opens the pause dialog. An
				// unsuccessful response, or a call to onFalure, ends with nothing shown.
				if(getTradingDateBean.success){
					String time = getTradingDateBean.data.time;
					// DateUtil turns the server's ISO 8601 time into the text that the pause
					// dialog shows as its start date.
					dateStr = DateUtil.getMDForISO8601(time);
					pauseFixed();
				}
			}

			@Override
			public void onFalure(int statusCode, ErrorInfo errorInfo) {
				
			}

			@Override
			public void onFinish() {
				
			}
		});
	}
	private void delete(){
		if(recordBean != null){
			// Copied into a final local so the anonymous listener uses the uid as it was when the
			// dialog opened.
			final String uid = recordBean.uid;
			DialogUtils.OnTwoButtonDialog(this,
					"确定删除该条记录么？", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
						
						@Override
						public void onRightButtonClick() {
							//删除
							FixedInvestService.deleteFixedByUid(uid, new DefaultHttpResponseHandler<HomeBean>(){

								@Override
								public void onSuccess(int statusCode,HomeBean homeBean) {
									// On success, the message shows and 4 is posted before the
									// screen closes. A false success flag shows the failure
									// message and keeps the screen open.
									if(homeBean.success){
										showMessage("删除成功");
										EventBus.getDefault().post(4);
										Back();
									} else {
										showMessage("删除失败");
									}
								}

								@Override
								public void onFalure(int statusCode,
										ErrorInfo errorInfo) {
									// Uses the same per-key joining as the pause handler: one
									// message per key, with lines joined by newlines and the
									// trailing newline removed.
									if(errorInfo != null && !errorInfo.success){
										Map<String, ArrayList<String>> map = errorInfo.messages;
										for(Map.Entry<String, ArrayList<String>> item:map.entrySet()){
											if(item.getValue() != null && item.getValue().size() > 0){
												String showStr = "";
												for(String str : item.getValue()){
													showStr += str + "\n";
												}
												if(showStr.length() > 0)
													showMessage(showStr.substring(0,showStr.length() - 1));
											}
										}
									}
								}

								@Override
								public void onFinish() {
									
								}});

							
						}
						
						@Override
						public void onLeftButtonClick() {
							
						}
					}).show();
		}
	}
}
