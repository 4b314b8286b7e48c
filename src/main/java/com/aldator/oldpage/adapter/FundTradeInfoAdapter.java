/*
 * Supplies the four tabs of a fund detail pager: overview, manager, holdings and dividend/split
 * pages, each built from the same product code. The title array sets both the page count and the
 * tab titles. getItem maps positions 0 to 3 to the matching fragment's create method.
 */
package com.aldator.oldpage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldator.oldpage.fragment.FundDividendSplitFragment;
import com.aldator.oldpage.fragment.FundManagerFragment;
import com.aldator.oldpage.fragment.FundPositionFragment;
import com.aldator.oldpage.fragment.FundTradeInfoFragment;

public class FundTradeInfoAdapter extends FragmentPagerAdapter {

    private String productCodeStr;

    private String[] mTitles = new String[]{"基金概况","基金经理","基金持仓","分红拆分"};

    public FundTradeInfoAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * getItem reads this value only when a page is created, so it must be set before the pager
     * first asks for pages.
     */
    public void setProductCode(String productCode) {
        productCodeStr = productCode;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return FundManagerFragment.create(productCodeStr);
        } else if (position == 2) {
            return FundPositionFragment.create(productCodeStr);
        }else if(position==3){
            return FundDividendSplitFragment.create(productCodeStr);
        } else if(position == 0){
            return FundTradeInfoFragment.create(productCodeStr);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
