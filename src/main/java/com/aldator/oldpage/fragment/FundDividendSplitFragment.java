/*
 * Loads a fund's dividend and split history for a fund code and shows it in a list, or shows an
 * empty-state text when there is none. create stores the code in the arguments, and setUpView
 * reads it and calls fundDetails once. On success, fundDetails binds a FundDividendAdapter to the
 * list and reveals its container.
 */
package com.aldator.oldpage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.FundDividendAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundDetalisDividendOrSplitBean;
import com.aldator.oldpage.domain.GetFundDetalisDividendOrSplitBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.service.FundTradeService;
import com.aldator.oldpage.utils.DispatchUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FundDividendSplitFragment extends BaseFragment {
    private View view;
    private FragmentActivity activity;
    private LinearLayout fund_details_dividend_line;
    private TextView fund_details_dividend_tv_empty;
    private ListView fund_details_dividend_listview;
    private String code;

    /**
     * The code is stored under the fund-code key, which setUpView reads back after creation or
     * recreation.
     */
    public static FundDividendSplitFragment create(String fundCode) {
        FundDividendSplitFragment fragment = new FundDividendSplitFragment();
        Bundle args = new Bundle();
        args.putString(DispatchUtils.PARAM_FUND_CODE, fundCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_trade_fund_details_dividend, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Both fields are set before the super call, so code run inside that call can already use
        // them.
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
        Bundle arguments = getArguments();
        // Reads the code stored by create and starts the single request made by this screen; no
        // later call reloads it.
        code = arguments.getString(DispatchUtils.PARAM_FUND_CODE);
        fundDetails(code);
    }

    @Override
    protected void setListener() {

    }

    private void fundDetails(String productCode) {
        FundTradeService.fundDetailsDividendSplit(productCode, new DefaultHttpResponseHandler<GetFundDetalisDividendOrSplitBean>() {

            @Override
            public void onSuccess(int code, GetFundDetalisDividendOrSplitBean bean) {
                // Visibility changes only on a successful body. A non-empty list shows the list
                // container, and an empty or null list shows the empty text. An unsuccessful body
                // leaves both views as they are.
                if (bean.success) {
                    List<FundDetalisDividendOrSplitBean> dividendOrSplitBeans = bean.data;
                    if (dividendOrSplitBeans != null && dividendOrSplitBeans.size() > 0) {
                        FundDividendAdapter dividendAdapter = new FundDividendAdapter(activity, dividendOrSplitBeans);
                        fund_details_dividend_listview.setAdapter(dividendAdapter);
                        fund_details_dividend_line.setVisibility(View.VISIBLE);
                    } else {
                        fund_details_dividend_tv_empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // Each map entry's messages are joined by newlines with the last newline dropped,
                // and each entry is shown as its own message, so "x" and "y" appear as "x\ny".
                if (errorInfo != null && !errorInfo.success) {
                    for (Map.Entry<String, ArrayList<String>> entry : errorInfo.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String msg = "";
                            for (String item : entry.getValue()) {
                                msg += item + "\n";
                            }
                            if (msg.length() > 0) {
                                String substring = msg.substring(0, msg.length() - 1);
                                if (substring != null) {
                                    showMessage(substring);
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
}
