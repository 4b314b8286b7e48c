package com.aldator.oldpage.view;

/**
 * Gets the wheel plus its old and new int values.
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     */
    void onChanged(WheelView wheelView, int oldValue, int newValue);

}
