/*
 * Hosts the fund-manager view for one fund. The fund code is read from the "trade_fund_code" extra
 * and handed to a FundManagerFragment, which is placed in the layout's container. The back button
 * leaves the screen, and every click is reported to the Sensors Data tracker.
 */
package com.aldator.oldpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.fragment.FundManagerFragment;

public class TradeFundManagerActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView title_item_back;
    private TextView title_item_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that any view work done inside the base
        // class's onCreate finds these views.
        setContentView(R.layout.activity_trade_fund_details_manager);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView)this.findViewById(R.id.title_item_back);
        title_item_message = (TextView)this.findViewById(R.id.title_item_message);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText("基金经理");
        Intent item = this.getIntent();
        String fundCode = item.getStringExtra("trade_fund_code");

        // The code and true are passed to FundManagerFragment.create; replace swaps out whatever
        // already sits in fl_container, and commitAllowingStateLoss avoids an exception if the
        // state has already been saved.
        FundManagerFragment fragment = FundManagerFragment.create(fundCode, true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.title_item_back){
            this.Back();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
