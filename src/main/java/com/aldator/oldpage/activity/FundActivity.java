/*
 * Hosts three record-entry tabs, purchase (0), fixed investment (1) and simple entry (2), and
 * swaps the content fragment to match. The starting tab comes from the is_fixed intent extra, 0
 * when absent. A click on a tab that is not already selected calls changeState. changeState first
 * resets all three tabs to their unselected look and flags, then marks the chosen one, sets its
 * hint text and puts in a new fragment.
 */
package com.aldator.oldpage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.fragment.FundFixedInvestmentFragment;
import com.aldator.oldpage.fragment.FundPurchaseFragment;
import com.aldator.oldpage.fragment.FundSimpleFragment;

public class FundActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back, title_item_message, fund_tv_purchase, fund_tv_add, fund_tv_fixed_investment;
    /**
     * After changeState only the selected tab's flag is true; onClick uses it to ignore taps on
     * the tab already shown, so its fragment is not rebuilt.
     */
    private boolean isClickLeft = false, isClickMiddle = false, isClickRight = false;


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
        fund_tv_add = (TextView) findViewById(R.id.fund_tv_add);
        fund_tv_fixed_investment = (TextView) findViewById(R.id.fund_tv_fixed_investment);
    }

    @Override
    protected void setUpView() {
        // is_fixed picks the first tab: 1 opens fixed investment, 2 simple entry, and a missing
        // extra or 0 gives purchase.
        int is_fixed = getIntent().getIntExtra("is_fixed", 0);
        changeState(is_fixed);
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        fund_tv_fixed_investment.setOnClickListener(this);
        fund_tv_purchase.setOnClickListener(this);
        fund_tv_add.setOnClickListener(this);
    }

    @Override
    protected String getPageTitle() {
        return "添加记账";
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A tap on the tab already selected changes nothing, but every click is still tracked
        // below.
        if (viewId == R.id.title_item_back) {
                Back();
        } else if (viewId == R.id.fund_tv_purchase) {
                if (!isClickLeft) {
                    changeState(0);
                }
        } else if (viewId == R.id.fund_tv_fixed_investment) {
                if (!isClickMiddle) {
                    changeState(1);
                }
        } else if (viewId == R.id.fund_tv_add) {
                if (!isClickRight) {
                    changeState(2);
                }


        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 0：申购，1：定投，2：简单记账
     */
    private void changeState(int state) {
        // The reset comes first so that, for states 0 to 2, exactly one tab ends up highlighted
        // and flagged.
        changeBackground();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String message = "";
        BaseFragment fragment = null;
        switch (state) {
            case 0:
                isClickLeft = true;
                // Example: state 0 sets isClickLeft, the purchase hint, the selected left drawable
                // with color_ffffff text and a new FundPurchaseFragment.
                message = getString(R.string.message_add_purchase);
                fund_tv_purchase.setBackgroundResource(R.drawable.top_left_option);
                fund_tv_purchase.setTextColor(getResources().getColor(R.color.color_ffffff));
                fragment = new FundPurchaseFragment();
                break;
            case 1:
                isClickMiddle = true;
                message = getString(R.string.message_input_fixed_investment);
                fund_tv_fixed_investment.setBackgroundResource(R.drawable.top_middle_option);
                fund_tv_fixed_investment.setTextColor(getResources().getColor(R.color.color_ffffff));
                fragment = new FundFixedInvestmentFragment();
                break;
            case 2:
                isClickRight = true;
                message = getString(R.string.simple_input_message);
                fund_tv_add.setBackgroundResource(R.drawable.top_right_option);
                fund_tv_add.setTextColor(getResources().getColor(R.color.color_ffffff));
                fragment = new FundSimpleFragment();
                break;

        }

        title_item_message.setText(message);
        // Each switch replaces the fragment in fund_layout_content with a new instance.
        fragmentTransaction.replace(R.id.fund_layout_content, fragment);
        fragmentTransaction.commit();
    }

    private void changeBackground() {
        // Returns every tab to its unselected drawable with color_da5162 text and clears all three
        // flags.
        isClickLeft = false;
        isClickMiddle = false;
        isClickRight = false;
        fund_tv_purchase.setBackgroundResource(R.drawable.top_left_noption);
        fund_tv_purchase.setTextColor(getResources().getColor(R.color.color_da5162));
        fund_tv_fixed_investment.setBackgroundResource(R.drawable.top_middle_nooption);
        fund_tv_fixed_investment.setTextColor(getResources().getColor(R.color.color_da5162));
        fund_tv_add.setBackgroundResource(R.drawable.top_right_nooption);
        fund_tv_add.setTextColor(getResources().getColor(R.color.color_da5162));
    }
}
