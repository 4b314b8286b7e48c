// The maker's own library com.licaigc (written from its callers): the feedback page opened by
// CustService. Built in code (no layout): a title bar, the connection state (never connected here),
// the contact hint and a button that opens the dialler with the service phone number.
package com.licaigc.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustServiceActivity extends Activity {
    static final String EXTRA_TOPIC = "licaigc.cust.topic";
    static final String EXTRA_TITLE = "licaigc.cust.title";
    static final String EXTRA_WELCOME = "licaigc.cust.welcome";
    static final String EXTRA_HINT = "licaigc.cust.hint";
    static final String EXTRA_PHONE = "licaigc.cust.phone";
    static final String EXTRA_CALL_TEXT = "licaigc.cust.call_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String welcome = intent.getStringExtra(EXTRA_WELCOME);
        String hint = intent.getStringExtra(EXTRA_HINT);
        final String phone = intent.getStringExtra(EXTRA_PHONE);
        String callText = intent.getStringExtra(EXTRA_CALL_TEXT);

        int pad = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = text(TextUtils.isEmpty(title) ? "在线客服" : title, 18, 0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        if (!TextUtils.isEmpty(welcome)) {
            root.addView(text(welcome, 15, 0xFF333333));
        }
        TextView state = text(CustService.connected ? "客服已连接" : "在线客服暂时无法连接", 14, 0xFF999999);
        root.addView(state);

        if (!TextUtils.isEmpty(phone)) {
            if (!TextUtils.isEmpty(hint)) {
                root.addView(text(hint, 14, 0xFF666666));
            }
            root.addView(text(phone, 16, 0xFF333333));
            Button call = new Button(this);
            call.setText(TextUtils.isEmpty(callText) ? phone : callText);
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    if (dial.resolveActivity(getPackageManager()) != null) {
                        startActivity(dial);
                    }
                }
            });
            root.addView(call);
        }
        setContentView(root);
    }

    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setPadding(0, dp(8), 0, dp(8));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
