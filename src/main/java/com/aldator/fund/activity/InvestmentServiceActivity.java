/*
 * Hosts four fragments in a ViewPager linked to a TabLayout, then overwrites the tab captions with
 * TITLES. setUpView builds the fragment list and hands it to FragAdapter with the support fragment
 * manager. setupWithViewPager then creates one tab per page before the captions are applied.
 */
package com.aldator.fund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.fragment.AnalysisConfigureFragment;
import com.aldator.fund.fragment.AnalysisIncrementFragment;
import com.aldator.fund.fragment.InvestmentNewsFragment;
import com.aldator.fund.fragment.InvestmentReportFragment;
import com.aldator.oldpage.adapter.FragAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Investment service: tabs for holding news, reports, allocation and increment analysis.
 */
public class InvestmentServiceActivity extends BaseFragmentActivity {

    /**
     * Captions go by position, so their order must match the order in which fragments are added in
     * setUpView.
     */
    private static final String[] TITLES = {"持仓动态", "投资报告", "配置分析", "收益分析"};

    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, InvestmentServiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_investment_service_java);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void setUpView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new InvestmentNewsFragment());
        fragments.add(new InvestmentReportFragment());
        fragments.add(new AnalysisConfigureFragment());
        fragments.add(new AnalysisIncrementFragment());
        viewPager.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count (4) keeps every fragment's page created and retained, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager because that call creates the tabs. Bounding by both
        // lengths keeps a shorter tab list or title array from going out of range.
        for (int i = 0; i < TITLES.length && i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(TITLES[i]);
            }
        }
    }

    @Override
    protected void setListener() {
    }
}
