/*
 * Shows one of two purchase input fragments, a single purchase or a fixed investment, inside one
 * container, chosen by two tab TextViews. Each switch goes through changeState: changeBackground
 * first resets both tabs to their unselected look and clears both flags, then the chosen tab is
 * highlighted, its flag is set, and a new fragment replaces the container's contents. The flags
 * make a tap on the tab that is already selected do nothing. setUpView starts with the
 * single-purchase tab.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.fragment.FundFixedInvestmentFragment;
import com.aldator.fund.fragment.FundSimpleFragment;

/***
 * 购买基金
 * 
 *
 */
public class FundActivity extends BaseFragmentActivity implements View.OnClickListener {
	private TextView title_item_back;
	private TextView title_item_message;
	//切换单笔选后金额输入，定投输入
	private TextView fund_tv_purchase,fund_tv_fixed_investment;
	/**
	 * True while the matching tab is selected; only changeState sets them and only
	 * changeBackground clears them.
	 */
	private boolean isClickLeft = false;
	private boolean isClickRight = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fund);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_message = (TextView) findViewById(R.id.title_item_message);
		fund_tv_purchase = (TextView) findViewById(R.id.fund_tv_purchase);
		fund_tv_fixed_investment = (TextView) findViewById(R.id.fund_tv_fixed_investment);
	}

	@Override
	protected void setUpView() {
		changeState(0);
	}

	@Override
	protected void setListener() {
		title_item_back.setOnClickListener(this);
		fund_tv_fixed_investment.setOnClickListener(this);
		fund_tv_purchase.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_item_back:
			Back();
			break;
		case R.id.fund_tv_purchase:
			// Tapping the tab that is already selected does not build a new fragment, so the input
			// already typed there is kept.
			if(!isClickLeft){
				changeState(0); 
			}
			break;
		case R.id.fund_tv_fixed_investment:
			if(!isClickRight){
				changeState(1); 	
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 根据点击更换fragment
	 * @param flag
	 */
	private void changeState(int flag) {
		// Resets both tabs first, so only the case chosen below ends up highlighted and flagged.
		changeBackground();
		// The default title belongs to the single-purchase case; case 1 replaces it.
		String title = getString(R.string.simple_input_message);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		Fragment newFragment = null;
		switch (flag) {
		case 0:
			//显示马上投资fragment
			isClickLeft = true;
			fund_tv_purchase.setBackgroundResource(R.drawable.top_left_option);
			fund_tv_purchase.setTextColor(getResources().getColor(R.color.fund_text_color_ffffff));
			newFragment = new FundSimpleFragment(); 
			break;
		case 1:
			isClickRight = true;
			title = getString(R.string.message_input_fixed_investment);
			//显示定投fragment
			fund_tv_fixed_investment.setBackgroundResource(R.drawable.top_right_option);
			fund_tv_fixed_investment.setTextColor(getResources().getColor(R.color.fund_text_color_ffffff));
			newFragment = new FundFixedInvestmentFragment(); 
			break;
		}
		title_item_message.setText(title);
		// replace is used, so every switch removes the fragments already in the container
		// before the new fragment instance is put in.
		ft.replace(R.id.fund_layout_content, newFragment);
		// commit schedules the replace instead of running it at once.
		ft.commit();
	}
	/***
	 * 更换背景
	 */
	private void changeBackground() {
		// Both flags are cleared here, so a tap on either tab works until changeState sets one of
		// them again.
		isClickLeft = false;
		isClickRight = false;
		fund_tv_purchase.setBackgroundResource(R.drawable.top_left_noption);
		fund_tv_purchase.setTextColor(getResources().getColor(R.color.fund_text_color_da5162));
		fund_tv_fixed_investment.setBackgroundResource(R.drawable.top_right_nooption);
		fund_tv_fixed_investment.setTextColor(getResources().getColor(R.color.fund_text_color_da5162));
	}
}
