/*
 * Shows a fund's heavy stock holdings: a formatted total plus a list of stocks, fetched once for
 * the fund code in the launching intent. The layout is set first, then findViewId, setUpView and
 * setListener fill the fields, set the title, start the request and wire the back button.
 * fundDetails opens a loading dialog and calls FundTradeService. A successful reply sets the total
 * text and fills the list through FundDetailsStockAdapter or writes a "no records" note. Failures
 * show server messages, or a network-error text when there are none. onFinish and onPause both
 * close the dialog kept in the fragment field.
 */
package com.aldator.fund.trade.activity;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.adapter.FundDetailsStockAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundDetalisStockBean;
import com.aldator.fund.domain.network.FundDetalisStockListBean;
import com.aldator.fund.domain.network.GetFundDetalisStockBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TradeFundShareholdingActivity extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * The empty-note view is not hidden: it gets an empty string when stocks exist and the "no
     * records" text otherwise.
     */
    private TextView title_item_back, title_item_message, fund_details_stock_tv_emtry, fund_details_stock_tv_total;
    private ListView fund_details_stock_listview;
    /**
     * Lazily created on the first showLoading and reused for every later show and dismiss.
     */
    private LoadingDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup the base class makes during
        // its own onCreate finds this layout's views.
        setContentView(R.layout.activity_trade_fund_details_stock);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = findViewById(R.id.title_item_back);
        title_item_message = findViewById(R.id.title_item_message);
        fund_details_stock_tv_emtry = findViewById(R.id.fund_details_stock_tv_emtry);
        fund_details_stock_tv_total = findViewById(R.id.fund_details_stock_tv_total);
        fund_details_stock_listview = findViewById(R.id.fund_details_stock_listview);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText("重仓持股");
        // A missing extra gives null, which goes to the request as the fund code.
        String trade_fund_code = getIntent().getStringExtra("trade_fund_code");
        fundDetails(trade_fund_code);
    }

    private void fundDetails(String fundCode){
        showLoading();
        FundTradeService.fundDetailsStock(fundCode, new DefaultHttpResponseHandler<GetFundDetalisStockBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundDetalisStockBean mGetFundDetalisStockBean) {
                // A reply with success false leaves every view untouched.
                if(mGetFundDetalisStockBean.success){
                    FundDetalisStockBean mFundDetalisStockBean = mGetFundDetalisStockBean.data;
                    if(mFundDetalisStockBean != null){
                        // The total is formatted by NumberUtil.percentFormat with 2 as its second
                        // argument; a null total leaves the text as the layout sets it.
                        if(mFundDetalisStockBean.total != null) fund_details_stock_tv_total.setText(NumberUtil.percentFormat(mFundDetalisStockBean.total, 2));
                        List<FundDetalisStockListBean> mFundDetalisStockListBeans = mFundDetalisStockBean.stocks;
                        // Null or empty stocks write the "no records" note; otherwise the adapter
                        // receives the list and the note is cleared.
                        if(mFundDetalisStockListBeans != null && mFundDetalisStockListBeans.size() > 0){
                            FundDetailsStockAdapter fundDetailsStockAdapter = new FundDetailsStockAdapter(TradeFundShareholdingActivity.this, mFundDetalisStockListBeans);
                            fund_details_stock_listview.setAdapter(fundDetailsStockAdapter);
                            fund_details_stock_tv_emtry.setText("");
                        }else{
                            fund_details_stock_tv_emtry.setText("尚无记录");
                        }
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // Unlike a reply with no message map, which falls to the network-error text, this
                // branch shows each non-empty entry as one message.
                if(errorInfo != null && errorInfo.messages != null){
                    for (Map.Entry<String, ArrayList<String>> item : errorInfo.messages.entrySet()) {
                        if(item.getValue() != null && item.getValue().size() > 0){
                            // Strings are joined with newlines and the final one is removed: ["A",
                            // "B"] shows "A\nB".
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
                }else{
                    // A missing errorInfo or message map shows the fixed text meaning "network
                    // error".
                    showMessage("网络错误");
                }
            }

            @Override
            public void onFinish() {
                // Called after either callback, so the dialog closes on success and on failure.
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
        // VdsAgent gets the click first; only the back button id is handled.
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
        // No second show while the dialog is attached, and none once the activity is finishing.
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
            // dismissAllowingStateLoss tolerates being called after the activity state is saved,
            // which happens when a reply lands after onPause.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // The dialog is closed whenever the screen pauses, even if the request is still running.
        dismissLoading();
        super.onPause();
    }
}
