/*
 * Turns an array into wheel item labels by appending the unit chosen by type; getMaximumLength
 * measures those same labels, unit included.
 */
package com.aldator.fund.view;

/**
 * Wheel adapter over an array. The type picks the unit shown after each item:
 * 0 year (年), 1 month (月), 2 day (日), anything else none.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final int type;
    private final T[] items;

    public ArrayWheelAdapter(int type, T[] items) {
        this.type = type;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes and null entries give null instead of throwing, and
        // getMaximumLength skips them.
        if (items == null || index < 0 || index >= items.length || items[index] == null) {
            return null;
        }
        // For type 1 and item 12, the label is "12月".
        return items[index].toString() + unit();
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        // Lengths are counted in chars. With type 0, items 2019 and 2020 give "2019年" and a
        // maximum of 5; a null array gives 0.
        for (int i = 0; i < getItemsCount(); i++) {
            String item = getItem(i);
            if (item != null && item.length() > max) {
                max = item.length();
            }
        }
        return max;
    }

    private String unit() {
        switch (type) {
            case 0:
                return "年";
            case 1:
                return "月";
            case 2:
                return "日";
            default:
                return "";
        }
    }
}
