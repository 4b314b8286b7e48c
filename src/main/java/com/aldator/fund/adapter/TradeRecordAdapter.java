/*
 * Supplies two fragment pages for a ViewPager: position 1 is the dividend record page and any
 * other position the trade record page. Both pages are created with the same product code and
 * source code. The setters must run before the pager first asks for a page, because those values
 * are read only when getItem creates a fragment, and FragmentPagerAdapter keeps fragments it has
 * already created.
 */
package com.aldator.fund.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldator.fund.fragment.RecordDividendFragment;
import com.aldator.fund.fragment.RecordTradeFragment;

public class TradeRecordAdapter extends FragmentPagerAdapter {

    /**
     * The array length fixes the page count at two, and its order must match getItem's positions.
     */
    private String[] mTitles = {"交易记录", "分红记录"};
    private String productCodeStr;
    private String fromCode;

    public TradeRecordAdapter(FragmentManager fm) {
        super(fm);
    }


    public void setProductCode(String productCode){
        this.productCodeStr = productCode;
    }

    public void setFromCode(String fromCode){
        this.fromCode = fromCode;
    }


    @Override
    public Fragment getItem(int position) {
        if(position == 1){
            return RecordDividendFragment.create(productCodeStr, fromCode);//分红记录
        }
        return RecordTradeFragment.create(productCodeStr, fromCode);//交易记录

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
