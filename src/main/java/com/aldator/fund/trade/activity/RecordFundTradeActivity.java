/*
 * Shows a fund trade record screen: a title bar plus tabs linked to a ViewPager of record pages.
 * Views are filled through ButterKnife in findViewId. setUpView reads the product code and order
 * source from the launching intent, turning a missing extra into "", and hands both to
 * TradeRecordAdapter before attaching it to the pager.
 */
package com.aldator.fund.trade.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.TradeRecordAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.utils.DispatchUtils;

public class RecordFundTradeActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Fields are package-private rather than private because the binder class in this package
     * assigns them directly.
     */
    @BindView(R.id.title_item_back)
    TextView mTitleBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;
    @BindView(R.id.trade_record_tabs)
    TabLayout mRecordTabs;
    @BindView(R.id.trade_record_viewpager)
    ViewPager mRecordViewPager;

    private String productCodeStr;//产品编码
    private String fromCode;//订单来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before super.onCreate so the views exist when ButterKnife.bind
        // looks them up.
        setContentView(R.layout.activity_record_trade);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        String tradeRecordTitle = getString(R.string.title_record_2);
        mTitleMessageTv.setText(tradeRecordTitle);

        productCodeStr = getIntent().getStringExtra(DispatchUtils.PARAM_PRODUCT_CODE);
        // Missing extras become "" so the adapter never receives null for either code.
        if (productCodeStr == null)
            productCodeStr = "";
        fromCode = getIntent().getStringExtra(DispatchUtils.PARAM_FROM_CODE);
        if (fromCode == null)
            fromCode = "";
        TradeRecordAdapter pagerAdapter = new TradeRecordAdapter(getSupportFragmentManager());
        pagerAdapter.setProductCode(productCodeStr);
        pagerAdapter.setFromCode(fromCode);
        mRecordViewPager.setAdapter(pagerAdapter);
        // This comes after setAdapter so the tabs are built from the adapter's pages.
        mRecordTabs.setupWithViewPager(mRecordViewPager);
    }

    @Override
    protected void setListener() {
        mTitleBackTv.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_item_back){
            Back();
        }
        // The analytics call sits outside the if, so every click is tracked, not only the back
        // button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
