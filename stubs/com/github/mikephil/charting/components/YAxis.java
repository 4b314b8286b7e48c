// Stand-in for MPAndroidChart 2.0.x (not served): a value axis; its range comes from the data unless fixed with setAxisMin/MaxValue.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis extends AxisBase {
    private int labelCount = 6;
    private boolean startAtZero = true;
    private boolean showOnlyMinMax;
    private Float axisMax;
    private Float axisMin;
    private ValueFormatter valueFormatter;

    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setShowOnlyMinMax(boolean enabled) {
        this.showOnlyMinMax = enabled;
    }

    public boolean isShowOnlyMinMax() {
        return showOnlyMinMax;
    }

    public void setAxisMaxValue(float max) {
        this.axisMax = max;
    }

    public void setAxisMinValue(float min) {
        this.axisMin = min;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** Limit lines are not kept by this stand-in, so there is nothing to remove. */
    public void removeAllLimitLines() {
    }

    /** Label text for value, through the formatter when one is set. */
    public String getFormattedLabel(float value) {
        // Without a formatter this prints the raw float (2 gives "2.0"), whereas the library falls
        // back to a default formatter with a computed number of decimals.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }

    /** {min, max} to draw for data spanning dataMin..dataMax. */
    public float[] range(float dataMin, float dataMax) {
        float min = axisMin != null ? axisMin : (startAtZero ? Math.min(0f, dataMin) : dataMin);
        float max = axisMax != null ? axisMax : (startAtZero ? Math.max(0f, dataMax) : dataMax);
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }
}
