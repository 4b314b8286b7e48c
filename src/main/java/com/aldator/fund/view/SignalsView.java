/*
 * Splits the width into one equal slot per signal. In each slot it draws a full-height track in
 * trackPaint, then over it a bar in barPaint whose height grows with the level.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars for the plan's market signals, one per value (0 weak .. 3 strong), drawn side by side.
 */
public class SignalsView extends View {

    private static final int MAX_LEVEL = 3;
    private int[] signals = new int[0];
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignalsView(Context context) {
        this(context, null);
    }

    public SignalsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#F25A45"));
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
    }

    public void setSignals(int[] signals) {
        // The array is kept, not copied, so later changes to it show at the next draw; null counts
        // as empty.
        this.signals = signals == null ? new int[0] : signals;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = signals.length;
        if (n == 0) {
            return;
        }
        float slot = (float) getWidth() / n;
        float barWidth = slot / 2;
        float h = getHeight();
        for (int i = 0; i < n; i++) {
            // Values outside 0..3 are clamped.
            int level = Math.max(0, Math.min(MAX_LEVEL, signals[i]));
            // The bar is half the slot wide and centred: with a slot of 100, it runs from 25 to 75
            // within the slot.
            float left = i * slot + (slot - barWidth) / 2;
            canvas.drawRect(left, 0, left + barWidth, h, trackPaint);
            // A bar fills (level + 1) quarters of the height: with h 100, level 0 starts at 75 and
            // level 3 at 0.
            float top = h - h * (level + 1) / (MAX_LEVEL + 1);
            canvas.drawRect(left, top, left + barWidth, h, barPaint);
        }
    }
}
