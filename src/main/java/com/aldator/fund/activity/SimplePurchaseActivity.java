/*
 * Lets the user enter or edit a simple fund holding: fund code, share count, a profit or loss with
 * a sign toggle, and the holding's market value looked up for those shares. In edit mode the
 * screen is filled from a RecordBean passed in the intent. When the share field loses focus,
 * either directly or because the layout listener clears focus once the keyboard is hidden,
 * getConfirmValue validates the shares and asks SetDataUtil for the market value. Any edit to the
 * shares clears that value so it is fetched again. Submitting validates every field, applies the
 * sign from isPlus and sends the edit.
 */
package com.aldator.fund.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.impl.ResponseErrorValueListener;
import com.aldator.fund.impl.SubmitListener;
import com.aldator.fund.utils.DigitalUtil;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.SetDataUtil;

/**
 * 简洁输入
 * 
 */
public class SimplePurchaseActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	private Button simple_bt_submit;
	private ImageButton simple_tv_plus_minus;
	private TextView fund_tv_code,title_item_message,simple_tv_money,fund_tv_name,title_item_back,simple_tv_fund_purchase,fund_tv_type;
	private EditText simple_et_shares,simple_et_loss;
	/**
	 * Sign of the profit or loss: false means the value is sent as a loss with a leading minus;
	 * getPlusMinus flips it together with the icon.
	 */
	private boolean isPlus=true;
	/**
	 * Confirmation time reported back by the market value lookup.
	 */
	private String dateStr = "";
	
	private RecordBean recordBean;
	/**
	 * Both come from intent extras and default to 0; isEdit must be 1, with a recordBean present,
	 * for the edit paths to run.
	 */
	private int isEdit,simple_flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The keyboard starts hidden and the window resizes when it appears, which lets the global
		// layout listener below measure the keyboard's height.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_simple_purchase);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_message = (TextView) findViewById(R.id.title_item_message);
		
		fund_tv_code = (TextView) findViewById(R.id.fund_tv_code);
		fund_tv_name = (TextView) findViewById(R.id.fund_tv_name);
		fund_tv_type = (TextView) findViewById(R.id.fund_tv_type);
		
		simple_tv_plus_minus = (ImageButton) findViewById(R.id.simple_tv_plus_minus);
		simple_tv_money = (TextView) findViewById(R.id.simple_tv_money);
		simple_bt_submit = (Button) findViewById(R.id.simple_bt_submit);
		simple_tv_fund_purchase= (TextView) findViewById(R.id.simple_tv_fund_purchase);
		simple_et_shares = (EditText) findViewById(R.id.simple_et_shares);
		simple_et_loss = (EditText) findViewById(R.id.simple_et_loss);
	}

	@Override
	protected void setUpView() {
		simple_et_shares.setImeOptions(EditorInfo.IME_ACTION_DONE);
		title_item_message.setText(getString(R.string.simple_input_message));
		Intent intent=getIntent();
		// With the default 0 the screen opens empty and submit sends nothing.
		isEdit=intent.getIntExtra("isEdit", 0);
		simple_flag=intent.getIntExtra("simple_flag", 0);
		recordBean=(RecordBean) intent.getSerializableExtra("recordBean");
		// 编辑
		if(isEdit==1 && recordBean != null){
			fund_tv_code.setText(recordBean.fund.code);
			fund_tv_name.setText(recordBean.fund.nickname);
			fund_tv_type.setText(recordBean.fund.cat);
			simple_et_shares.setText(DigitalUtil.strNumberFormat(recordBean.shares,2));
			simple_et_loss.setText(DigitalUtil.strNumberFormat(recordBean.increment,2));
			simple_tv_money.setText(DigitalUtil.strNumberFormat(recordBean.confirm_value,2));
			// The loss field shows only the magnitude and the sign goes into isPlus, preset to the
			// opposite because getPlusMinus below flips it. For example, an increment of "-12.50"
			// fills the field with 12.50 and ends with isPlus false and the minus icon; any other
			// increment ends with isPlus true and the plus icon.
			if(recordBean.increment.contains("-")){
				simple_et_loss.setText(DigitalUtil.strNumberFormat(recordBean.increment.replace("-", ""),2));
				isPlus=true;
			}else{
				isPlus=false;
			}
			 getPlusMinus();
		}
	}

	@Override
	protected void setListener() {
		simple_tv_plus_minus.setOnClickListener(this);
		title_item_back.setOnClickListener(this);
		simple_bt_submit.setOnClickListener(this);
		simple_tv_fund_purchase.setOnClickListener(this);
		// Losing focus on the share field is what triggers the market value lookup.
		simple_et_shares.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					// 失去焦点
					getConfirmValue();
				}
			}
		});
		
		View activityRootView = getWindow().getDecorView();
		ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				// r.bottom is the position above soft keypad or device button.
				// if keypad is shown, the r.bottom is smaller than that before.
				int keypadHeight = getWindow().getDecorView().getHeight()
						- (r.bottom - r.top);
				// Hidden height is the decor height minus the visible frame. For example, 1920
				// tall with 1120 visible gives 800, read as the keyboard being shown, while under
				// 100 px counts as hidden. Once the keyboard is gone with shares entered, clearing
				// focus fires the focus listener above and so getConfirmValue.
				if (keypadHeight < 100
						&& !simple_et_shares.getText().toString().trim().equals("")) {
					simple_et_shares.clearFocus();
					if (!simple_et_shares.isFocusable()) {
						simple_et_shares.setFocusable(true);
						simple_et_shares.setFocusableInTouchMode(true);
						simple_et_shares.requestFocus();
						simple_et_shares.findFocus();
					}
				}
			}

		};
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
		
		simple_et_shares.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the market value on every edit makes getConfirmValue fetch it again
				// instead of returning early.
				simple_tv_money.setText("");
			}
		});
	}

	
	/**
	 * 获取当前的所有的净值
	 */
	private void getConfirmValue(){
		String codeStr= fund_tv_code.getText().toString().trim();
		String moneyStr =  simple_tv_money.getText().toString().trim();
		// Commas are stripped so that formatted numbers such as 1,000.00 are checked as plain
		// digits.
		String shareStr = simple_et_shares.getText().toString().trim().replace(",", "");
		
		// A value that is still shown belongs to the current shares, since every edit clears it.
		// This also stops repeated lookups from the layout listener, which runs on each layout
		// pass.
		if (!moneyStr.equals("")) {
			// 不需要再调用接口获取实时净值 ，直接返回
			return;
		}
		
		// Nothing to look up yet for an empty or zero entry, or for a lone decimal point.
		if(shareStr.equals("") || codeStr.equals("") || shareStr.equals("0") || shareStr.equals(".")){
			return ;
		}
		
		// Any entry over 12 characters is rejected with the format message.
		if(shareStr.length() > 12){
			 showMessage(getString(R.string.error_message_simple_shares_format));
			return;
		}
		
		// The entry is invalid when isAmount accepts it or isLot rejects it. "0." is passed over
		// quietly as a number still being typed; anything else is cleared and focus moves back to
		// the field.
		if(RegularUtils.isAmount(shareStr)  || !RegularUtils.isLot(shareStr)){
			if(shareStr.equals("0.")){
				return;
			}else{
				showMessage(getString(R.string.error_message_simple_shares_format));
				simple_et_shares.setText("");
				getFocus(simple_et_shares);
				return ;
			}
		}
		
		// simple_tv_money is handed to the lookup to show the result. Errors become a message, and
		// the confirmation time is kept in dateStr.
		SetDataUtil.getConfirmValue(codeStr,shareStr,simple_tv_money, new ResponseErrorValueListener() {
			
			@Override
			public void ResponseError(String mStr) {
				showMessage(mStr);
			}

			@Override
			public void ResponseFinish() {
				
			}

			@Override
			public void ResponseConfirmTime(String mStr) {
				dateStr = mStr;
			}
		});
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_item_back:
			Back();
			break;
		case R.id.simple_tv_plus_minus:
			getPlusMinus();
			break;
		case R.id.simple_bt_submit:
			// 提交完成后，再弹掉所有的页面。
			submit();
			break;
		// Opens the purchase screen for the displayed fund, packing its code, name and type into a
		// FundBean under the "fundBean" key.
		case R.id.simple_tv_fund_purchase:{
			String codeStr=fund_tv_code.getText().toString().trim();
			String typeStr=fund_tv_type.getText().toString().trim();
			String nickNameStr=fund_tv_name.getText().toString().trim();
			Bundle bundle = new Bundle();
			FundBean fundBean=new FundBean(codeStr, null, nickNameStr, typeStr, "");
			bundle.putSerializable("fundBean", fundBean);
			toIntent(FundPurchaseActivity.class,bundle);
			break;
		}	
		default:
			break;
		}

	}
	
	//改变加减符号显示
	private void getPlusMinus(){
		// Toggles both ways: true switches to the minus icon and false, false back to the plus
		// icon and true. submit then prefixes "-" when isPlus is false.
		if(isPlus){
			simple_tv_plus_minus.setImageResource(R.drawable.icon_flag_minus);
			isPlus=false;
		}else{
			simple_tv_plus_minus.setImageResource(R.drawable.icon_flag_plus);
			isPlus=true;
		}
	}
	
	/**
	 * 提交数据
	 */
	private void submit(){
		
		// Commas are stripped from every numeric field before the checks.
		String value=simple_tv_money.getText().toString().trim().replace(",", "");
		String shares = simple_et_shares.getText().toString().trim().replace(",", "");
		String codeString=fund_tv_code.getText().toString().trim();
		String incrementStr = simple_et_loss.getText().toString().trim().replace(",", "");
		
		// Checks run in this order and stop at the first failure, showing a message and, for the
		// editable fields, moving focus there.
		if(TextUtils.isEmpty(codeString)){
			showMessage("基金代码不能为空");
		}else if(TextUtils.isEmpty(shares)){
			showMessage("持仓份额不能为空");
			getFocus(simple_et_shares);
		}
		else if(TextUtils.isEmpty(value)){
			showMessage("持仓市值不能为空");
		}else if(TextUtils.isEmpty(incrementStr)){
			showMessage("持仓盈亏不能为空");
			getFocus(simple_et_loss);
		}else if(RegularUtils.isAmount(shares) || !RegularUtils.isLot(shares)){
			showMessage(getString(R.string.error_message_simple_shares_format));
			simple_et_shares.setText("");
			getFocus(simple_et_shares);
		}else if(!RegularUtils.isReal(incrementStr)){
			showMessage(getString(R.string.error_message_simple_loss_format));
			simple_et_loss.setText("");
			getFocus(simple_et_loss);
		}else{
			// The loss field holds only the magnitude; for example, 35.2 with the minus icon shown
			// is sent as -35.2.
			if(!isPlus){
				incrementStr="-"+incrementStr;
			}
			// 编辑
			if(isEdit==1 && recordBean != null){
				// The button stays unclickable until either callback runs, so a second tap cannot
				// send the edit twice.
				simple_bt_submit.setClickable(false);
				
				event("edit_add_fund_submit");
				// Sends the record's uid with the signed increment and the shares; the market
				// value is checked above but is not part of the request.
				SetDataUtil.EditSimpleFundInfo(recordBean.uid, incrementStr, shares, new SubmitListener() {
					
					@Override
					public void SubmitFinish(Boolean flag) {
						simple_bt_submit.setClickable(true);
						if(flag){
							// On success every page is popped back to the main screen.
							popAllToMain(false);
						}
					}

					@Override
					public void SubmitError(String mStr) {
						simple_bt_submit.setClickable(true);
						showMessage(mStr);
					}
				});
			}
		}
	}

	

}
