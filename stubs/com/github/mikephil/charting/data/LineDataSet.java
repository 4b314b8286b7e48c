// Stand-in for MPAndroidChart 2.0.x (not served): a line series.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /**
     * Circle and cubic settings are stored only; LineChart never draws circles or curves, unlike
     * the library.
     */
    boolean drawCircles = true;
    boolean drawCircleHole = true;
    boolean drawCubic;
    float circleSize = 4f;
    int circleColor = 0xFF8CEAFF;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setCircleSize(float size) {
        this.circleSize = size;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setDrawCubic(boolean enabled) {
        this.drawCubic = enabled;
    }
}
