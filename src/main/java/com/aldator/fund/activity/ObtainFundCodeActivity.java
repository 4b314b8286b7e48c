/*
 * Lets the user search for a fund by typing into a field and pick one from the results. Each edit
 * is trimmed, deduplicated against the last processed query, classified as digits, letters,
 * Chinese characters or other, and, when its length fits that class, sent to
 * FundPurchaseService.getRecommendFundByCode. Responses replace mFundInfoBeans and the list
 * adapter, or show the empty-state text. A tap on a result, depending on has_deal from the intent
 * and the fund's flags, opens a confirm dialog leading to FundPurchaseActivity, shows an error, or
 * returns the fund through backForResult; cancel returns null.
 */
package com.aldator.fund.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.adapter.RecommendFundItemAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.FundInfoBean;
import com.aldator.fund.domain.network.RecommendFundBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundPurchaseService;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.RegularUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ObtainFundCodeActivity extends BaseFragmentActivity implements View.OnClickListener {
	private TextView popup_bt_cancel, pop_tv_emtry;
	private ListView mListView;
	private EditText popup_et_code;
	private List<FundInfoBean> mFundInfoBeans;
	/**
	 * Mode from the intent, default 0; only values 1 and 2 change what a tapped result does.
	 */
	private int has_deal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_popup_fund_code);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		popup_bt_cancel = (TextView) findViewById(R.id.popup_bt_cancel);
		mListView = (ListView) findViewById(R.id.popup_listview);
		pop_tv_emtry = (TextView) findViewById(R.id.pop_tv_emtry);
		popup_et_code = (EditText) findViewById(R.id.popup_et_code);
	}

	@Override
	protected void setUpView() {
		String codeStr = getIntent().getStringExtra("codeStr");
		has_deal = getIntent().getIntExtra("has_deal", 0);
		if (!codeStr.equals("")) {
			popup_et_code.setText(codeStr);
			popup_et_code.setSelection(codeStr.length());
		}
		// The screen starts in the empty state until a search returns results.
		pop_tv_emtry.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		popup_bt_cancel.setOnClickListener(this);
		popup_et_code.addTextChangedListener(new TextWatcher() {
			// Latest text from onTextChanged; its length drives the length checks below.
			private CharSequence temp;
			// Last trimmed query already handled, so an unchanged query is not searched again.
			private String string = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 去除空格
				String codeStr = popup_et_code.getText().toString().trim();
				// When trimming changed the text, setText re-enters this watcher with the trimmed
				// text, and that inner pass does the search; the cursor then goes to the end of
				// the trimmed text.
				if (!codeStr.equals(popup_et_code.getText().toString())) {
					popup_et_code.setText(codeStr);
					popup_et_code.setSelection(temp.length());
				} else if (string.equals(codeStr)) {
					string = codeStr;
				} else {
					string = codeStr;
					// Fewer than two characters always shows the empty state, whatever their kind.
					if (temp.length() < 2) {
						pop_tv_emtry.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					} else {
						// Digits are searched only at 4 to 6 characters: "1100" searches, "110"
						// does nothing, "1100221" shows the six-digit message.
						if (RegularUtils.isNumbers(codeStr)) {
							if (temp.length() > 6) {
								showMessage("基金代码是六位数字");
							} else if (temp.length() < 4) {
							} else {
								getRecommendFund(codeStr);
							}
						} else if (RegularUtils.isLetter(codeStr)) {
							if (temp.length() > 10) {
								showMessage("");
							} else if (temp.length() < 2) {
							} else {
								getRecommendFund(codeStr);
							}
						} else if (RegularUtils.isChinese_characters(codeStr)) {
							if (temp.length() > 10) {
								showMessage("");
							} else if (temp.length() < 2) {
							} else {
								getRecommendFund(codeStr);
							}
						}else{
							// Mixed input of up to 10 characters is searched whenever it is
							// non-empty.
							if(temp.length() > 10){
								showMessage("");
							}else if(temp.length()< 0){
								
							}else{
								if(!codeStr.equals("")){
									getRecommendFund(codeStr);								
								}
							}
						}
					}
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The bounds check covers a tap on a list whose data has been replaced by a newer
				// response.
				if (mFundInfoBeans != null && mFundInfoBeans.size() > position) {
					showOrDimiss(false);
					FundInfoBean fundInfoBean = mFundInfoBeans.get(position);
					// has_deal 1 with a fund already dealt goes to purchase; has_deal 2 with an
					// existing fixed plan is refused; everything else is returned to the caller.
					if (has_deal == 1 && fundInfoBean.has_deal) {
						toPurchase(fundInfoBean);
					} else if (has_deal == 2 && fundInfoBean.has_aip) {
						showMessage(getString(R.string.error_message_fixed_loss_exists));
					} else {
						Bundle bundle = new Bundle();
						bundle.putSerializable("resultFundInfo", fundInfoBean);
						backForResult(bundle);
					}
				}
			}
		});
	}

	private void getRecommendFund(String codeStr) {
		FundPurchaseService.getRecommendFundByCode(codeStr, new DefaultHttpResponseHandler<RecommendFundBean>() {
			@Override
			public void onSuccess(int statusCode, RecommendFundBean recommendFundBean) {
				// When success is false the list and empty state are left as they were.
				if (recommendFundBean.success) {
					mFundInfoBeans = recommendFundBean.data;
					if (mFundInfoBeans != null && mFundInfoBeans.size() > 0) {
						RecommendFundItemAdapter adapter = new RecommendFundItemAdapter(ObtainFundCodeActivity.this,
								mFundInfoBeans, has_deal);
						mListView.setAdapter(adapter);
						pop_tv_emtry.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
					} else {
						pop_tv_emtry.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFalure(int statusCode, ErrorInfo errorInfo) {
				if (errorInfo != null) {
					if (!errorInfo.success) {
						pop_tv_emtry.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
						// Each entry's strings are joined with newlines and the trailing one
						// dropped, e.g. ["a","b"] gives "a\nb"; each entry overwrites the text, so
						// the last non-empty entry in iteration order stays visible.
						for (Map.Entry<String, ArrayList<String>> item : errorInfo.messages.entrySet()) {
							if (item.getValue() != null && item.getValue().size() > 0) {
								String showStr = "";
								for (String str : item.getValue()) {
									showStr += str + "\n";
								}
								if (showStr.length() > 0) {
									String string = showStr.substring(0, showStr.length() - 1);
									if (string != null) {
										pop_tv_emtry.setText(string);
									}
								}
							}
						}
					}
				}
			}

			@Override
			public void onFinish() {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.popup_bt_cancel:
				showOrDimiss(false);
				backForResult(null);
				break;
		}
	}

	/**
	 * 输入法的显示
	 */
	private void showOrDimiss(boolean isShow) {
		// true toggles the soft keyboard; false hides it from the code field's window.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (isShow) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			imm.hideSoftInputFromWindow(popup_et_code.getWindowToken(), 0);

		}
	}

	private void toPurchase(final FundInfoBean fundInfoBean) {
		DialogUtils.OnCommonTwoButtonClickListener listener = new DialogUtils.OnCommonTwoButtonClickListener() {
			@Override
			public void onLeftButtonClick() {
			}

			@Override
			public void onRightButtonClick() {
				// The purchase screen receives a FundBean built from the chosen fund's code,
				// nickname and cat, plus the isEdit and add_buy extras.
				FundBean fundBean = new FundBean(fundInfoBean.code, null, fundInfoBean.nickname, fundInfoBean.cat, "");
				Bundle bundle = new Bundle();
				bundle.putSerializable("fundBean", fundBean);
				bundle.putInt("isEdit", 2);
				bundle.putInt("add_buy", 4);
				toIntent(FundPurchaseActivity.class, bundle);
				showOrDimiss(false);
			}
		};
		// Only the right button continues to purchase; the left-button handler is empty.
		Dialog dialog = DialogUtils.OnTwoButtonDialog(this, getString(R.string.error_message_simple_loss_exists),
				"取消", "确认", listener);
		dialog.show();
	}
}
