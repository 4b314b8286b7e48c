/*
 * Screen for editing an existing fixed-investment plan, whose record arrives as the serializable
 * intent extra "recordBean". The overridden hooks bind views, show the fund name and code, and
 * wire click handling. Date, frequency and debit-day rows open popups that write the choice into
 * their text views; the debit popup also stores the chosen index in currentItem. submit reads
 * those views and both inputs, validates them in a fixed order, converts the fee percent to a
 * fraction and the frequency label to a code, and sends the edit with the record uid. Success pops
 * back to the main screen, failures show server messages, and the submit button stays disabled
 * until the request finishes.
 */
package com.aldator.oldpage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FixedInvestRecordBean;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.listener.FixedSetDataListener;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.FixedInvestService;
import com.aldator.oldpage.utils.PopupWindowDebitUtils;
import com.aldator.oldpage.utils.PopupWindowUtils;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 编辑定投
 */
public class EditFixedInvestmentActivity extends BaseFragmentActivity implements  View.OnClickListener{

	private TextView title_item_back,title_item_message;
	private TextView edit_fixed_tv_fund,edit_fixed_tv_first_date,edit_fixed_tv_last_date,edit_fixed_tv_frequency,edit_fixed_tv_debit_date;
	private LinearLayout edit_fixed_ll_first_date,edit_fixed_ll_last_date,edit_fixed_ll_frequency,edit_fixed_ll_debit_date;
	private Button edit_fixed_bt_submit;
	private EditText edit_fixed_et_redeem_rate,edit_fixed_et_account;
	private FixedInvestRecordBean recordBean;
	/**
	 * -1 means no debit day picked yet; the debit popup sets it to position + 1, so picked values
	 * are 1-based, and submit refuses to send while it is -1.
	 */
	private int currentItem  = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_fixed_investment);
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void findViewId() {
		title_item_back=(TextView) findViewById(R.id.title_item_back);
		title_item_message=(TextView) findViewById(R.id.title_item_message);
		edit_fixed_tv_fund=(TextView) findViewById(R.id.edit_fixed_tv_fund);
		edit_fixed_tv_first_date=(TextView) findViewById(R.id.edit_fixed_tv_first_date);
		edit_fixed_tv_last_date=(TextView) findViewById(R.id.edit_fixed_tv_last_date);
		edit_fixed_tv_frequency=(TextView) findViewById(R.id.edit_fixed_tv_frequency);
		edit_fixed_tv_debit_date=(TextView) findViewById(R.id.edit_fixed_tv_debit_date);
		edit_fixed_ll_first_date=(LinearLayout) findViewById(R.id.edit_fixed_ll_first_date);
		edit_fixed_ll_last_date=(LinearLayout) findViewById(R.id.edit_fixed_ll_last_date);
		edit_fixed_ll_frequency=(LinearLayout) findViewById(R.id.edit_fixed_ll_frequency);
		edit_fixed_ll_debit_date=(LinearLayout) findViewById(R.id.edit_fixed_ll_debit_date);
		edit_fixed_bt_submit=(Button) findViewById(R.id.edit_fixed_bt_submit);
		edit_fixed_et_redeem_rate=(EditText) findViewById(R.id.edit_fixed_et_redeem_rate);
		edit_fixed_et_account=(EditText) findViewById(R.id.edit_fixed_et_account);
	}

	@Override
	protected void setUpView() {
		title_item_message.setText("定投编辑");
		recordBean= (FixedInvestRecordBean) getIntent().getSerializableExtra("recordBean");
		if (recordBean!=null) {
			// Shown as "nickname（code）" with full-width parentheses; without the extra the label
			// stays blank and submit later returns without sending.
			edit_fixed_tv_fund.setText(recordBean.fund.nickname+"（"+recordBean.fund.code+"）");
		}
	}

	@Override
	protected void setListener() {
		title_item_back.setOnClickListener(this);
		edit_fixed_ll_first_date.setOnClickListener(this);
		edit_fixed_ll_last_date.setOnClickListener(this);
		edit_fixed_ll_frequency.setOnClickListener(this);
		edit_fixed_bt_submit.setOnClickListener(this);
		edit_fixed_ll_debit_date.setOnClickListener(this);

		editTextLimit(edit_fixed_et_redeem_rate);
		editTextLimit(edit_fixed_et_account);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.title_item_back) {
			Back();
		} else if (id == R.id.edit_fixed_ll_first_date) {
			String first_date= edit_fixed_tv_first_date.getText().toString().toString();
			showFixedPopupWindow(v,edit_fixed_tv_first_date,first_date,"",0);
		} else if (id == R.id.edit_fixed_ll_last_date) {
			String first_date_last= edit_fixed_tv_first_date.getText().toString().toString();
			String last_date = edit_fixed_tv_last_date.getText().toString().toString();
			showFixedPopupWindow(v,edit_fixed_tv_last_date, last_date,first_date_last,1);
		} else if (id == R.id.edit_fixed_ll_frequency) {
			PopupWindowUtils.showPopupWindow(this, v, edit_fixed_tv_frequency, new FixedSetDataListener() {

				@Override
				public void setPosition(int position) {

				}

				@Override
				public void setData() {
					// Changing frequency clears the debit day, because the debit list offered
					// depends on the frequency.
					edit_fixed_tv_debit_date.setText("");
				}
			});
		} else if (id == R.id.edit_fixed_bt_submit) {
			submit();
		} else if (id == R.id.edit_fixed_ll_debit_date) {
			showDebitPopupWindow(v);
		}
		// Reports every click to Sensors autotrack after whichever branch ran.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}



	private void showDebitPopupWindow(View parentView) {
		String frequency = edit_fixed_tv_frequency.getText().toString().trim();
		// Frequency must be chosen first, since it decides which debit list the popup shows.
		if (TextUtils.isEmpty(frequency)) {
			showMessage("请先选择定投频率");
			return;
		}

		// Only the exact monthly label selects list 0; any other non-empty frequency selects list
		// 1.
		boolean isWeekPosition = !frequency.equals("每月一次");
		int itemPosition = isWeekPosition ? 1 : 0;

		PopupWindowDebitUtils.showPopupWindow(this, parentView, edit_fixed_tv_debit_date, itemPosition, new FixedSetDataListener() {

			@Override
			public void setPosition(int position) {
				currentItem = position + 1;
			}

			@Override
			public void setData() {

			}
		});
	}

	private void submit() {
		String redeem_rate=edit_fixed_et_redeem_rate.getText().toString().trim();
		// Thousands separators are stripped, e.g. "1,000" becomes "1000".
		String account=edit_fixed_et_account.getText().toString().trim().replace(",", "");
		String first_date=edit_fixed_tv_first_date.getText().toString().trim();
		String last_date=edit_fixed_tv_last_date.getText().toString().trim();
		String frequency=edit_fixed_tv_frequency.getText().toString().trim();
		String debit_date=edit_fixed_tv_debit_date.getText().toString().trim();

		// Required fields are checked in order: first date, debit day, frequency, amount; the
		// first failure shows its message and stops.
		if (TextUtils.isEmpty(first_date)) {
			showMessage("开始日期不能为空");
			return;
		}

		if (TextUtils.isEmpty(debit_date)) {
			showMessage("扣款日不能为空");
			return;
		}

		if (TextUtils.isEmpty(frequency)) {
			showMessage("定投频率不能为空");
			return;
		}
		if (TextUtils.isEmpty(account)) {
			showMessage("每笔金额不能为空");
			getFocus(edit_fixed_et_account);
			return;
		}
		if (TextUtils.isEmpty(redeem_rate)) {
			// An empty fee counts as 0 and must still pass the format checks below.
			redeem_rate="0";
		}

		if (!RegularUtils.isLot(redeem_rate)) {
			showMessage(getString(R.string.error_message_purchase_lot_format));
			edit_fixed_et_redeem_rate.setText("");
			getFocus(edit_fixed_et_redeem_rate);
			return;
		}
		if (RegularUtils.isAmount(account) || !RegularUtils.isLot(account)) {
			showMessage(getString(R.string.error_message_fixed_money_format));
			edit_fixed_et_account.setText("");
			getFocus(edit_fixed_et_account);
			return;
		}
		if (RegularUtils.isNumber(redeem_rate)) {
			// The fee is entered as a percent and divided by 100, e.g. "1.2" gives 0.012 and
			// passes, while "2" gives 0.02 and is rejected.
			float redeem_rate_float=Float.parseFloat(redeem_rate)/100;
			if (!(redeem_rate_float <= 0.015)) {
				edit_fixed_et_redeem_rate.setText("");
				showMessage("申购费率请输入0－1.5%的数字");
				getFocus(edit_fixed_et_redeem_rate);
				return;
			}

			redeem_rate = redeem_rate_float + "";
			String last_date_end="";

			// The "无截止日" label means no end date and is sent as an empty string.
			if (!last_date.equals("无截止日")) {
				last_date_end = last_date;
			}
			// The displayed frequency label is mapped to the value the request expects.
			frequency = StringUtils.getFrequency(this, frequency);
			if (currentItem == -1) {
				showMessage("选择扣款日");
				return;
			}

			if (recordBean == null) {
				return;
			}
			// Disabled to block repeat submits; onFinish re-enables it whatever the outcome.
			edit_fixed_bt_submit.setClickable(false);
			FixedInvestService.editFixedInvest(recordBean.uid, redeem_rate,
					first_date, last_date_end, frequency, account, currentItem, new DefaultHttpResponseHandler<ReceiveHeader>() {

						@Override
						public void onSuccess(int statusCode, ReceiveHeader response) {
							// Only a successful response leaves the screen; otherwise nothing is
							// shown and the button is re-enabled.
							if (response.success) {
								popAllToMain(true);
							}
						}

						@Override
						public void onFailure(int statusCode, ErrorInfo error) {
							// A missing error, or one flagged as success, shows nothing.
							if (error == null || error.success) {
								return;
							} else {
								// Each field's message list is joined with newlines and the
								// trailing newline cut, giving one message per field, e.g.
								// ["a","b"] shows "a\nb".
								for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
									if (entry.getValue() != null && entry.getValue().size() > 0) {
										Iterator<String> iterator = entry.getValue().iterator();

										String message = "";
										while (iterator.hasNext())
											message += iterator.next() + "\n";

										if (message.length() > 0)
											showMessage(message.substring(0, message.length() - 1));
									}
								}
							}

						}

						@Override
						public void onFinish() {
							edit_fixed_bt_submit.setClickable(true);
						}});
		}else {
			// Reached when the fee is not a number: the field is cleared, refocused and the
			// allowed range is shown.
			edit_fixed_et_redeem_rate.setText("");
			getFocus(edit_fixed_et_redeem_rate);
			showMessage("申购费率请输入0－1.5%的数字");
		}

	}



}
