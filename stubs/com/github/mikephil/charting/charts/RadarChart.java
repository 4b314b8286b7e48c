// Stand-in for MPAndroidChart 2.0.x (not served): radar (web) chart. Draws one spoke per x value, a web of rings and each data set as a closed
// polygon scaled to the y axis range; a tap selects the nearest spoke.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public class RadarChart extends Chart<RadarData> {
    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    /**
     * Stored only: this stub never rotates on touch, whereas the library lets the user spin the
     * web while this is true.
     */
    private boolean rotationEnabled = true;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebLineWidth(float width) {
        this.webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        this.webLineWidthInner = width;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    private int spokes() {
        return Math.max(3, mData.getXVals().size());
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - dp(24);
    }

    private float[] point(int index, float fraction) {
        double angle = -Math.PI / 2 + 2 * Math.PI * index / spokes();
        float r = radius() * Math.max(0f, Math.min(1f, fraction));
        return new float[]{getWidth() / 2f + (float) (Math.cos(angle) * r),
                getHeight() / 2f + (float) (Math.sin(angle) * r)};
    }

    private float fraction(float value) {
        float[] range = yAxis.range(Math.min(0f, mData.getYMin()), mData.getYMax());
        return (value - range[0]) / (range[1] - range[0]);
    }

    @Override
    protected float[] getPosition(Entry e, int dataSetIndex) {
        return point(e.getXIndex(), fraction(e.getVal()));
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        double angle = Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f) + Math.PI / 2;
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        int index = (int) Math.round(angle / (2 * Math.PI) * spokes()) % spokes();
        List<RadarDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            if (sets.get(i).getEntryForXIndex(index) != null) {
                return new Highlight(index, i);
            }
        }
        return null;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        int n = spokes();
        linePaint.setColor(0xFFC8C8C8);
        linePaint.setStrokeWidth(dp(webLineWidth) / 2f);
        for (int i = 0; i < n; i++) {
            float[] p = point(i, 1f);
            canvas.drawLine(getWidth() / 2f, getHeight() / 2f, p[0], p[1], linePaint);
        }
        linePaint.setStrokeWidth(dp(webLineWidthInner) / 2f);
        int rings = Math.max(1, yAxis.getLabelCount() - 1);
        for (int ring = 1; ring <= rings; ring++) {
            Path path = new Path();
            for (int i = 0; i <= n; i++) {
                float[] p = point(i % n, ring / (float) rings);
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            canvas.drawPath(path, linePaint);
        }
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        List<String> labels = mData.getXVals();
        for (int i = 0; i < labels.size(); i++) {
            float[] edge = point(i, 1f);
            float dx = edge[0] - getWidth() / 2f, dy = edge[1] - getHeight() / 2f;
            canvas.drawText(labels.get(i) == null ? "" : labels.get(i), edge[0] + dx * 0.12f, edge[1] + dy * 0.12f + dp(4), textPaint);
        }
        for (RadarDataSet set : mData.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForXIndex(i);
                if (e == null) {
                    continue;
                }
                float[] p = point(i, fraction(e.getVal()));
                if (first) {
                    path.moveTo(p[0], p[1]);
                    first = false;
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            // Each set is only outlined; setDrawFilled is ignored here, unlike the library, which
            // fills the polygon.
            path.close();
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(Math.max(0.2f, set.getLineWidth())));
            canvas.drawPath(path, linePaint);
        }
    }
}
