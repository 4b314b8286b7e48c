/*
 * A Scroller that makes every scroll last DURATION milliseconds, whatever duration the caller asks
 * for, and slows it towards its end through a DecelerateInterpolator.
 */
package com.aldator.oldpage.view;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * The scroller ViewPagerUtil puts into a ViewPager: page changes glide with a fixed duration.
 */
public class ViewPagerScroller extends Scroller {

    private static final int DURATION = 600;

    public ViewPagerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored, so swipes and page changes made in code take the same
        // time.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
