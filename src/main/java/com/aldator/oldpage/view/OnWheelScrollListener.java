package com.aldator.oldpage.view;

/**
 * Callbacks marking the start and the end of wheel scrolling.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
