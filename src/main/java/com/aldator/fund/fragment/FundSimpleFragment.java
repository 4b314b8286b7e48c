/*
 * Adds a fund holding in simple mode. The user picks a fund through ObtainFundCodeActivity and
 * types a share count. getConfirmValue then asks SetDataUtil for the holding value, which goes
 * into simple_tv_money, and for a confirm date, which goes into dateStr. simple_tv_money doubles
 * as a flag: any edit to the shares clears it, and a fetch only starts while it is empty. A fetch
 * is triggered when the shares field loses focus, when the keyboard closes, or when a new fund is
 * picked. submit checks every field, applies the plus/minus sign to the profit-or-loss figure and
 * the chosen dividend mode, then sends the holding and locks the button until the reply arrives.
 */
package com.aldator.fund.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.activity.FundPurchaseActivity;
import com.aldator.fund.activity.ObtainFundCodeActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.FundInfoBean;
import com.aldator.fund.impl.ResponseErrorValueListener;
import com.aldator.fund.impl.SubmitListener;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.SetDataUtil;

public class FundSimpleFragment extends BaseFragment implements View.OnClickListener {
	private TextView simple_tv_fund_code;
	private TextView simple_tv_fund_name;
	private TextView simple_tv_fund_type;
	private ImageButton simple_tv_plus_minus;
	private TextView simple_tv_money;
	private Button simple_bt_submit;
	private Button simple_abonus_bt_cash, simple_abonus_bt_reinvest;
	private TextView simple_tv_fund_purchase;
	private View view;
	private FragmentActivity activity;
	private EditText simple_et_shares, simple_et_loss;
	/**
	 * Confirm date from the last successful value lookup; submit refuses to send while it is
	 * empty.
	 */
	private String dateStr = "";
	/**
	 * isFocusable becomes true once a fund has been picked; isPlus holds the sign toggle applied
	 * to the profit-or-loss input, starting as plus.
	 */
	private boolean isFocusable = false, isPlus = true;
	/**
	 * Stays null until either dividend button is tapped, and submit passes it on as it is.
	 */
	private String abonusMode;
	private boolean isCash = false, isReinvest = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_simple_purchase, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		view = getView();
		activity = getActivity();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		simple_tv_fund_code = (TextView) view
				.findViewById(R.id.simple_tv_fund_code);
		simple_tv_fund_name = (TextView) view
				.findViewById(R.id.simple_tv_fund_name);
		simple_tv_fund_type = (TextView) view
				.findViewById(R.id.simple_tv_fund_type);
		simple_tv_plus_minus = (ImageButton) view
				.findViewById(R.id.simple_tv_plus_minus);
		simple_tv_money = (TextView) view.findViewById(R.id.simple_tv_money);

		simple_bt_submit = (Button) view.findViewById(R.id.simple_bt_submit);
		simple_abonus_bt_cash = (Button) view
				.findViewById(R.id.simple_abonus_bt_cash);
		simple_abonus_bt_reinvest = (Button) view
				.findViewById(R.id.simple_abonus_bt_reinvest);

		simple_tv_fund_purchase = (TextView) view
				.findViewById(R.id.simple_tv_fund_purchase);

