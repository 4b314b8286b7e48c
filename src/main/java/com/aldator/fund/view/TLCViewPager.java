/*
 * Measures normally to learn its width, then measures each page at that width with unbounded
 * height. It then measures itself again at the current page's height plus padding. resetHeight
 * records which page counts as current.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as the content of its current page (for use inside a scroll view);
 * resetHeight(position) re-measures after the page changes.
 */
public class TLCViewPager extends ViewPager {

    private int mCurrentPosition = 0;

    public TLCViewPager(Context context) {
        super(context);
    }

    public TLCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // pages are laid out side by side, the page at position p starting at p * width
            boolean current = pageWidth > 0 && (child.getLeft() - getPaddingLeft()) / pageWidth == mCurrentPosition;
            if (current) {
                height = child.getMeasuredHeight();
                break;
            }
            // Without a match, the tallest page seen so far is used.
            height = Math.max(height, child.getMeasuredHeight());
        }
        // A height of 0, such as when there are no pages, keeps the first measure.
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }
}
