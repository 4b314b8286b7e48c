/*
 * Shows four record lists (purchase, redeem, fixed investment and RecordAbonusFragment) as tabs
 * that share one container and are switched by four header TextViews. setUpView reads the optional
 * "codeStr" extra, creates each fragment, passes the code to it as an argument, adds all four to
 * R.id.record_layout_content and then selects tab 0. Each tab click goes through onClick to
 * changeState, which first resets every tab through changeBackground and then highlights one tab
 * and shows its fragment. The four isClick flags record which tab is current, so tapping that tab
 * again does nothing. findViewId must run before setUpView and setListener, because both use the
 * views it looks up.
 */
package com.aldator.fund.accounting.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.fragment.RecordAbonusFragment;
import com.aldator.fund.accounting.fragment.RecordFixedFragment;
import com.aldator.fund.accounting.fragment.RecordPurchaseFragment;
import com.aldator.fund.accounting.fragment.RecordRedeemFragment;
import com.aldator.fund.base.BaseFragmentActivity;

public class RecordActivity extends BaseFragmentActivity implements View.OnClickListener{
    private TextView record_tv_purchase;
    private TextView record_tv_redeem;
    private TextView record_tv_abonus;
    private TextView title_item_back;
    private TextView record_tv_fixd_investment;
    private TextView title_item_message;

    /**
     * After changeState runs with a state from 0 to 3, only the flag for that tab is true, because
     * changeBackground clears all four flags first.
     */
    private boolean isClickLeft = false;
    private boolean isClickRight = false;
    private boolean isClickFixed = false;
    private boolean isClickAbonus = false;
    private Fragment mContent = null;

    private RecordPurchaseFragment recordPurchaseFragment;
    private RecordRedeemFragment recordRedeemFragment;
    private RecordFixedFragment recordFixedFragment;
    private RecordAbonusFragment recordAbonusFragment;
    private FragmentManager mFragmentMan;
    /**
     * Value of the optional "codeStr" intent extra. When it is null, each fragment is still given
     * an argument bundle, but the bundle is empty.
     */
    private String codeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void findViewId() {
        title_item_back = (TextView)findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);

