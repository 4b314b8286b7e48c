/*
 * Moves the tagged view down with translationY by as much as the content has scrolled past its
 * top, so it stays pinned at the top of the viewport. The listener is called once on each change
 * between pinned and not pinned.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose child view tagged "sticky" (android:tag) stays at the top once it is
 * scrolled past; the listener hears when it starts and stops sticking.
 */
public class StickyNestedScrollView extends NestedScrollView {

    public interface OnStickyListener {
        void OnStartSticky(View stickyView);

        void OnStopSticky(View stickyView);
    }

    private static final String STICKY_TAG = "sticky";
    private OnStickyListener mOnStickyListener;
    private View mStickyView;
    private boolean mSticking = false;

    public StickyNestedScrollView(Context context) {
        super(context);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnStickyListener(OnStickyListener listener) {
        mOnStickyListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mStickyView == null) {
            // The view is looked up on the first scroll and kept afterwards. While none is found,
            // the lookup repeats on every scroll.
            mStickyView = findViewWithTag(STICKY_TAG);
            if (mStickyView == null) {
                return;
            }
        }
        int top = topInContent(mStickyView);
        if (t > top) {
            // With the view's top at 300 and scrollY at 350, the view is shifted down by 50.
            mStickyView.setTranslationY(t - top);
            if (!mSticking) {
                mSticking = true;
                if (mOnStickyListener != null) {
                    mOnStickyListener.OnStartSticky(mStickyView);
                }
            }
        } else if (mSticking) {
            mSticking = false;
            // The shift is only undone when the view was sticking; mSticking keeps the listener to
            // one call per change.
            mStickyView.setTranslationY(0);
            if (mOnStickyListener != null) {
                mOnStickyListener.OnStopSticky(mStickyView);
            }
        }
    }

    private int topInContent(View view) {
        // getTop ignores translationY, so the pinning shift never changes the measured position.
        int top = view.getTop();
        ViewGroup parent = (ViewGroup) view.getParent();
        // Adds each ancestor's top up to this scroll view, which gives the view's offset within
        // the scrolled content.
        while (parent != null && parent != this) {
            top += parent.getTop();
            parent = parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null;
        }
        return top;
    }
}
