/*
 * Shows the confirmation page after a points exchange, with the exchanged amount passed in by the
 * caller. The page then offers two exits: the back button, or a button that opens the welfare
 * page. `invoke` puts the amount into the Intent under "money_count", and `setUpView` reads it
 * back under that same key.
 */
package com.aldator.fund.doubi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.FundWelfareActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.service.AccountService;

/**
 * 兑换完成
 */
public class ExchangeCompleteActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back;
    private TextView title_item_message;
    private Button exchange_bt_see;
    private TextView exchange_tv_count;

    /**
     * Callers should start the page through this method, so the amount is stored under the key
     * that `setUpView` reads and the slide-in animation is applied.
     */
    public static void invoke(Activity fromActivity, String money) {
        Bundle mBundle = new Bundle();
        mBundle.putString("money_count", money);
        Intent intent = new Intent(fromActivity, ExchangeCompleteActivity.class);
        intent.putExtras(mBundle);
        fromActivity.startActivity(intent);
        fromActivity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before `super.onCreate`, so the views already exist when the base
        // class's `onCreate` runs.
        setContentView(R.layout.activity_exchange_complete);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        exchange_bt_see = (Button) findViewById(R.id.exchange_bt_see);
        exchange_tv_count = (TextView) findViewById(R.id.exchange_tv_count);

    }

    @Override
    protected void setUpView() {
        String exchange_money = getIntent().getStringExtra("money_count");
        title_item_message.setText("积分兑换");
        // The amount string is shown as passed in, with no number formatting, followed by the
        // fixed suffix.
        exchange_tv_count.setText(exchange_money+"已躺在福利中心");
    }

    @Override
    protected void setListener() {
        exchange_bt_see.setOnClickListener(this);
        title_item_back.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.exchange_bt_see) {
            // This page is finished before the welfare page starts, so pressing back from the
            // welfare page does not come back to this confirmation.
            finish();
            FundWelfareActivity.invoke(this, AccountService.getOpenAccount());

        } else if (i == R.id.title_item_back) {
            Back();
        }
        // Every click is reported to the analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
