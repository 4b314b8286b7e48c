/*
 * Hosts four record lists (purchase, redeem, fixed investment, dividend) as fragments stacked in
 * one container and switches between them with a row of tab labels. setUpView creates the
 * fragments, hands each the codeStr extra through addFragment, and selects the purchase tab. Each
 * tab tap goes through changeState. It first resets every tab's style and flag in
 * changeBackground, then highlights the chosen tab and shows its fragment. The isClick flags
 * record the selected tab so that tapping it again does nothing.
 */
package com.aldator.oldpage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.fragment.RecordAbonusFragment;
import com.aldator.oldpage.fragment.RecordFixedFragment;
import com.aldator.oldpage.fragment.RecordPurchaseFragment;
import com.aldator.oldpage.fragment.RecordRedeemFragment;

public class RecordActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView title_item_back;
    private TextView title_item_message;

    private TextView record_tv_purchase;
    private TextView record_tv_redeem;
    private TextView record_tv_fixd_investment;
    private TextView record_tv_abonus;

    /**
     * After changeState runs with a code from 0 to 3, exactly one of these flags is true;
     * changeBackground clears all of them together.
     */
    private boolean isClickLeft = false;
    private boolean isClickRight = false;
    private boolean isClickFixed = false;
    private boolean isClickAbonus = false;

    private FragmentManager mFragmentMan;

    private RecordPurchaseFragment recordPurchaseFragment;
    private RecordRedeemFragment recordRedeemFragment;
    private RecordFixedFragment recordFixedFragment;
    private RecordAbonusFragment recordAbonusFragment;
    private Fragment mContent = null;
    /**
     * Fund code taken from the intent; when it is null the fragments get an empty argument bundle.
     */
    private String codeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);

        record_tv_purchase = (TextView) findViewById(R.id.record_tv_purchase);
        record_tv_redeem = (TextView) findViewById(R.id.record_tv_redeem);
        record_tv_fixd_investment = (TextView) findViewById(R.id.record_tv_fixd_investment);
        record_tv_abonus = (TextView) findViewById(R.id.record_tv_abonus);
    }

    @Override
    protected void setUpView() {
        String title = getString(R.string.message_record_title);
        title_item_message.setText(title);
        // codeStr must be read before the addFragment calls below, since each one copies it into
        // that fragment's arguments.
        codeStr = getIntent().getStringExtra("codeStr");
        mFragmentMan = getSupportFragmentManager();
        recordPurchaseFragment = new RecordPurchaseFragment();
        recordRedeemFragment = new RecordRedeemFragment();
        recordFixedFragment = new RecordFixedFragment();
        recordAbonusFragment = new RecordAbonusFragment();

        addFragment(recordPurchaseFragment);
        addFragment(recordRedeemFragment);
        addFragment(recordFixedFragment);
        addFragment(recordAbonusFragment);
        // The purchase tab is selected at start; its show transaction is committed after the four
        // add transactions.
        changeState(0);
    }

    /**
     * 添加Fragment
     */
    private void addFragment(Fragment fragment) {
        // Each fragment gets its own transaction and a fresh bundle, and setArguments is called
        // before the fragment is added to record_layout_content.
        FragmentTransaction transaction = mFragmentMan.beginTransaction();
        Bundle bundle = new Bundle();
        if (codeStr != null) {
            bundle.putSerializable("codeStr", codeStr);
        }
        fragment.setArguments(bundle);
        if (!fragment.isAdded() && fragment != null) {
            transaction.add(R.id.record_layout_content, fragment);
            // commitAllowingStateLoss lets the transaction commit even after the activity state
            // has been saved, at the cost of losing that change if the state is restored.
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_item_back) {
            Back();
        } else if (id == R.id.record_tv_purchase) {
            // A tap on the tab that is already selected is ignored, so its fragment transaction is
            // not repeated.
            if (isClickLeft == false) {
                changeState(0);
            }
        } else if (id == R.id.record_tv_redeem) {
            if (isClickRight == false) {
                changeState(1);
            }
        } else if (id == R.id.record_tv_fixd_investment) {
            if (isClickFixed == false) {
                changeState(2);
            }
        } else if (id == R.id.record_tv_abonus) {
            if (isClickAbonus == false) {
                changeState(3);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 0,1,2,3表示选择的是什么
     */
    private void changeState(int code) {
        // Resetting first means only the tab chosen below ends up highlighted. A code outside 0 to
        // 3 leaves every tab unselected and commits no transaction.
        changeBackground();
        FragmentTransaction transaction = mFragmentMan.beginTransaction();
        switch (code) {
            case 0:
                isClickLeft = true;
                record_tv_purchase.setBackgroundResource(R.drawable.top_left_option);
                record_tv_purchase.setTextColor(getResources().getColor(R.color.color_ffffff));
                // For the purchase tab, one commit shows its fragment and hides the other three.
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
        }
    }

    /**
     * Clears every selection flag and gives all four tabs their unselected drawable and
     * color_da5162 text. changeState then restyles the chosen tab with its option drawable and
     * white text.
     */
    private void changeBackground() {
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
