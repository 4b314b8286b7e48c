/*
 * Scales pages by their distance from the centre of the pager, after the wrapped transformer,
 * pivoting each page on the edge that faces the centre.
 */
package com.aldator.fund.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks pages toward mMinScale as they move off centre (1 at position 0, mMinScale at ±1 and
 * beyond), after the wrapped transformer.
 */
public class ScaleInTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformer(ViewPager.PageTransformer pageTransformer) {
        mPageTransformer = pageTransformer;
    }

    @Override
    protected void pageTransform(View page, float position) {
        int width = page.getWidth();
        page.setPivotY(page.getHeight() / 2f);
        if (position < -1 || position > 1) {
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            // Off-screen pages pivot on their edge that faces the centre.
            page.setPivotX(position < 0 ? width : 0);
        } else {
            // At position 0.5, the scale is 1 - 0.15 × 0.5 = 0.925 and the pivot sits at a quarter
            // of the width. At -1 the pivot is at the right edge, and at 1 at the left edge.
            float scale = 1 - (1 - mMinScale) * Math.abs(position);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setPivotX(width * (1 - position) * 0.5f);
        }
    }
}
