// Stand-in for MPAndroidChart 2.0.x (not served): a candle (high/low/open/close) at an x index; its value is the mid of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(int xIndex, float high, float low, float open, float close) {
        super((high + low) / 2f, xIndex);
        // Low, open and close are dropped; the library keeps all four.
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