        record_tv_purchase = (TextView) findViewById(R.id.record_tv_purchase);
        record_tv_redeem = (TextView) findViewById(R.id.record_tv_redeem);
        record_tv_fixd_investment = (TextView)findViewById(R.id.record_tv_fixd_investment);
        record_tv_abonus = (TextView)findViewById(R.id.record_tv_abonus);
    }

    @Override
    protected void setUpView() {
        String title = getString(R.string.message_record_title);
        title_item_message.setText(title);
        // This must be read before the addFragment calls below, because addFragment copies codeStr
        // into each fragment's arguments.
        codeStr = getIntent().getStringExtra("codeStr");

        mFragmentMan = getSupportFragmentManager();
        recordPurchaseFragment = new RecordPurchaseFragment();
        recordRedeemFragment = new RecordRedeemFragment();
        recordFixedFragment = new RecordFixedFragment();
        recordAbonusFragment = new RecordAbonusFragment();
        // Each fragment is added in its own transaction, in this order, so purchase is first and
        // abonus is last in the container. The shorter hide lists in changeState follow this
        // order.
        addFragment(recordPurchaseFragment);
        addFragment(recordRedeemFragment);
        addFragment(recordFixedFragment);
        addFragment(recordAbonusFragment);
        // Selecting the purchase tab here also hides the other three fragments, which are visible
        // right after being added.
        changeState(0);
    }

    /**
     * Gives the fragment a new argument bundle that holds codeStr when one was passed, then adds
     * it to the content container. commitAllowingStateLoss lets the commit go through even after
     * the activity's state has been saved, but the change may then be lost if the activity is
     * later restored.
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentMan.beginTransaction();
        Bundle bundle = new Bundle();
        if(codeStr != null){
            bundle.putSerializable("codeStr", codeStr);
        }
        fragment.setArguments(bundle);
        // The isAdded check stops the same fragment instance from being added to the container
        // twice.
        if(!fragment.isAdded() && fragment != null){
            transaction.add(R.id.record_layout_content,fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        record_tv_redeem.setOnClickListener(this);
        record_tv_purchase.setOnClickListener(this);
        record_tv_fixd_investment.setOnClickListener(this);
        record_tv_abonus.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each tab case calls changeState only when its flag is false. Repeated taps on the
        // current tab therefore restyle nothing and commit no transaction. The back button closes
        // the screen through Back().
        switch(v.getId()){
            case R.id.title_item_back:
                Back();
                break;
            case R.id.record_tv_purchase:
                if(!isClickLeft){
                    changeState(0);
                }
                break;
            case R.id.record_tv_redeem:
                if(!isClickRight){
                    changeState(1);
                }
                break;
            case R.id.record_tv_fixd_investment:
                if(!isClickFixed){
                    changeState(2);
                }
                break;
            case R.id.record_tv_abonus:
                if(!isClickAbonus){
                    changeState(3);
                }
                break;
        }
        // This runs after the switch for every click, including the back button and taps on the
        // tab that is already selected.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    // Fragments are stacked in the container; showing one hides only those added after it.
    private void changeState(int state){
        // Every tab is reset before one is highlighted. For example, tapping redeem while purchase
        // is current: changeBackground gives purchase its unselected drawable and colour and
        // clears isClickLeft, then case 1 sets isClickRight, highlights redeem and shows its
        // fragment.
        changeBackground();
        FragmentTransaction transaction = mFragmentMan.beginTransaction();
        switch(state){
            case 0:
                isClickLeft = true;
                record_tv_purchase.setBackgroundResource(R.drawable.top_left_option);
                record_tv_purchase.setTextColor(getResources().getColor(R.color.color_ffffff));
                transaction.show(recordPurchaseFragment).hide(recordRedeemFragment).hide(recordFixedFragment).hide(recordAbonusFragment).commitAllowingStateLoss();
                break;
            case 1:
                isClickRight = true;
                record_tv_redeem.setBackgroundResource(R.drawable.top_middle_option);
                record_tv_redeem.setTextColor(getResources().getColor(R.color.color_ffffff));
                transaction.show(recordRedeemFragment).hide(recordFixedFragment).hide(recordAbonusFragment).commitAllowingStateLoss();
                break;
            case 2:
                isClickFixed = true;
                record_tv_fixd_investment.setBackgroundResource(R.drawable.top_middle_option);
                record_tv_fixd_investment.setTextColor(getResources().getColor(R.color.color_ffffff));
                transaction.show(recordFixedFragment).hide(recordAbonusFragment).commitAllowingStateLoss();
                break;
            case 3:
                isClickAbonus = true;
                record_tv_abonus.setBackgroundResource(R.drawable.top_right_option);
                record_tv_abonus.setTextColor(getResources().getColor(R.color.color_ffffff));
                transaction.show(recordAbonusFragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }
    /**
     * Puts all four tabs back to their unselected drawables and text colour and clears every flag.
     * changeState calls it first and then re-selects a single tab, so two tabs never stay
     * highlighted together.
     */
    private void changeBackground(){
        isClickLeft = false;
        isClickRight = false;
        isClickFixed = false;
        isClickAbonus = false;
        record_tv_purchase.setBackgroundResource(R.drawable.top_left_noption);
        record_tv_purchase.setTextColor(getResources().getColor(R.color.color_da5162));
        record_tv_redeem.setBackgroundResource(R.drawable.top_middle_nooption);
        record_tv_redeem.setTextColor(getResources().getColor(R.color.color_da5162));
        record_tv_fixd_investment.setBackgroundResource(R.drawable.top_middle_nooption);
        record_tv_fixd_investment.setTextColor(getResources().getColor(R.color.color_da5162));
        record_tv_abonus.setBackgroundResource(R.drawable.top_right_nooption);
        record_tv_abonus.setTextColor(getResources().getColor(R.color.color_da5162));
    }
}
