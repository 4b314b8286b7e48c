/*
 * Gives ViewPager a transformer that touches only scaleX, which BasePageTransformer uses when
 * nothing else is wrapped.
 */
package com.aldator.fund.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer that leaves pages as they are (only the default scale).
 */
public class NonPageTransformer implements ViewPager.PageTransformer {

    /**
     * The transformer is stateless, so one shared instance serves every pager.
     */
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);
    }
}
