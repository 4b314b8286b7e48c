/*
 * Shows the result of a submitted trade and then sends the user back to a screen chosen by a route
 * id. It is opened by invoke for an amount-based request or by invokeTransfer for a fund-to-fund
 * transfer; both put their values in the intent, and setUpView reads them back, using the ISTRANS
 * flag to pick which branch fills the money and item rows. The Complete button and the hardware
 * back key both end in close, which picks the destination from routeId.
 */
package com.aldator.fund.trade.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.MessageCenterActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.trade.activity.MoneyFundDetailsActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import de.greenrobot.event.EventBus;

public class ProductPurchaseCompleteActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.title_item_close)
    TextView mCloseTv;
    @BindView(R.id.trade_complete_bt_complete)
    Button mCompleteBt;
    @BindView(R.id.trade_complete_tv_money)
    TextView mMoneyTv;
    @BindView(R.id.trade_complete_tv_money_unit)
    TextView mMoneyUnitTv;
    @BindView(R.id.trade_complete_tv_name)
    TextView mNameTv;
    @BindView(R.id.trade_complete_tv_target)
    TextView mTargetTv;
    @BindView(R.id.trade_complete_tv_item)
    TextView mItemTv;
    @BindView(R.id.trade_complete_ll_transfer)
    LinearLayout mTransferItemLl;
    @BindView(R.id.trade_record_details_rl_payment)
    RelativeLayout mPaymentRl;
    @BindView(R.id.trade_record_details_tv_name_payment)
    TextView mPaymentNameTv;
    @BindView(R.id.trade_record_details_tv_time_apply)
    TextView mApplyDateTv;
    @BindView(R.id.trade_record_details_tv_name_confirm)
    TextView mConfirmNameTv;
    /**
     * Read from the intent in setUpView and used only by close to choose where to return.
     */
    private int routeId;
    private static final String NAME = "name";
    private static final String ROUTEID = "routeid";
    private static final String APPLYTIME = "applytime";
    private static final String ITEMTEXT = "itemtext";
    private static final String APPLYMONEY = "applymoney";
    private static final String PROGRESS = "PROGRESS";
    private static final String FUND = "FUND";
    private static final String TARGETFUND = "TARGETFUND";
    /**
     * Set only by invokeTransfer; its absence reads as false, which selects the amount branch.
     */
    private static final String ISTRANS = "ISTRANS";

    /**
     * Does not set ISTRANS, so the screen it opens always takes the amount branch of setUpView.
     */
    public static void invoke(Activity activity, String name, String applyTime, String itemText, String progress, String applyMoney, int routeId) {
        Intent intent = new Intent(activity, ProductPurchaseCompleteActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra(ROUTEID, routeId);
        intent.putExtra(APPLYTIME, applyTime);
        intent.putExtra(ITEMTEXT, itemText);
        intent.putExtra(APPLYMONEY, applyMoney);
        intent.putExtra(PROGRESS, progress);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    /**
     * Puts no ITEMTEXT or APPLYMONEY; when isTrans is true the FUND text is shown in the money row
     * instead.
     */
    public static void invokeTransfer(Activity activity, String name, String applyTime, String progress, String fund, String targetFund, int routeId, boolean isTrans) {
        Intent intent = new Intent(activity, ProductPurchaseCompleteActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra(ROUTEID, routeId);
        intent.putExtra(APPLYTIME, applyTime);
        intent.putExtra(FUND, fund);
        intent.putExtra(TARGETFUND, targetFund);
        intent.putExtra(PROGRESS, progress);
        intent.putExtra(ISTRANS, isTrans);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trade_complete);
        // The layout is set before super.onCreate, so any view lookup made during the base class's
        // onCreate finds the inflated views.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.message_details_record);
        // The title back and close buttons are hidden, leaving the Complete button and the back
        // key as the ways out, both through close.
        mCloseTv.setVisibility(View.GONE);
        mBackTv.setVisibility(View.GONE);
        Intent intent = getIntent();
        mNameTv.setText(intent.getStringExtra(NAME));
        mPaymentRl.setVisibility(View.VISIBLE);
        // The stored apply time goes through DateUtil.getTimeForISO8601 before display.
        mApplyDateTv.setText(DateUtil.getTimeForISO8601(intent.getStringExtra(APPLYTIME)));
        mConfirmNameTv.setText("确认");
        // A missing route id reads as 0, which close handles like 1 and 2.
        routeId = intent.getIntExtra(ROUTEID, 0);
        mPaymentNameTv.setText(intent.getStringExtra(PROGRESS));
        // Transfer branch: the money row shows the FUND text with no unit, the target fund fills
        // the transfer row, and the neutral color is used.
        if (intent.getBooleanExtra(ISTRANS, false)) {
            mTargetTv.setText(intent.getStringExtra(TARGETFUND));
            mTransferItemLl.setVisibility(View.VISIBLE);
            mItemTv.setText("转出基金");
            mMoneyUnitTv.setText("");
            mMoneyTv.setText(intent.getStringExtra(FUND));
            mMoneyTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        } else {
            mMoneyTv.setTextColor(getResources().getColor(R.color.color_da5162));
            mTransferItemLl.setVisibility(View.GONE);
            mItemTv.setText(intent.getStringExtra(ITEMTEXT));
            mMoneyUnitTv.setText("元");
            // The amount string is formatted by NumberUtil.numberFormat and shown with the 元 unit
            // in the highlight color.
            mMoneyTv.setText(NumberUtil.numberFormat(intent.getStringExtra(APPLYMONEY)));
        }
    }

    @Override
    protected void setListener() {
        mCompleteBt.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trade_complete_bt_complete:
                close();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void close() {
        // Routes 0, 1 and 2 post the integer 24 on the default EventBus before popping back to
        // MainActivity; 6 and 7 pop to their own screens without posting, and any other value does
        // nothing, leaving this screen open.
        if (routeId == 0) {
            EventBus.getDefault().post(24);
            popAllToActivity(MainActivity.class);
        } else if (routeId == 1) {
            EventBus.getDefault().post(24);
            popAllToActivity(MainActivity.class);
        } else if (routeId == 2) {
            EventBus.getDefault().post(24);
            popAllToActivity(MainActivity.class);
        } else if (routeId == 6) {
            popAllToActivity(MessageCenterActivity.class);
        } else if (routeId == 7) {
            popAllToActivity(MoneyFundDetailsActivity.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            // Returning true consumes the back key, so the default back handling does not run and
            // close decides where to go; other keys go to the default handling.
            return  true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
