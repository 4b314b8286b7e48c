/*
 * Supplies the ViewPager pages. Position 1 gets a new AnalysisConfigureFragment and every other
 * position gets an AnalysisIncrementFragment; the page count is the length of mTitles.
 */
package com.aldator.fund.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldator.fund.fragment.AnalysisConfigureFragment;
import com.aldator.fund.fragment.AnalysisIncrementFragment;

public class InvestServiceAdapter extends FragmentPagerAdapter {
    /**
     * This array is public and mutable, and getCount follows its length, so any extra entries
     * would add pages that all show AnalysisIncrementFragment.
     */
    public static String[] mTitles = new String[]{"持仓盈亏", "持仓配置"};

    public InvestServiceAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        if(position == 1){
            return new AnalysisConfigureFragment();
        }else{
            return new AnalysisIncrementFragment();
        }
    }
    @Override
    public int getCount() {
        return mTitles.length;
    }
}
