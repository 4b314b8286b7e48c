/*
 * Final screen after opening an account, offering to start the risk questionnaire or to skip it.
 * invoke passes a route id in the intent, setUpView reads it back, and both the skip text and the
 * back key call backToActivity, which uses that id to choose which activity to pop back to and
 * which EventBus event, if any, to post first. The start button hands the same route id on to
 * RiskWebActivity.
 */
package com.aldator.fund.trade.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.FundWelfareActivity;
import com.aldator.fund.activity.PersonalCenterActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.doubi.DoubiActivity;
import com.aldator.fund.fof.FoFDetailsActivity;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.plan.SmilePlanActivity;
import com.aldator.fund.trade.activity.MoneyFundDetailsActivity;
import com.aldator.fund.trade.activity.RecommendFundsActivity;
import com.aldator.fund.trade.activity.TradeFundDetailsActivity;
import com.aldator.fund.trade.aip.RankAIPProgramActivity;
import com.aldator.fund.trade.target.TargetDetailsActivity;
import com.aldator.fund.trade.wallet.FundWalletActivity;
import com.aldator.fund.trade.wallet.FundWalletRecruitActivity;

import de.greenrobot.event.EventBus;

public class OpenAccountCompleteActivity extends BaseFragmentActivity implements View.OnClickListener, ScreenAutoTracker {

    /**
     * Intent extra key shared by invoke and setUpView for the route id.
     */
    private static final String ROUTEID = "ROUTEID";

    @BindView(R.id.title_item_back)
    TextView titleItemBack;
    @BindView(R.id.title_item_message)
    TextView titleItemMessage;
    @BindView(R.id.complete_bt_start_risk)
    Button completeBtStartRisk;
    @BindView(R.id.complete_tv_no_risk)
    TextView completeTvNoRisk;

    private int routeId;
    public static void invoke(Activity context, int routeId) {
        Intent intent = new Intent(context, OpenAccountCompleteActivity.class);
        intent.putExtra(ROUTEID, routeId);
        context.startActivity(intent);
        // The slide animation is applied to the calling activity right after it starts this one.
        context.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_open_account_complete);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // The title back view is hidden rather than removed, keeping the title layout but leaving
        // the back key as the only way out through backToActivity.
        titleItemBack.setVisibility(View.INVISIBLE);
        titleItemMessage.setText("1分钟开户");
        // Defaults to 0 when no route id was passed, which backToActivity treats the same as 1 and
        // returns to MainActivity.
        routeId = getIntent().getIntExtra(ROUTEID, 0);
    }

    @Override
    protected void setListener() {
        completeBtStartRisk.setOnClickListener(this);
        completeTvNoRisk.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_bt_start_risk:
                RiskWebActivity.invoke(this, routeId);
                break;
            case R.id.complete_tv_no_risk:
                backToActivity();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled and consumed; repeated back events and every other
        // key return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backToActivity();
            return true;
        }
        return false;
    }

    private void backToActivity() {
        // Route ids 7, 6 and 5 post an integer event to the default EventBus before popping back,
        // and 2 posts one and then calls Back(); every id from 0 through 14 is handled, and any
        // other value does nothing, leaving the user on this screen after pressing back.
        if(routeId == 7) {
            EventBus.getDefault().post(10);
            popAllToActivity(PersonalCenterActivity.class);
        }else if (routeId == 1) {
            popAllToActivity(MainActivity.class);
        } else if (routeId == 3) {
            popAllToActivity(MoneyFundDetailsActivity.class);
        } else if (routeId == 4) {
            popAllToActivity(DoubiActivity.class);
        } else if (routeId == 5) {
            //刷新数据
            EventBus.getDefault().post(18);
            popAllToActivity(SmilePlanActivity.class);
        } else if (routeId == 6) {
            EventBus.getDefault().post(10);
            popAllToActivity(FundWelfareActivity.class);
        } else if (routeId == 8) {
            popAllToActivity(TradeFundDetailsActivity.class);
        } else if (routeId == 9) {
            popAllToActivity(FoFDetailsActivity.class);
        } else if (routeId == 10) {
            popAllToActivity(RecommendFundsActivity.class);
        } else if (routeId == 11) {
            popAllToActivity(RankAIPProgramActivity.class);
        } else if (routeId == 12) {
            popAllToActivity(FundWalletActivity.class);
        } else if (routeId == 13) {
            popAllToActivity(FundWalletRecruitActivity.class);
        } else if (routeId == 14) {
            popAllToActivity(TargetDetailsActivity.class);
        }else if(routeId == 0) {
            popAllToActivity(MainActivity.class);
        } else if (routeId == 2) {
            EventBus.getDefault().post(16);
            Back();
        }
    }

    @Override
    public String getScreenUrl() {
        // Screen identifier reported to the Sensors analytics SDK through ScreenAutoTracker.
        return "jijindou://open_account_finish";
    }
}
