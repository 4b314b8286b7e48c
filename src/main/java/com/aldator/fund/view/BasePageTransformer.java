/*
 * Chains a wrapped transformer ahead of the subclass's own pageTransform, on every page.
 */
package com.aldator.fund.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer base: subclasses give pageTransform; mPageTransformer, when set, runs first.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    /**
     * Defaults to the shared NonPageTransformer; setting this to null skips the wrapped step.
     */
    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    @Override
    public void transformPage(View page, float position) {
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(page, position);
        }
        // pageTransform runs last, so it overwrites any property the wrapped transformer also set,
        // such as scaleX.
        pageTransform(page, position);
    }

    protected abstract void pageTransform(View page, float position);
}
