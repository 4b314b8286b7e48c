/*
 * Supplies the four tabs of a fund detail pager, pairing each fixed title in mTitles with a
 * fragment built for the same product code. setProductCode must be called before the pager first
 * asks for pages. FragmentPagerAdapter reuses fragments it has already created, so a later code
 * reaches only pages created afterwards.
 */
package com.aldator.fund.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldator.oldpage.fragment.FundDividendSplitFragment;
import com.aldator.oldpage.fragment.FundManagerFragment;
import com.aldator.oldpage.fragment.FundPositionFragment;
import com.aldator.fund.fragment.FundTradeInfoFragment;

public class FundTradeInfoAdapter extends FragmentPagerAdapter {

    private String[] mTitles = new String[]{
                    "基金概况", "基金经理", "基金持仓", "分红拆分"
    };

    private String productCodeStr;
    public FundTradeInfoAdapter(FragmentManager fm) {
        super(fm);
    }

    public  void setProductCode(String productCode) {
        this.productCodeStr = productCode;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 follow the order of mTitles. Each factory receives productCodeStr,
        // which is null if setProductCode has not been called.
        if (position == 1) {
            return FundManagerFragment.create(productCodeStr);
        }
        if (position == 2) {
            return FundPositionFragment.create(productCodeStr);
        }
        if (position == 3) {
            return FundDividendSplitFragment.create(productCodeStr);
        }
        if (position == 0) {
            return FundTradeInfoFragment.create(productCodeStr);
        }
        return null;
    }

    @Override
    public int getCount() {
        // The number of pages comes from the title array, so adding a tab means adding both a
        // title and a getItem branch.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
