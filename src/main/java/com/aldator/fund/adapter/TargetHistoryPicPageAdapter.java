/*
 * Pages through a fixed list of views that are built before the adapter gets them. instantiateItem
 * attaches the view for a position to the container and returns that same view as the page key,
 * which is why isViewFromObject is an identity test. destroyItem detaches it again, so the view
 * can be attached later.
 */
package com.aldator.fund.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of ready-made views (the target's plan pictures for bull, bull-bear and bear markets).
 */
public class TargetHistoryPicPageAdapter extends PagerAdapter {

    private List<View> mViews;

    public TargetHistoryPicPageAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // addView throws if the view already has a parent, so the view must have been detached by
        // destroyItem, or never attached elsewhere, before this runs.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
