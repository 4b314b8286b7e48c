/*
 * Shows the static Contact Us page with a title and a back button; the back button is the only
 * click acted on, and each click is then recorded by the analytics helper.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;

/**
 * 联系我们
 */
public class AboutContactActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back;
    private TextView title_item_message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the views are there for the base class's
        // setup hooks.
        setContentView(R.layout.activity_about_contact);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText(getString(R.string.message_about_contact));
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
    }
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Ids without a case fall through to tracking only.
        switch(v.getId())
        {
            case R.id.title_item_back:
                Back();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
