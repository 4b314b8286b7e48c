/*
 * Declares callbacks for a WheelView's scroll start and finish.
 */
package com.aldator.oldpage.view;

import com.aldator.fund.view.WheelView;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
