// Stand-in for MPAndroidChart 2.0.x (not served): turns an axis value into its label.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
