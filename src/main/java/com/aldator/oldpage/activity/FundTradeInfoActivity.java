/*
 * Shows fund information as tabbed pages for one fund. The fund code and the starting tab index
 * come from the launching Intent, and the code goes to a FundTradeInfoAdapter that backs a
 * ViewPager linked to the TabLayout. ButterKnife fills the view fields in findViewId, and
 * setUpView and setListener use those fields, so findViewId has to run first.
 */
package com.aldator.oldpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.R2;
import com.aldator.oldpage.adapter.FundTradeInfoAdapter;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.utils.DispatchUtils;

public class FundTradeInfoActivity extends BaseFragmentActivity implements View.OnClickListener{
	@BindView(R2.id.title_item_back)
	TextView mTitleBackTv;
	@BindView(R2.id.title_item_message)
	TextView mTitleMessageTv;
	@BindView(R2.id.trade_record_tabs)
	TabLayout mTabLayout; //tab标签
	@BindView(R2.id.trade_record_viewpager)
	ViewPager mViewPager;
	private String productCodeStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView comes before super.onCreate, so the base class finds these views if it
		// uses the layout during its own onCreate.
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
		Intent intent = getIntent();
		productCodeStr = intent.getStringExtra(DispatchUtils.PARAM_FUND_CODE);
		// Index of the tab to open first. It is 0, the first tab, when the caller sets no
		// CURRENTITEM extra.
		int currentItem = intent.getIntExtra("CURRENTITEM",0);
		// A missing fund code becomes an empty string, so the adapter never receives null.
		if (productCodeStr == null){
			productCodeStr = "";
		}
		FundTradeInfoAdapter adapter = new FundTradeInfoAdapter(getSupportFragmentManager());
		adapter.setProductCode(productCodeStr);
		mViewPager.setAdapter(adapter);
		// setupWithViewPager builds the tabs from the adapter, so it has to follow setAdapter.
		mTabLayout.setupWithViewPager(mViewPager);
		mViewPager.setCurrentItem(currentItem);
		mTabLayout.getTabAt(currentItem).select();
	}

	@Override
	protected void setListener() {
		mTitleBackTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_item_back){
			Back();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
