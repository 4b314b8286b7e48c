/*
 * After the next layout pass, reads each tab view's width and gives the tab side margins of half
 * the surplus.
 */
package com.aldator.fund.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Narrows the indicator under each tab of a fixed TabLayout to the given width (pixels) by
 * giving each tab view equal side margins.
 */
public class TabLayoutUtils {

    public static void setTabIndicatorWidth(final TabLayout tabLayout, final int width) {
        // Posting waits until the tabs are laid out. Before that every width is 0, so no margin
        // would be set.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.getChildCount() == 0) {
                    return;
                }
                // The first child is cast as the strip holding the tab views, and each tab's
                // params are cast as LinearLayout params.
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    int tabWidth = tab.getWidth();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    // Example: a 200 px tab with width 60 gets 70 px on each side, while a tab no
                    // wider than width gets 0.
                    int margin = tabWidth > width ? (tabWidth - width) / 2 : 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tab.setLayoutParams(params);
                }
                tabLayout.invalidate();
            }
        });
    }
}
