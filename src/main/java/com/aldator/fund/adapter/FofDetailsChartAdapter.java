/*
 * Gives a pager two chart fragments for one product, with titles from the fixed array.
 * setProductCode must come before the pager first asks for a page, because getItem reads the field
 * when it creates each fragment, and FragmentPagerAdapter keeps fragments once they are created.
 */
package com.aldator.fund.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldator.fund.fragment.FofDetailsChartFragment;

/**
 * The two chart pages of a portfolio: yield trend, then drawdown (loss chart).
 */
public class FofDetailsChartAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"业绩走势", "回撤走势"};
    private String mProductCode;

    public FofDetailsChartAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setProductCode(String productCode) {
        this.mProductCode = productCode;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 asks for the drawdown variant of the chart; position 0 asks for the trend.
        return FofDetailsChartFragment.create(mProductCode, position == 1);
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, so pages and titles always match.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
