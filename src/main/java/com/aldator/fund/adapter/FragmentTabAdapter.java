/*
 * Serves pages from the fragment list given at construction, with titles looked up by position in
 * a separate array. The two lengths need not match: a null array, or a position past its end,
 * gives a null title. setTitles only swaps the array.
 */
package com.aldator.fund.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pages with tab titles; setTitles changes the titles (the caller then notifies).
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    public void setTitles(String[] titles) {
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone, never from the titles.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, page 2 has no title.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
