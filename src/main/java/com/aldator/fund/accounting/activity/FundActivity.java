/*
 * Hosts three bookkeeping entry screens as tabs, purchase, fixed investment and a simple entry,
 * each shown by replacing the fragment in fund_layout_content. The tab opened first comes from the
 * "is_fixed" intent extra. changeState resets all three tab styles and flags through
 * changeBackground, then marks the chosen tab, sets the title and commits a new fragment; the
 * flags let onClick skip a tap on the tab already showing.
 */
package com.aldator.fund.accounting.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.accounting.fragment.FundFixedInvestmentFragment;
import com.aldator.oldpage.fragment.FundPurchaseFragment;
import com.aldator.oldpage.fragment.FundSimpleFragment;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.BaseFragmentActivity;

public class FundActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back;
    private TextView title_item_message;

    private TextView fund_tv_add;
    private TextView fund_tv_purchase;
    private TextView fund_tv_fixed_investment;
    /**
     * After changeState runs with 0, 1 or 2, exactly one of these three flags is true, marking the
     * tab whose fragment is on screen.
     */
    private boolean isClickLeft = false;
    private boolean isClickMiddle = false;
    private boolean isClickRight = false;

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
        // 0 opens purchase, 1 fixed investment and 2 the simple entry; a missing extra yields 0
        // and opens purchase.
        int isFixed = getIntent().getIntExtra("is_fixed", 0);
        changeState(isFixed);
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        fund_tv_fixed_investment.setOnClickListener(this);
        fund_tv_purchase.setOnClickListener(this);
        fund_tv_add.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the content view exists when the base class's
        // creation logic runs.
        setContentView(R.layout.activity_fund);
        super.onCreate(savedInstanceState);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.fund_tv_purchase:
                // Tapping the tab already selected does nothing, so the fragment showing is not
                // replaced by a fresh one.
                if (!isClickLeft) {
                    changeState(0);
                }
                break;
            case R.id.fund_tv_fixed_investment:
                if (!isClickMiddle) {
                    changeState(1);
                }
                break;
            case R.id.fund_tv_add:
                if (!isClickRight) {
                    changeState(2);
                }
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void changeState(int flag) {
        // Resetting all tabs first means only the matching case below restyles a tab, so the
        // previous selection does not stay highlighted.
        changeBackground();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each case creates a new fragment instance, so switching back to a tab starts it fresh
        // rather than restoring its earlier state.
        BaseFragment baseFragment = null;
        String message = "";
        switch (flag) {
            case 0:
                isClickLeft = true;
                message = getString(R.string.message_add_purchase);
                baseFragment = new FundPurchaseFragment();
                fund_tv_purchase.setBackgroundResource(R.drawable.top_left_option);
                fund_tv_purchase.setTextColor(this.getResources().getColor(R.color.color_ffffff));
                break;
            case 1:
                isClickMiddle = true;
                message = getString(R.string.message_input_fixed_investment);
                baseFragment = new FundFixedInvestmentFragment();
                fund_tv_fixed_investment.setBackgroundResource(R.drawable.top_middle_option);
                fund_tv_fixed_investment.setTextColor(this.getResources().getColor(R.color.color_ffffff));
                break;
            case 2:
                isClickRight = true;
                message = getString(R.string.simple_input_message);
                baseFragment = new FundSimpleFragment();
                fund_tv_add.setBackgroundResource(R.drawable.top_right_option);
                fund_tv_add.setTextColor(this.getResources().getColor(R.color.color_ffffff));
                break;
        }
        title_item_message.setText(message);
        // replace removes whatever fragment the container held and shows the new one; the
        // transaction is committed without being added to the back stack.
        fragmentTransaction.replace(R.id.fund_layout_content, baseFragment);
        fragmentTransaction.commit();
    }

    /**
     * Clears every selection flag and gives all three tabs their unselected drawable and
     * color_da5162 text, ready for changeState to highlight one.
     */
    private void changeBackground() {
        isClickLeft = false;
        isClickMiddle = false;
        isClickRight = false;
        fund_tv_purchase.setBackgroundResource(R.drawable.top_left_noption);
        fund_tv_purchase.setTextColor(this.getResources().getColor(R.color.color_da5162));
        fund_tv_fixed_investment.setBackgroundResource(R.drawable.top_middle_nooption);
        fund_tv_fixed_investment.setTextColor(this.getResources().getColor(R.color.color_da5162));
        fund_tv_add.setBackgroundResource(R.drawable.top_right_nooption);
        fund_tv_add.setTextColor(this.getResources().getColor(R.color.color_da5162));
    }

    @Override
    protected String getPageTitle() {
        return "添加记账";
    }
}
