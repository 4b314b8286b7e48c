/*
 * Shows a two-button prompt asking the user to log in: cancel closes it, and confirm starts login
 * through toLogin and then closes it. The window is sized before super.onCreate to span the screen
 * width and wrap its content height. findViewId must run before setUpView and setListener, because
 * both use the three views it looks up.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.LoginRouter;

/**
 * 自定义弹出Dialog
 */
public class ToLoginActivity extends BaseFragmentActivity implements View.OnClickListener {


    private TextView twoButtonDesc;
    private Button twoButtonCancel;
    private Button twoButtonConfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_layout_two_activity);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        twoButtonDesc = (TextView) findViewById(R.id.two_tv_message);
        twoButtonCancel = (Button) findViewById(R.id.two_bt_cancel);
        twoButtonConfirm = (Button) findViewById(R.id.two_bt_sure);
    }

    @Override
    protected void setUpView() {
        twoButtonDesc.setText(R.string.dialog_login_message);
        twoButtonCancel.setText("取消");
        twoButtonConfirm.setText("登录");
    }

    @Override
    protected void setListener() {
        twoButtonCancel.setOnClickListener(this);
        twoButtonConfirm.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.two_bt_cancel:
                finish();
                break;
            case R.id.two_bt_sure:
                // Both router values come from LoginRouter, and finish follows so this prompt is
                // gone once the login flow starts.
                toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                finish();
                break;
        }
        // Runs after the switch, so every click this listener receives is reported to the
        // analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }



}
