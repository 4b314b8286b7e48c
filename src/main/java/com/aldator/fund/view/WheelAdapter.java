/*
 * Supplies an item count, each item's text by index, and a maximum length.
 */
package com.aldator.fund.view;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
