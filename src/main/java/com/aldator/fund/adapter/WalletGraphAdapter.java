/*
 * Supplies two chart pages for a ViewPager, both WalletGraphRateFragment instances that differ
 * only in the series key passed. The product code and source code are fixed when the adapter is
 * constructed.
 */
package com.aldator.fund.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldator.fund.fragment.WalletGraphRateFragment;

public class WalletGraphAdapter extends FragmentPagerAdapter {

    /**
     * The title order matches getItem: index 0 pairs with "YEARLY_ROE" and index 1 with
     * "YIELD_10K".
     */
    private String[] mTitles = {"七日年化(％)", "万份收益(元)"};

    private String code;
    private String fromCode;

    public WalletGraphAdapter(FragmentManager fm,String code, String fromCode) {
        super(fm);
        this.code = code;
        this.fromCode = fromCode;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 1){
            return WalletGraphRateFragment.create("YIELD_10K",code,fromCode);
        }
        return WalletGraphRateFragment.create("YEARLY_ROE",code, fromCode);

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
