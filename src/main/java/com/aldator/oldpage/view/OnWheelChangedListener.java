package com.aldator.oldpage.view;

import com.aldator.fund.view.WheelView;

/**
 * Gets the wheel plus its old and new int values.
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     */
    void onChanged(WheelView wheelView, int oldValue, int newValue);

}
