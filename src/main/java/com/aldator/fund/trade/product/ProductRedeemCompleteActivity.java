/*
 * Shows the result of a redemption: the redeemed product entries passed in through the intent,
 * listed between a fixed header and a footer with a complete button. The back arrow is hidden, and
 * both the complete button and the hardware back key go through close, which posts the integer 26
 * on the default EventBus and then returns to MainActivity through popAllToActivity.
 */
package com.aldator.fund.trade.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.PlanRedeemCompleteAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ProductRedeemableBean;
import com.aldator.fund.main.activity.MainActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ProductRedeemCompleteActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title_item_back) TextView mTitleBackTv;
    @BindView(R.id.title_item_message) TextView mTitleMessageTv;
    @BindView(R.id.plan_redeem_recyclerview) RecyclerView mSubFundsRv;

    /**
     * Intent extra key shared by invoke and setUpView for the redeemed list.
     */
    private static final String FUNDASSETS = "FUNDASSETS";
    private ArrayList<ProductRedeemableBean> mProductRedeemableBeans;

    private PlanRedeemCompleteAdapter mPlanRedeemCompleteAdapter;

    private Button mCompleteBt;

    /**
     * The list travels as a Serializable extra, which setUpView casts back to an ArrayList.
     */
    public static void invoke(Activity activity, ArrayList<ProductRedeemableBean> list) {
        Intent intent = new Intent(activity, ProductRedeemCompleteActivity.class);
        intent.putExtra(FUNDASSETS, list);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reuses the redeem screen's layout; only the adapter, header and footer differ.
        setContentView(R.layout.activity_plan_redeem);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSubFundsRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mPlanRedeemCompleteAdapter = new PlanRedeemCompleteAdapter(this);
        mSubFundsRv.setAdapter(mPlanRedeemCompleteAdapter);
        // Header and footer are inflated with the list as parent but not attached, then handed to
        // the adapter.
        setHeaderView(mSubFundsRv);
        setFooterView(mSubFundsRv);
    }

    private void setHeaderView(RecyclerView recyclerView){
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_plan_redeem_header_complete, recyclerView, false);

        mPlanRedeemCompleteAdapter.setHeaderView(headerView);
    }

    private void setFooterView(RecyclerView recyclerView){
        View footerView = LayoutInflater.from(this).inflate(R.layout.activity_plan_redeem_footer_complete, recyclerView, false);
        // The complete button lives in the footer, so it is null until this lookup runs.
        mCompleteBt = (Button) footerView.findViewById(R.id.smile_pc_complete_bt_complete);
        mPlanRedeemCompleteAdapter.setFooterView(footerView);
    }

    @Override
    protected void setUpView() {
        // The back arrow is hidden, so leaving the screen goes through close.
        mTitleBackTv.setVisibility(View.GONE);
        mTitleMessageTv.setText("交易详情");

        // Unchecked cast of the Serializable extra; a missing extra passes null to the adapter.
        mProductRedeemableBeans = (ArrayList<ProductRedeemableBean>) getIntent().getSerializableExtra(FUNDASSETS);
        mPlanRedeemCompleteAdapter.setData(mProductRedeemableBeans);
    }

    @Override
    protected void setListener() {
        mCompleteBt.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the complete button is registered, yet the id is still checked; every click is
        // reported to analytics.
        if(v.getId() == R.id.smile_pc_complete_bt_complete)
            close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void close() {
        EventBus.getDefault().post(26);
        popAllToActivity(MainActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true so the default finish does not run; the user leaves
        // through close like the complete button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
