/*
 * Shows three statistics pages (contrast, risk, income, at indexes 0, 1 and 2) in a ViewPager
 * under a row of tab labels. Clicking a label jumps to its index, and the page change listener
 * calls setViewpagerId, which resets all tabs through setDefault and then highlights the selected
 * one. The fragment list order in setUpView must match the indexes used in onClick and
 * setViewpagerId.
 */
package com.aldator.oldpage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.FragAdapter;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.fragment.StatisticContrastFragment;
import com.aldator.oldpage.fragment.StatisticIncomeFragment;
import com.aldator.oldpage.fragment.StatisticRiskFragment;
import com.aldator.oldpage.utils.ViewPagerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the base class hooks findViewId, setUpView and setListener to look up views, build the
 * pager and attach clicks.
 */
public class StatisticActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView title_item_back, title_item_message;
    private ImageButton title_item_ibt_right;
    private ViewPager mViewPager;
    private TextView activity_statistic_tv_contrast, activity_statistic_tv_risk, activity_statistic_tv_income;
    private ImageView activity_statistic_iv_income, activity_statistic_iv_contrast, activity_statistic_iv_risk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        List<Fragment> fragmentList = new ArrayList<>();
        StatisticIncomeFragment statisticIncomeFragment = new StatisticIncomeFragment();
        StatisticContrastFragment statisticContrastFragment = new StatisticContrastFragment();
        StatisticRiskFragment statisticRiskFragment = new StatisticRiskFragment();
        // The add order fixes the page indexes: contrast 0, risk 1, income 2, though income was
        // created first.
        fragmentList.add(statisticContrastFragment);
        fragmentList.add(statisticRiskFragment);
        fragmentList.add(statisticIncomeFragment);

        FragAdapter fragAdapter = new FragAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 2 keeps both other pages alive from any page, so none of the three fragments
        // is torn down while swiping.
        mViewPager.setOffscreenPageLimit(2);
        // The listener is attached after setCurrentItem(0), so the first tab's look on entry comes
        // from the layout, not from setViewpagerId.
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
        ViewPagerUtil.initViewPagerScroll(mViewPager);
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        activity_statistic_tv_contrast.setOnClickListener(this);
        activity_statistic_tv_risk.setOnClickListener(this);
        activity_statistic_tv_income.setOnClickListener(this);
        // The right image button has no branch in onClick, so its clicks are only tracked.
        title_item_ibt_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_item_back) {
            back();
        } else if (id == R.id.activity_statistic_tv_contrast) {
            mViewPager.setCurrentItem(0);
        } else if (id == R.id.activity_statistic_tv_risk) {
            mViewPager.setCurrentItem(1);
        } else if (id == R.id.activity_statistic_tv_income) {
            mViewPager.setCurrentItem(2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called only from onPageSelected; a flag outside 0 to 2 leaves every tab grey after
     * setDefault.
     */
    private void setViewpagerId(int flag) {
        setDefault();
        switch (flag) {
            case 0:
                activity_statistic_tv_contrast.setTextColor(getResources().getColor(R.color.color_da5162));
                activity_statistic_iv_contrast.setImageResource(R.drawable.color_da5162);
                break;
            case 1:
                activity_statistic_tv_risk.setTextColor(getResources().getColor(R.color.color_da5162));
                activity_statistic_iv_risk.setImageResource(R.drawable.color_da5162);
                break;
            case 2:
                activity_statistic_tv_income.setTextColor(getResources().getColor(R.color.color_da5162));
                activity_statistic_iv_income.setImageResource(R.drawable.color_da5162);
                break;
        }
    }

    /**
     * Greys all three labels and clears every indicator image, so only one tab is highlighted
     * after setViewpagerId.
     */
    private void setDefault() {
        activity_statistic_tv_income.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        activity_statistic_tv_contrast.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        activity_statistic_tv_risk.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        activity_statistic_iv_income.setImageBitmap(null);
        activity_statistic_iv_contrast.setImageBitmap(null);
        activity_statistic_iv_risk.setImageBitmap(null);
    }

    public void back() {
        Back();
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // arg0 is the new page index, which matches the tab order used in setViewpagerId.
            setViewpagerId(arg0);
        }
    }
}
