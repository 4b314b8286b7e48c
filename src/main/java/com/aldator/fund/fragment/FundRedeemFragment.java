/*
 * Shows a redeem form for one fund and fills its code, name and type from the "fundBean" argument
 * in setUpView. Tapping the date icon opens a popup seeded with the date currently shown. getDate
 * takes the shown fund code and a chosen day and asks SetDataUtil.getNetValue to fill the deal and
 * date views, reporting failures as messages. The submit button collects the four form values and
 * writes them to the log.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.impl.ResponseErrorListener;
import com.aldator.fund.utils.CustomLog;
import com.aldator.oldpage.utils.SetDataUtil;

public class FundRedeemFragment extends BaseFragment implements View.OnClickListener {
	private TextView simple_tv_fund_code;
	private TextView simple_tv_fund_name;
	private TextView simple_tv_fund_type;
	private ImageView simple_iv_date;
	private TextView simple_tv_date;
	private TextView simple_et_deal;
	private EditText simple_et_account;
	private Button simple_bt_submit;
	private View view;
	private FragmentActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fund_redeem, null);
		return view;
	}

	/**
	 * The view and activity fields are assigned before the superclass callback, so any setup the
	 * superclass runs from here can already use them.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		view = getView();
		activity = getActivity();
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Binds each widget of the inflated layout; the account field is the one with id
	 * simple_et_redeem_lot.
	 */
	@Override
	protected void findViewId() {
		simple_tv_fund_code = (TextView) view
				.findViewById(R.id.simple_tv_fund_code);
		simple_tv_fund_name = (TextView) view
				.findViewById(R.id.simple_tv_fund_name);
		simple_tv_fund_type = (TextView) view
				.findViewById(R.id.simple_tv_fund_type);

		simple_iv_date = (ImageView) view.findViewById(R.id.simple_iv_date);
		simple_tv_date = (TextView) view.findViewById(R.id.simple_tv_date);

		simple_bt_submit = (Button) view.findViewById(R.id.simple_bt_submit);
		simple_et_deal = (TextView) view.findViewById(R.id.simple_et_deal);
		simple_et_account = (EditText) view.findViewById(R.id.simple_et_redeem_lot);
	}

	/**
	 * Reads the trimmed fund code from the screen, so it relies on setUpView having filled it
	 * first; the finish callback does nothing, and only errors reach the user through showMessage.
	 */
	@Override
	public void getDate(String day){
		
		String code = simple_tv_fund_code.getText().toString().trim();
		SetDataUtil.getNetValue(code, day, simple_et_deal,simple_tv_date, new ResponseErrorListener() {			
			@Override
			public void ResponseFinish() {
			}
			@Override
			public void ResponseError(String mStr) {	
				showMessage(mStr);
			}
		});
		
	}
	private void setFundInfo() {
	}

	/**
	 * Expects the arguments Bundle to hold a serializable FundBean under the key "fundBean"; when
	 * that entry is absent, the three fund views keep whatever text the layout gives them.
	 */
	@Override
	protected void setUpView() {
		Bundle bundle = getArguments();
		FundBean fundBean = (FundBean) bundle.getSerializable("fundBean");
		if (fundBean != null) {
			simple_tv_fund_code.setText(fundBean.code);
			simple_tv_fund_name.setText(fundBean.nickname);
			simple_tv_fund_type.setText(fundBean.cat);
		}
	}

	@Override
	protected void setListener() {
		simple_iv_date.setOnClickListener(this);
		simple_bt_submit.setOnClickListener(this);
		simple_tv_fund_code.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.simple_tv_fund_code:
			setFundInfo();
			break;
		case R.id.simple_bt_submit:
			// The four values are trimmed and joined with "==" only for the log line, so a tap on
			// submit sends nothing anywhere.
			String dealStr = simple_et_deal.getText().toString().trim();
			String accountStr = simple_et_account.getText().toString().trim();
			String codeStr = simple_tv_fund_code.getText().toString().trim();
			String dateStr = simple_tv_date.getText().toString().trim();
			CustomLog.i(codeStr+"=="+dateStr+"=="+dealStr+"=="+accountStr);
			break;
		// Passes the tapped icon as the anchor, the date view and its current text, so the popup
		// can start from the date already shown.
		case R.id.simple_iv_date:
			String date=simple_tv_date.getText().toString().toString();
			showPopupWindow(v, simple_tv_date, date);
			break;
		}
	}

}
