/*
 * Shows a fund's dividend and split records in a list, fetched once for the fund code passed in
 * the launching intent. The layout is set first, then findViewId, setUpView and setListener fill
 * the view fields, set the title, start the request and wire the back button. fundDetails opens a
 * loading dialog and asks FundTradeService for the records. On reply it either fills the list
 * through FundDividendAdapter or shows the empty text. onFinish and onPause both close the dialog
 * held in the shared fragment field.
 */
package com.aldator.fund.trade.activity;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.adapter.FundDividendAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundDetalisDividendOrSplitBean;
import com.aldator.fund.domain.network.GetFundDetalisDividendOrSplitBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TradeFundDividendSplitActivity extends BaseFragmentActivity implements View.OnClickListener{
    private TextView title_item_back, title_item_message, fund_details_dividend_tv_empty;
    /**
     * Each successful reply makes either this container or the empty-text view visible; the other
     * keeps whatever visibility the layout gives it.
     */
    private LinearLayout fund_details_dividend_line;
    private ListView fund_details_dividend_listview;
    /**
     * Created on the first showLoading call and reused afterwards, so every show and dismiss acts
     * on one dialog instance.
     */
    private LoadingDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup the base class makes during
        // its own onCreate already finds this layout's views.
        setContentView(R.layout.activity_trade_fund_details_dividend);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = findViewById(R.id.title_item_back);
        title_item_message = findViewById(R.id.title_item_message);
        fund_details_dividend_tv_empty = findViewById(R.id.fund_details_dividend_tv_empty);
        fund_details_dividend_line = findViewById(R.id.fund_details_dividend_line);
        fund_details_dividend_listview = findViewById(R.id.fund_details_dividend_listview);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText("分红拆分");
        // A missing "trade_fund_code" extra yields null, which is passed to the request unchanged.
        String trade_fund_code = getIntent().getStringExtra("trade_fund_code");
        fundDetails(trade_fund_code);
    }

    private void fundDetails(String fundCode){
        // The dialog opens before the request starts; onFinish closes it whichever way the request
        // ends.
        showLoading();
        FundTradeService.fundDetailsDividendSplit(fundCode, new DefaultHttpResponseHandler<GetFundDetalisDividendOrSplitBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundDetalisDividendOrSplitBean mGetFundDetalisDividendOrSplitBean) {
                // A reply with success false changes no views, so neither the list nor the empty
                // text appears.
                if(mGetFundDetalisDividendOrSplitBean.success){
                    List<FundDetalisDividendOrSplitBean> mFundDetalisDividendOrSplitBeans = mGetFundDetalisDividendOrSplitBean.data;
                    // Null or empty data shows the empty-text view; one or more records go to the
                    // adapter, and the list container is shown.
                    if(mFundDetalisDividendOrSplitBeans != null && mFundDetalisDividendOrSplitBeans.size() > 0){
                        FundDividendAdapter fundDividendAdapter = new FundDividendAdapter(TradeFundDividendSplitActivity.this, mFundDetalisDividendOrSplitBeans);
                        fund_details_dividend_listview.setAdapter(fundDividendAdapter);
                        fund_details_dividend_line.setVisibility(View.VISIBLE);
                    }else{
                        fund_details_dividend_tv_empty.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // Messages are shown only when errorInfo exists and reports success false, and
                // each map entry with a non-empty list becomes its own message.
                if(errorInfo != null && !errorInfo.success){
                    for (Map.Entry<String, ArrayList<String>> item : errorInfo.messages.entrySet()) {
                        if(item.getValue() != null && item.getValue().size() > 0){
                            // The entry's strings are joined with newlines, then the trailing one
                            // is cut: values ["A", "B"] build "A\nB\n" and show "A\nB".
                            String m = "" ;
                            for (String str : item.getValue()) {
                                m += str+"\n";
                            }
                            if(m.length() > 0){
                                String mString = m.substring(0, m.length() - 1);
                                if(mString != null) showMessage(mString);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after either callback, so the dialog is closed on success and on failure
                // alike.
                dismissLoading();
            }
        });
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before the view id is examined.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.title_item_back:
                Back();
                break;
        }
    }

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Skips showing when the dialog is already added, avoiding a second add of the same
        // fragment, or when the activity is finishing.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager mFragmentManager = getSupportFragmentManager();
            if (!(fragment instanceof DialogFragment)) {
                fragment.show(mFragmentManager, "TradeFundShareholdingActivityLoading");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) fragment, mFragmentManager, "TradeFundShareholdingActivityLoading");
            }
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // Allowing state loss lets this run after the activity state is saved, as when a reply
            // arrives after onPause.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen closes the dialog, and a later onFinish calling dismiss again is
        // guarded only by the null check.
        dismissLoading();
        super.onPause();
    }
}
