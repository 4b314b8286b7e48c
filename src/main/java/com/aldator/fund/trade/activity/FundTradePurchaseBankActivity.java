/*
 * Lists the bank cards a fund purchase can be paid with and returns the tapped card to the caller.
 * Cards come from the purchase_banks intent extra when it is non-empty, otherwise from
 * BankCardService.bankList, which also runs again on a pull down from the top. mBankCardBeans is
 * shared by the list adapter and the item-click handler. The loading dialog is one lazily created
 * fragment, shown only for the first network load and dismissed when that load finishes or the
 * screen pauses.
 */
package com.aldator.fund.trade.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.PurchaseBankAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.BankCardBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetBankCardBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.BankCardService;

import java.util.ArrayList;

public class FundTradePurchaseBankActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.support_bank_listview)
    ListView mListView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;

    /**
     * The cards currently shown; item clicks index into this same list, and each successful load
     * replaces it.
     */
    private ArrayList<BankCardBean> mBankCardBeans;
    /**
     * Created on first use and reused for later loads.
     */
    private LoadingDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_support_bank);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.title_fund_trade_bank);
        // The extra must hold an ArrayList of BankCardBean; null or an empty list sends the screen
        // to the network instead, with the loading dialog shown.
        mBankCardBeans = (ArrayList<BankCardBean>) getIntent().getSerializableExtra("purchase_banks");
        if(mBankCardBeans != null && mBankCardBeans.size()>0){
            PurchaseBankAdapter adapter = new PurchaseBankAdapter(this,mBankCardBeans);
            mListView.setAdapter(adapter);
        }else {
            getBanklist(true);
        }
    }

    /**
     * isShow is true only for the first load; a pull-to-refresh passes false because the swipe
     * indicator already shows progress.
     */
    private void getBanklist(final boolean isShow) {
        if(isShow) showLoading();
        BankCardService.bankList(new DefaultHttpResponseHandler<GetBankCardBean>() {
            @Override
            public void onSuccess(int statusCode, GetBankCardBean response) {
                // An unsuccessful response leaves the previous list and adapter in place.
                if(response.success){
                    mBankCardBeans = response.data;
                    PurchaseBankAdapter adapter = new PurchaseBankAdapter(FundTradePurchaseBankActivity.this,mBankCardBeans);
                    mListView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                // The dialog is dismissed only when this load showed it; the refresh indicator is
                // cleared after either kind of load.
                if(isShow) dismissLoading();
                mSwipyRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position past the end of the list, e.g. position 3 when only
                // three cards (0 to 2) are held.
                if(mBankCardBeans != null && mBankCardBeans.size()>position){
                    BankCardBean bankCardBean = mBankCardBeans.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("purchase_bankinfo", bankCardBean);
                    // The chosen card goes back under the key purchase_bankinfo.
                    backForResult(bundle);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads; a pull from the bottom starts no request.
                switch (direction){
                    case TOP:
                        getBanklist(false);
                        break;
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId){
            case R.id.title_item_back:
                Back();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Skips show when the dialog is already attached, so overlapping loads do not add it
        // twice.
        if (!fragment.isAdded()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "fundtradepurchasebankactivity");
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }
    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
    }
}
