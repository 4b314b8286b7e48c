// Stand-in for MPAndroidChart 2.0.x (not served): line chart. Draws each data set as a plain polyline over the x values (x index i at the i-th
// slot), with the left axis' grid and labels and some x labels; the y range comes from the left axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LineChart extends Chart<LineData> {
    private final YAxis axisLeft = new YAxis();
    /**
     * axisRight can be configured but is never read, so the right axis is never drawn; the library
     * draws it when it is enabled.
     */
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    private int slotCount() {
        int n = mData.getXVals().size();
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                n = Math.max(n, e.getXIndex() + 1);
            }
        }
        return Math.max(n, 1);
    }

    private RectF content() {
        return contentRect(axisLeft.isEnabled() ? dp(40) : dp(8), xAxis.isEnabled() ? dp(20) : dp(8));
    }

    private float xFor(RectF r, int index, int n) {
        return n <= 1 ? r.centerX() : r.left + index * r.width() / (n - 1);
    }

    private float yFor(RectF r, float value, float[] range) {
        return r.bottom - (value - range[0]) / (range[1] - range[0]) * r.height();
    }

    @Override
    protected float[] getPosition(Entry e, int dataSetIndex) {
        RectF r = content();
        float[] range = axisLeft.range(mData.getYMin(), mData.getYMax());
        return new float[]{xFor(r, e.getXIndex(), slotCount()), yFor(r, e.getVal(), range)};
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF r = content();
        int n = slotCount();
        int index = n <= 1 ? 0 : Math.round((x - r.left) / r.width() * (n - 1));
        index = Math.max(0, Math.min(n - 1, index));
        float[] range = axisLeft.range(mData.getYMin(), mData.getYMax());
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Entry e = sets.get(i).getEntryForXIndex(index);
            if (e != null) {
                float d = Math.abs(yFor(r, e.getVal(), range) - y);
                if (d < bestDist) {
                    bestDist = d;
                    best = i;
                }
            }
        }
        return best < 0 ? null : new Highlight(index, best);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF r = content();
        int n = slotCount();
        float[] range = axisLeft.range(mData.getYMin(), mData.getYMax());

        if (axisLeft.isEnabled()) {
            textPaint.setColor(axisLeft.getTextColor());
            textPaint.setTextSize(dp(axisLeft.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            int count = axisLeft.isShowOnlyMinMax() ? 2 : axisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                float value = range[0] + (range[1] - range[0]) * i / (count - 1);
                float y = yFor(r, value, range);
                linePaint.setColor(axisLeft.getGridColor());
                linePaint.setStrokeWidth(dp(0.5f));
                // The dash is always 4 dp on and 4 dp off, and a dash set with
                // enableGridDashedLine is ignored, unlike the library.
                linePaint.setPathEffect(new DashPathEffect(new float[]{dp(4), dp(4)}, 0));
                canvas.drawLine(r.left, y, r.right, y, linePaint);
                canvas.drawText(axisLeft.getFormattedLabel(value), r.left - dp(4), y + dp(3), textPaint);
            }
            linePaint.setPathEffect(null);
        }
        if (xAxis.isEnabled() && !mData.getXVals().isEmpty()) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            List<String> labels = mData.getXVals();
            float widest = 1f;
            for (String s : labels) {
                widest = Math.max(widest, textPaint.measureText(s == null ? "" : s));
            }
            float slot = n <= 1 ? r.width() : r.width() / (n - 1);
            int step = Math.max(1, (int) Math.ceil(widest * (1 + xAxis.getSpaceBetweenLabels() / 4f) / slot));
            // Labels always go under the content whatever XAxis position is set, while the library
            // places them by that position.
            for (int i = 0; i < labels.size(); i += step) {
                String s = labels.get(i);
                canvas.drawText(s == null ? "" : s, xFor(r, i, n), r.bottom + dp(14), textPaint);
            }
        }
        List<LineDataSet> sets = mData.getDataSets();
        for (LineDataSet set : sets) {
            List<Entry> entries = new ArrayList<>(set.getYVals());
            if (entries.isEmpty()) {
                continue;
            }
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Integer.compare(a.getXIndex(), b.getXIndex());
                }
            });
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xFor(r, e.getXIndex(), n), y = yFor(r, e.getVal(), range);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(Math.max(0.2f, set.getLineWidth())));
            canvas.drawPath(path, linePaint);
        }
        if (highlight != null) {
            float x = xFor(r, highlight.getXIndex(), n);
            linePaint.setColor(0xFFBBBBBB);
            linePaint.setStrokeWidth(dp(1));
            canvas.drawLine(x, r.top, x, r.bottom, linePaint);
        }
    }
}