		simple_et_shares = (EditText) view.findViewById(R.id.simple_et_shares);
		simple_et_loss = (EditText) view.findViewById(R.id.simple_et_loss);
	}

	/**
	 * Opens the fund picker with request code 1 and the current code, whose result arrives in
	 * onActivityResult.
	 */
	private void setFundInfo() {
		Class<ObtainFundCodeActivity> c = ObtainFundCodeActivity.class;
		String codeStr = simple_tv_fund_code.getText().toString().trim();
		toIntentForResult(c, codeStr, 1);
	}

	// 获取添加基金信息，显示
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only result code 100 is handled, whatever the request code, and only when the intent
		// carries a FundInfoBean under "resultFundInfo".
		switch (resultCode) {
		case 100:
			if (intent != null) {
				FundInfoBean mFundInfoBean = (FundInfoBean) intent
						.getSerializableExtra("resultFundInfo");
				if (mFundInfoBean != null) {
					simple_tv_fund_code.setText(mFundInfoBean.code);
					simple_tv_fund_name.setText(mFundInfoBean.nickname);
					simple_tv_fund_type.setText(mFundInfoBean.cat);
					isFocusable = true;
					// The old value is cleared before getConfirmValue runs, because that method
					// does nothing while simple_tv_money has text; the new fund then gets a fresh
					// lookup.
					simple_tv_money.setText("");
					getConfirmValue();
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void setUpView() {

	}

	@Override
	protected void setListener() {
		simple_tv_plus_minus.setOnClickListener(this);
		simple_abonus_bt_cash.setOnClickListener(this);
		simple_abonus_bt_reinvest.setOnClickListener(this);
		simple_bt_submit.setOnClickListener(this);
		simple_tv_fund_code.setOnClickListener(this);
		simple_tv_fund_purchase.setOnClickListener(this);
		simple_et_shares.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus after typing is the moment the shares are checked and the value is
				// fetched.
				if (!hasFocus) {
					getConfirmValue();
				}
			}
		});

		// Treats a near-full visible frame as "keyboard closed": with a decor height of 1920 and a
		// visible height of 1900 the gap is 20, under 100, so the check runs, while an open
		// 800-pixel keyboard leaves a gap of 800 and skips it.
		View activityRootView = mActivity.getWindow().getDecorView();

		ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				mActivity.getWindow().getDecorView()
						.getWindowVisibleDisplayFrame(rect);
				int height = mActivity.getWindow().getDecorView().getHeight();
				int h = rect.bottom - rect.top;
				if (height - h < 100) {
					String shareStr = simple_et_shares.getText().toString()
							.trim();
					String moneyStr = simple_tv_money.getText().toString()
							.trim();
					// Runs only when shares are typed, a fund has been picked and no value is
					// shown yet; clearing focus then fires the focus listener above, which starts
					// the lookup.
					if (!shareStr.equals("") && isFocusable
							&& moneyStr.equals("")) {
						simple_et_shares.clearFocus();
						if (!simple_et_shares.isFocusable()) {
							simple_et_shares.setFocusable(true);
							simple_et_shares.setFocusableInTouchMode(true);
							simple_et_shares.requestFocus();
							simple_et_shares.findFocus();
						}
					}
				}

			}
		};
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				listener);

		simple_et_shares.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Any edit to the shares makes the shown value stale, so it is cleared, which also
			// lets the next getConfirmValue call fetch again.
			@Override
			public void afterTextChanged(Editable s) {
				simple_tv_money.setText("");
			}

		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.simple_tv_fund_code:
			setFundInfo();
			break;
		case R.id.simple_bt_submit:
			submit();
			break;
		case R.id.simple_tv_plus_minus:
			getPlusMinus();
			break;
		case R.id.simple_tv_fund_purchase:
			
			String codeStr = simple_tv_fund_code.getText().toString().trim();
			String typeStr = simple_tv_fund_type.getText().toString().trim();
			String nickNameStr = simple_tv_fund_name.getText().toString()
					.trim();
			Bundle bundle = new Bundle();
			// Carries only the code, nickname and type into the purchase screen; the second
			// argument is null and the last is empty.
			FundBean fundBean = new FundBean(codeStr,null,nickNameStr,typeStr,"");
			bundle.putSerializable("fundBean",fundBean);
			bundle.putInt("isSimple",1);
			bundle.putInt("add_buy",1);
			//此处进入普通添加购买
			toIntent(FundPurchaseActivity.class,bundle);
			
			break;
		case R.id.simple_abonus_bt_cash:
			// Tapping the button that is already selected changes nothing, because the flag for
			// that mode is already true.
			if (!isCash) {
				changeBackground(0);
			}
			break;
		case R.id.simple_abonus_bt_reinvest:
			if (!isReinvest) {
				changeBackground(1);
			}
			break;
		}
	}

	/**
	 * Both flags are reset first, so exactly one mode is marked after a valid type: 0 selects
	 * "CASH" and 1 selects "REINVEST", and the chosen button gets the option background.
	 */
	private void changeBackground(int type) {
		isCash = false;
		isReinvest = false;
		switch (type) {
		case 0:
			abonusMode = "CASH";
			isCash = true;
			simple_abonus_bt_cash
					.setBackgroundResource(R.drawable.abonus_bt_option);
			simple_abonus_bt_reinvest
					.setBackgroundResource(R.drawable.border_button_background);
			break;
		case 1:
			abonusMode = "REINVEST";
			isReinvest = true;
			simple_abonus_bt_reinvest
					.setBackgroundResource(R.drawable.abonus_bt_option);
			simple_abonus_bt_cash
					.setBackgroundResource(R.drawable.border_button_background);
			break;
		}
	}

	private void getConfirmValue() {
		String codeStr = simple_tv_fund_code.getText().toString().trim();
		// Commas are stripped before checking, so "1,000.5" is tested and sent as "1000.5".
		String shareStr = simple_et_shares.getText().toString().trim()
				.replace(",", "");
		String moneyStr = simple_tv_money.getText().toString().trim();
		// 获取输入框内容
		if (moneyStr.equals("") && !shareStr.equals("") && !codeStr.equals("")
				&& !shareStr.equals("0") && !shareStr.equals(".")) {
			// Inputs longer than 12 characters are rejected up front; for example "1234567890.12"
			// has 13 characters and only shows the format message.
			if (shareStr.length() > 12) {
				showMessage(getString(R.string.error_message_simple_shares_format));
			} else {
				// The shares pass only when RegularUtils.isAmount is false and isLot is true; a
				// passing value starts the lookup, whose callbacks fill simple_tv_money and store
				// the confirm date in dateStr.
				if (!RegularUtils.isAmount(shareStr)
						&& RegularUtils.isLot(shareStr)) {
					SetDataUtil.getConfirmValue(codeStr, shareStr,
							simple_tv_money, new ResponseErrorValueListener() {
								@Override
								public void ResponseFinish() {

								}

								@Override
								public void ResponseError(String mStr) {
									showMessage(mStr);
								}

								@Override
								public void ResponseConfirmTime(String mStr) {
									dateStr = mStr;
								}
							});
				} else {
					// "0." is exempt, so a half-typed decimal keeps its text without a message,
					// while other rejected input is cleared and focused again.
					if (!shareStr.equals("0.")) {
						showMessage(getString(R.string.error_message_simple_shares_format));
						simple_et_shares.setText("");
						getFocus(simple_et_shares);
					}
				}
			}
		}
	}

	/**
	 * Each tap flips the sign and swaps the icon: the minus icon means the loss figure will be
	 * sent as negative.
	 */
	private void getPlusMinus() {
		if (isPlus) {
			simple_tv_plus_minus.setImageResource(R.drawable.icon_flag_minus);
			isPlus = false;
		} else {
			simple_tv_plus_minus.setImageResource(R.drawable.icon_flag_plus);
			isPlus = true;
		}
	}

	private void submit() {
		String valueStr = simple_tv_money.getText().toString().trim()
				.replace(",", "");
		String shareStr = simple_et_shares.getText().toString().trim()
				.replace(",", "");
		String codeStr = simple_tv_fund_code.getText().toString().trim();
		String incrementStr = simple_et_loss.getText().toString().trim()
				.replace(",", "");

		// The checks run in a fixed order and stop at the first empty field; only the shares and
		// loss fields receive focus back.
		if (TextUtils.isEmpty(codeStr)) {
			showMessage("基金代码不能为空");
		} else if (TextUtils.isEmpty(shareStr)) {
			showMessage("持仓份额不能为空");
			getFocus(simple_et_shares);
		} else if (TextUtils.isEmpty(valueStr)) {
			showMessage("持仓市值不能为空");
		} else if (TextUtils.isEmpty(incrementStr)) {
			showMessage("持仓盈亏不能为空");
			getFocus(simple_et_loss);
		} else {
			if (!RegularUtils.isAmount(shareStr)
					&& RegularUtils.isLot(shareStr)) {
				if (RegularUtils.isReal(incrementStr)) {
					if (!isPlus) {
						// The loss is typed without a sign, so a minus toggle turns "250.5" into
						// "-250.5" before sending.
						incrementStr = "-" + incrementStr;
					}
					// dateStr is set only by a successful value lookup, so a holding whose value
					// was never fetched cannot be sent.
					if (TextUtils.isEmpty(dateStr)) {
						showMessage("确认日期不能为空");
					} else {
						event("add_fund_submit");						
						// The button stays unclickable until one of the two callbacks re-enables
						// it, so one tap cannot send the holding twice; a true flag returns to the
						// main screen.
						simple_bt_submit.setClickable(false);
						SetDataUtil.SimpleFundInfo(codeStr, dateStr,
								incrementStr, shareStr, abonusMode,
								new SubmitListener() {
									// 防止重复提交
									@Override
									public void SubmitFinish(Boolean flag) {
										simple_bt_submit.setClickable(true);
										if (flag) {
											popAllToMain(true);
										}
									}

									@Override
									public void SubmitError(String mStr) {
										simple_bt_submit.setClickable(true);
										showMessage(mStr);
									}

								});
					}

				} else {
					showMessage(getString(R.string.error_message_simple_loss_format));
					simple_et_loss.setText("");
					getFocus(simple_et_loss);
				}
			} else {
				showMessage(getString(R.string.error_message_simple_shares_format));
				simple_et_shares.setText("");
				getFocus(simple_et_shares);
			}
		}
	}
}
