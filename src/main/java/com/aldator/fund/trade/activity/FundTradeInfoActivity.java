/*
 * Shows a fund's trade information as tabbed pages under a title bar with a back button. The fund
 * code and starting tab come from the launching intent; the code is handed to the pager adapter,
 * and the TabLayout is tied to the ViewPager so tabs and pages move together. Work is split across
 * base-class hooks: findViewId binds views, setUpView fills them, setListener wires the back
 * button.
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
import com.aldator.fund.adapter.FundTradeInfoAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.utils.DispatchUtils;

public class FundTradeInfoActivity extends BaseFragmentActivity implements View.OnClickListener{
    @BindView(R.id.title_item_back)
    TextView mTitleBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;
    @BindView(R.id.trade_record_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.trade_record_viewpager)
    ViewPager mViewPager;
    private String productCodeStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist before the base class runs;
        // ButterKnife.bind needs them in place.
        setContentView(R.layout.activity_record_trade);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleMessageTv.setText("基金信息");
        productCodeStr = getIntent().getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        // Index of the page to open first; absent means 0, the first tab.
        int currentItem = getIntent().getIntExtra("CURRENTITEM",0);
        // A missing fund code becomes an empty string, so the adapter never receives null.
        if(productCodeStr == null){
            productCodeStr = "";
        }
        FundTradeInfoAdapter adapter = new FundTradeInfoAdapter(getSupportFragmentManager());
        adapter.setProductCode(productCodeStr);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(currentItem);
        // Selects the matching tab as well, so the tab strip and the page agree; for example
        // CURRENTITEM 1 opens and highlights the second tab.
        mTabLayout.getTabAt(currentItem).select();
    }

    @Override
    protected void setListener() {
        mTitleBackTv.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_item_back:
                Back();
                break;
        }
        // Every click is reported to the analytics helper, not just the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
