// Stand-in for MPAndroidChart 2.0.x (not served): a labelled series of entries with its drawing style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> yVals;
    protected final String label;
    protected int color = Color.rgb(140, 234, 255);
    protected float lineWidth = 1f;
    protected boolean drawFilled;
    protected int fillColor = Color.rgb(140, 234, 255);
    protected int fillAlpha = 85;
    protected boolean drawValues = true;
    protected float valueTextSize = 10f;
    protected int valueTextColor = Color.BLACK;
    protected boolean highlightEnabled = true;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
    }

    public List<T> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** The entry at x index, or null. */
    public T getEntryForXIndex(int xIndex) {
        // Exact matches only, else null; the library's search returns the entry at the nearest x
        // index instead.
        for (T e : yVals) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }
}
