/*
 * Shows the first step of replacing a bound bank card. setUpView reads the card passed under the
 * "bank_sub" extra and sets the title. On submit, onClick forwards that same card, under the same
 * key, to BankCardSubActivity, while the back control calls Back().
 */
package com.aldator.fund.bankcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.BankCardBean;

public class BankCardDisplaceActivity extends BaseFragmentActivity implements View.OnClickListener{
    private TextView title_item_back, title_item_message;
    private BankCardBean mBankCardBean ;
    private Button sub_card_bt_submit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bankcard_displace);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        sub_card_bt_submit = (Button) findViewById(R.id.sub_card_bt_submit);
    }

    @Override
    protected void setUpView() {
        // The value is null when the extra is absent, and the screen still opens; only the
        // forwarding in onClick depends on it.
        mBankCardBean = (BankCardBean) getIntent().getSerializableExtra("bank_sub");
        title_item_message.setText(getString(R.string.title_displace_bankcard));

    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        sub_card_bt_submit.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.title_item_back:
                Back();
                break;
            case R.id.sub_card_bt_submit:
                Bundle bundle = new Bundle();
                // Only a non-null card is put, so the next screen receives no "bank_sub" key at
                // all rather than a null value, and its own null check skips the bank fields.
                if (mBankCardBean != null){
                    bundle.putSerializable("bank_sub",mBankCardBean);
                }
                toIntent(BankCardSubActivity.class,bundle);
                break;

        }
    }
}
