/*
 * Shows four record lists stacked in one container and lets the user switch between them with four
 * tab-like text views. setUpView reads the optional "codeStr" extra and adds each fragment with
 * that value in its arguments, then selects the first tab. onClick sends tab taps to changeState,
 * which first resets every tab through changeBackground and then highlights the chosen tab and
 * shows its fragment. The four isClick flags record which tab is selected, so tapping the current
 * tab again does nothing.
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
import com.aldator.fund.fragment.RecordAbonusFragment;
import com.aldator.fund.fragment.RecordFixedFragment;
import com.aldator.fund.fragment.RecordPurchaseFragment;
import com.aldator.fund.fragment.RecordRedeemFragment;

public class RecordActivity extends BaseFragmentActivity implements View.OnClickListener {

	private TextView title_item_back;
	private TextView title_item_message;
	private TextView record_tv_purchase;
	private TextView record_tv_redeem;
	private TextView record_tv_fixd_investment;
	private TextView record_tv_abonus;
	private RecordPurchaseFragment recordPurchaseFragment;
	private RecordRedeemFragment recordRedeemFragment;
	private RecordFixedFragment recordFixedFragment;
	private RecordAbonusFragment recordAbonusFragment;
	private FragmentManager mFragmentMan;

	/**
	 * After changeState runs with 0 to 3, exactly one of these flags is true. Each flag stops
	 * onClick from reapplying its tab when that tab is already selected.
	 */
	private boolean isClickLeft = false;
	private boolean isClickRight = false;
	private boolean isClickFixed = false;
	private boolean isClickAbonus = false;
	private Fragment mContent = null;
	private String codeStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_record);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_message = (TextView) findViewById(R.id.title_item_message);
		record_tv_purchase = (TextView) findViewById(R.id.record_tv_purchase);
		record_tv_redeem = (TextView) findViewById(R.id.record_tv_redeem);
		record_tv_fixd_investment = (TextView) findViewById(R.id.record_tv_fixd_investment);
		record_tv_abonus = (TextView) findViewById(R.id.record_tv_abonus);

	}

	@Override
	protected void setUpView() {
		String title = getString(R.string.user_record_message);
		title_item_message.setText(title);
		
		// Must be read before the addFragment calls below, because addFragment copies it into each
		// fragment's arguments. When the extra is absent, the fragments get an empty Bundle.
		codeStr = this.getIntent().getStringExtra("codeStr");
		
		mFragmentMan = getSupportFragmentManager();
		recordPurchaseFragment = new RecordPurchaseFragment();
		recordRedeemFragment = new RecordRedeemFragment();
		recordFixedFragment = new RecordFixedFragment();
		recordAbonusFragment = new RecordAbonusFragment();
		// All four fragments go into the same record_layout_content container in separate
		// transactions. changeState(0) runs afterwards to leave the purchase list selected.
		addFragment(recordPurchaseFragment);
		addFragment(recordRedeemFragment);
		addFragment(recordFixedFragment);
		addFragment(recordAbonusFragment);
		
		changeState(0);
	}
	
	private void addFragment(Fragment newFragment){
		FragmentTransaction transaction = mFragmentMan.beginTransaction();
		Bundle bundle = new Bundle();
		if(codeStr != null){
			bundle.putSerializable("codeStr", codeStr);
		}
		// Arguments are attached while the fragment is not yet added, because setArguments is
		// refused on a fragment whose state has already been saved.
		newFragment.setArguments(bundle);
		if (!newFragment.isAdded() && newFragment != null) {
			
			transaction.add(R.id.record_layout_content, newFragment);

			// Commits even if the activity's state has already been saved, so the add may be lost
			// on restore instead of throwing IllegalStateException.
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	protected void setListener() {
		title_item_back.setOnClickListener(this);
		record_tv_redeem.setOnClickListener(this);
		record_tv_purchase.setOnClickListener(this);
		record_tv_fixd_investment.setOnClickListener(this);
		record_tv_abonus.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_item_back:
			Back();
			break;
		case R.id.record_tv_purchase:
			// For example, with purchase selected, tapping redeem finds isClickRight false and
			// calls changeState(1). Tapping redeem again finds it true and skips the transaction.
			if (!isClickLeft) 
				changeState(0);
			
			break;
		case R.id.record_tv_redeem:
			if (!isClickRight) 
				changeState(1);
			
			break;
		case R.id.record_tv_fixd_investment:
			if (!isClickFixed) 
				changeState(2);
			
			break;
		case R.id.record_tv_abonus:
			if (!isClickAbonus) 
				changeState(3);
			
			break;

		default:
			break;
		}

	}

	private void changeState(int state) {
		// Clears all four flags and restyles every tab as unselected before the chosen one is
		// highlighted. For a state outside 0 to 3, the default branch leaves every tab unselected
		// and commits nothing.
		changeBackground();
		FragmentTransaction transaction = mFragmentMan.beginTransaction();
		
		switch (state) {
		case 0:
			isClickLeft = true;
			record_tv_purchase.setBackgroundResource(R.drawable.top_left_option);
			record_tv_purchase.setTextColor(getResources().getColor( R.color.fund_text_color_ffffff));

			transaction.show(recordPurchaseFragment).hide(recordRedeemFragment)
					.hide(recordFixedFragment).hide(recordAbonusFragment).commitAllowingStateLoss();
			break;
		case 1:
			isClickRight = true;
			record_tv_redeem.setBackgroundResource( R.drawable.top_middle_option);
			record_tv_redeem.setTextColor(getResources().getColor( R.color.fund_text_color_ffffff));

			transaction.show(recordRedeemFragment)
					.hide(recordFixedFragment).hide(recordAbonusFragment).commitAllowingStateLoss();
			break;
		case 2:
			isClickFixed = true;
			record_tv_fixd_investment.setBackgroundResource( R.drawable.top_middle_option);
			record_tv_fixd_investment.setTextColor(getResources().getColor( R.color.fund_text_color_ffffff));

			transaction.show(recordFixedFragment).hide(recordAbonusFragment).commitAllowingStateLoss();
			break;
		case 3:
			isClickAbonus = true;
			record_tv_abonus.setBackgroundResource( R.drawable.top_right_option);
			record_tv_abonus.setTextColor(getResources().getColor( R.color.fund_text_color_ffffff));

			transaction.show(recordAbonusFragment).commitAllowingStateLoss();
			break;

		default:
			break;
		}
	}

	/**
	 * Sets every tab back to its unselected drawable and colour. changeState relies on this so
	 * that only the tab it styles afterwards looks selected.
	 */
	private void changeBackground() {
		isClickLeft = false;
		isClickRight = false;
		isClickFixed = false;
		isClickAbonus = false;
		
		record_tv_purchase.setBackgroundResource(R.drawable.top_left_noption);
		record_tv_purchase.setTextColor(getResources().getColor(R.color.fund_text_color_da5162));
		record_tv_redeem.setBackgroundResource(R.drawable.top_middle_nooption);
		record_tv_redeem.setTextColor(getResources().getColor(R.color.fund_text_color_da5162));
		record_tv_fixd_investment.setBackgroundResource(R.drawable.top_middle_nooption);
		record_tv_fixd_investment.setTextColor(getResources().getColor(R.color.fund_text_color_da5162));
		record_tv_abonus.setBackgroundResource(R.drawable.top_right_nooption);
		record_tv_abonus.setTextColor(getResources().getColor(R.color.fund_text_color_da5162));

	}
}
