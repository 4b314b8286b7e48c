/*
 * Shows a fund's dividend and split records as a list, or an empty-state text when there are none.
 * create stores the fund code in the arguments, and setUpView reads it and sends a single request.
 * A successful reply either attaches a FundDividendAdapter and reveals the list container, or
 * reveals the empty text. A failed request shows the server's error messages instead.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.oldpage.adapter.FundDividendAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundDetalisDividendOrSplitBean;
import com.aldator.fund.domain.network.GetFundDetalisDividendOrSplitBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.utils.DispatchUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FundDividendSplitFragment extends BaseFragment {

	private View view;
	private FragmentActivity activity;
	private TextView fund_details_dividend_tv_empty;
	private LinearLayout fund_details_dividend_line;
	private ListView fund_details_dividend_listview;
	private String code;

	public static FundDividendSplitFragment create(String code){
		FundDividendSplitFragment fragment = new FundDividendSplitFragment();
		Bundle bundle = new Bundle();
		// Stored under PARAM_FUND_CODE, the key setUpView reads back.
		bundle.putString(DispatchUtils.PARAM_FUND_CODE, code);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_trade_fund_details_dividend, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// view and activity are stored before the superclass call, so they are already set for any
		// overridden hook that the superclass reaches from there.
		activity = getActivity();
		view = getView();
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	protected void findViewId() {
		fund_details_dividend_tv_empty = (TextView) view.findViewById(R.id.fund_details_dividend_tv_empty);
		fund_details_dividend_line = (LinearLayout) view.findViewById(R.id.fund_details_dividend_line);
		fund_details_dividend_listview = (ListView) view.findViewById(R.id.fund_details_dividend_listview);
	}
	
	@Override
	protected void setUpView() {
		Bundle bundle = getArguments();
		// The arguments are read without a null check, so the fragment has to be built through
		// create.
		code = bundle.getString(DispatchUtils.PARAM_FUND_CODE);
		fundDetails(code);
	}

	@Override
	protected void setListener() {
	}
	
	private void fundDetails(String code){
		FundTradeService.fundDetailsDividendSplit(code, new DefaultHttpResponseHandler<GetFundDetalisDividendOrSplitBean>(){
			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, GetFundDetalisDividendOrSplitBean response) {
				// A reply whose success is false changes no visibility, so this call shows neither
				// the list container nor the empty text.
				if(response.success){
					List<FundDetalisDividendOrSplitBean> datas = response.data;
					// A null or empty list shows the empty text. Otherwise the adapter receives
					// the list and the container is made visible.
					if(datas != null && datas.size() > 0){
						FundDividendAdapter adapter = new FundDividendAdapter(activity, datas);
						fund_details_dividend_listview.setAdapter(adapter);
						fund_details_dividend_line.setVisibility(View.VISIBLE);
					}else{
						fund_details_dividend_tv_empty.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				if(error != null && ! error.success){
					// Each entry with a non-empty list is shown as its own message: its strings
					// are joined by newlines and the last newline is dropped, so ["a","b"] becomes
					// "a\nb".
					for(Map.Entry<String, ArrayList<String>> entry:error.messages.entrySet()){
						if(entry.getValue() != null && entry.getValue().size() > 0){
							String msg = "";
							for(String detailmsg:entry.getValue()){
								msg += detailmsg +"\n";
							}
							if(msg.length() > 0){
								msg = msg.substring(0, msg.length()-1);
								if(msg != null){
									showMessage(msg);
								}
							}
						}
					}
				}
			}
		});
	}

}
