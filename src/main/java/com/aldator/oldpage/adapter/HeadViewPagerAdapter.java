/*
 * Shows a list of prebuilt views as ViewPager pages, adding each view to the container when the
 * pager asks for it and removing it when the pager drops the page.
 */
package com.aldator.oldpage.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeadViewPagerAdapter extends PagerAdapter{

    private final List<View> mViews;

    public HeadViewPagerAdapter() {
        mViews = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    public void setData(List<View> data) {
        mViews.clear();
        if (data != null) {
            mViews.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The pager hands in the page to drop (after setData mViews holds the new pages).
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // addView throws if the view still has another parent, so each page view must be detached
        // before it is passed to setData.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and recreate all pages after
        // notifyDataSetChanged, so setData fully rebuilds them.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
