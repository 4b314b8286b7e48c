/*
 * Shows the bank entries a redemption can be paid to and returns the one the user taps. The caller
 * passes a list under "redeem_banks", and the "isWallet" extra decides whether it is read as
 * ProductRedeemableBean or as FundAssetBean items. setUpView reads both extras and fills the
 * adapter. The item click listener later reads the same isWallet flag and list field, so setUpView
 * must have run before any row can be tapped. The tapped bean goes back under "redeem_bankinfo"
 * through backForResult, and the title back view calls Back().
 */
package com.aldator.fund.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.RedeemBankAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.FundAssetBean;
import com.aldator.fund.domain.network.ProductRedeemableBean;

import java.util.ArrayList;

public class FundTradeRedeemBankActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back, title_item_message;
    private ListView mListView;
    private ArrayList<FundAssetBean> mFundAssetBeans;
    private ArrayList<ProductRedeemableBean> mProductRedeemableBeans;
    /**
     * Chooses which of the two list fields is live: setUpView sets it and the item click listener
     * reads it again to pick the bean type.
     */
    private boolean isWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes before super.onCreate, so any view lookup made during
        // super.onCreate finds this layout's views.
        setContentView(R.layout.activity_support_bank);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        mListView = (ListView) findViewById(R.id.support_bank_listview);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText(R.string.title_fund_trade_bank);

        Intent intent = getIntent();
        // With no extra this defaults to false, so the FundAssetBean branch is used.
        isWallet = intent.getBooleanExtra("isWallet", false);

        // The adapter starts empty and is attached at once; rows appear only if one of the
        // branches below hands it data.
        RedeemBankAdapter adapter = new RedeemBankAdapter(this);
        mListView.setAdapter(adapter);

        if(isWallet) {
            // Both branches read the same extra key; only isWallet decides which element type it
            // is cast to.
            mProductRedeemableBeans = (ArrayList<ProductRedeemableBean>) intent.getSerializableExtra("redeem_banks");
            // Only lists with at least one entry are handed to the adapter. A null or empty
            // list is kept in the field but not shown.
            if (mProductRedeemableBeans!=null && mProductRedeemableBeans.size()>0){
                adapter.setProductData(mProductRedeemableBeans, true);
            }
        } else {
            mFundAssetBeans = (ArrayList<FundAssetBean>) intent.getSerializableExtra("redeem_banks");
            if (mFundAssetBeans!=null && mFundAssetBeans.size()>0){
                adapter.setData(mFundAssetBeans, false);
            }
        }
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bundle stays empty when the list is null or the position is past its end.
                // For example, with 2 items and position 2, size() > position is false and nothing
                // is put in.
                Bundle bundle = new Bundle();
                if (!isWallet) {
                    if (mFundAssetBeans != null && mFundAssetBeans.size() > position) {
                        FundAssetBean assetBean = (FundAssetBean) mFundAssetBeans.get(position);
                        bundle.putSerializable("redeem_bankinfo", assetBean);
                    }
                } else {
                    if (mProductRedeemableBeans != null && mProductRedeemableBeans.size() > position) {
                        ProductRedeemableBean redeemableBean = (ProductRedeemableBean) mProductRedeemableBeans.get(position);
                        bundle.putSerializable("redeem_bankinfo", redeemableBean);
                    }
                }

                // Called even with an empty bundle, so the caller must allow "redeem_bankinfo" to
                // be absent.
                backForResult(bundle);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the title back view has an action here, but every click is still passed to the
        // tracker below.
        if (v.getId() == R.id.title_item_back) {
            Back();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
