package com.aldator.oldpage.view;

/**
 * Supplies the wheel's item texts, indexed from zero to getItemsCount() minus one.
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items count
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item text
     */
    String getItem(int index);

    /**
     * Gets maximum item length.
     * @return the maximum item length
     */
    public int getMaximumLength();
}
