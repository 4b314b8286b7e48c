/*
 * Shows a three-page statistics screen (contrast, risk, income fragments) in a ViewPager under a
 * tab row of text labels, each with an image indicator. Tapping a label moves the pager. Every
 * page change, whether from a tap or a swipe, goes through MyPageChangeListener to setViewpagerId.
 * That method greys out every tab through setDefault and then highlights the tab at the selected
 * index. The pager index is the shared key, so the fragment order in setUpView, the cases in
 * onClick and the cases in setViewpagerId must all agree.
 */
package com.aldator.fund.accounting.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.accounting.fragment.StatisticContrastFragment;
import com.aldator.fund.accounting.fragment.StatisticIncomeFragment;
import com.aldator.fund.accounting.fragment.StatisticRiskFragment;
import com.aldator.oldpage.adapter.FragAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.utils.ViewPagerUtil;

import java.util.ArrayList;
import java.util.List;

public class StatisticActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView title_item_back;
    private TextView title_item_message;
    private ImageButton title_item_ibt_right;
    private ImageView activity_statistic_iv_income;
    private ImageView activity_statistic_iv_contrast;
    private ImageView activity_statistic_iv_risk;
    private TextView activity_statistic_tv_contrast;
    private TextView activity_statistic_tv_risk;
    private TextView activity_statistic_tv_income;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViewId looks views up in this layout, so the content view is set before
        // super.onCreate rather than after it.
        setContentView(R.layout.activity_statistic);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_ibt_right = (ImageButton) findViewById(R.id.title_item_right_ibt);
        activity_statistic_tv_contrast = (TextView) findViewById(R.id.activity_statistic_tv_contrast);
        activity_statistic_tv_risk = (TextView) findViewById(R.id.activity_statistic_tv_risk);
        activity_statistic_tv_income = (TextView) findViewById(R.id.activity_statistic_tv_income);

        activity_statistic_iv_income = (ImageView) findViewById(R.id.activity_statistic_iv_income);
        activity_statistic_iv_contrast = (ImageView) findViewById(R.id.activity_statistic_iv_contrast);
        activity_statistic_iv_risk = (ImageView) findViewById(R.id.activity_statistic_iv_risk);

        mViewPager = (ViewPager) findViewById(R.id.myMesPager);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText(R.string.message_statistic_title);
        // The list order fixes the page indices: contrast is 0, risk is 1, income is 2. The income
        // fragment is created first but added last, and onClick and setViewpagerId both depend on
        // this order.
        List<Fragment> fragmentList = new ArrayList<>();
        StatisticIncomeFragment statisticIncomeFragment = new StatisticIncomeFragment();
        StatisticContrastFragment statisticContrastFragment = new StatisticContrastFragment();
        StatisticRiskFragment statisticRiskFragment = new StatisticRiskFragment();
        fragmentList.add(statisticContrastFragment);
        fragmentList.add(statisticRiskFragment);
        fragmentList.add(statisticIncomeFragment);
        FragAdapter mFragAdapter = new FragAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mFragAdapter);
        mViewPager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs never recreates a fragment.
        mViewPager.setOffscreenPageLimit(2);
        // The listener is attached after setCurrentItem(0), so the initial page never passes
        // through setViewpagerId, and the starting tab look comes from the layout.
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
        ViewPagerUtil.initViewPagerScroll(mViewPager);
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        activity_statistic_tv_contrast.setOnClickListener(this);
        activity_statistic_tv_risk.setOnClickListener(this);
        activity_statistic_tv_income.setOnClickListener(this);
        title_item_ibt_right.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tab taps only move the pager. The highlight change follows through onPageSelected, so
        // taps and swipes share one path.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.activity_statistic_tv_contrast:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.activity_statistic_tv_risk:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.activity_statistic_tv_income:
                mViewPager.setCurrentItem(2);
                break;
        }
        // This sits outside the switch, so every registered view's click is tracked, including ids
        // with no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setViewpagerId(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * The argument is a pager position. An index outside 0..2 leaves all three tabs in the default
     * grey state after setDefault.
     */
    private void setViewpagerId(int id) {
        setDefault();
        switch (id) {
            case 0:
                activity_statistic_tv_contrast.setTextColor(getResources().
                        getColor(R.color.color_da5162));
                activity_statistic_iv_contrast.setImageResource(R.drawable.color_da5162);
                break;
            case 1:
                activity_statistic_tv_risk.setTextColor(getResources().
                        getColor(R.color.color_da5162));
                activity_statistic_iv_risk.setImageResource(R.drawable.color_da5162);
                break;
            case 2:
                activity_statistic_tv_income.setTextColor(getResources().
                        getColor(R.color.color_da5162));
                activity_statistic_iv_income.setImageResource(R.drawable.color_da5162);
                break;
        }
    }

    /**
     * This clears the indicator images of all three tabs and resets their text to grey, so at most
     * one tab shows the highlight colour after setViewpagerId.
     */
    private void setDefault() {
        activity_statistic_tv_income.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        activity_statistic_tv_contrast.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        activity_statistic_tv_risk.setTextColor(getResources().getColor(R.color.color_9b9b9b));

        activity_statistic_iv_income.setImageBitmap(null);
        activity_statistic_iv_contrast.setImageBitmap(null);
        activity_statistic_iv_risk.setImageBitmap(null);
    }

    /**
     * Public lower-case entry point that delegates to the inherited Back().
     */
    public void back() {
        Back();
    }
}
