// Stand-in for MPAndroidChart 2.0.x (not served): base chart view. Keeps the settings and data it is given; a tap (when touch and highlighting are
// enabled) selects the nearest x index, tells the OnChartValueSelectedListener and shows the MarkerView.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected String description = "Description";
    protected String noDataText = "No chart data available.";
    protected String noDataTextDescription;
    protected boolean touchEnabled = true;
    protected boolean dragEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean pinchZoom;
    protected boolean drawGridBackground = true;
    protected boolean highlightEnabled = true;
    protected MarkerView markerView;
    protected OnChartValueSelectedListener selectionListener;
    protected OnChartGestureListener gestureListener;
    protected final XAxis xAxis = new XAxis();
    protected final Legend legend = new Legend();
    protected Highlight highlight;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setData(T data) {
        this.mData = data;
        this.highlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * Drag, scale and pinch-zoom flags are only stored in this stub; in MPAndroidChart they turn
     * on dragging and zooming of the chart.
     */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    /** No animation in this stand-in: the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Clears the selection. */
    public void resetTracking() {
        highlight = null;
        invalidate();
    }

    protected boolean hasData() {
        return mData != null && !mData.isEmpty();
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** Highlight for a tap at (x, y), or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Screen position of entry of data set dataSetIndex. */
    protected abstract float[] getPosition(Entry e, int dataSetIndex);

    protected abstract void drawChart(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            if (noDataTextDescription != null && !noDataTextDescription.isEmpty()) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + dp(16), textPaint);
            }
            return;
        }
        drawChart(canvas);
        if (description != null && !description.isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(9));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - dp(8), getHeight() - dp(8), textPaint);
        }
        if (highlight != null && markerView != null) {
            DataSet<? extends Entry> set = mData.getDataSets().get(highlight.getDataSetIndex());
            Entry e = set.getEntryForXIndex(highlight.getXIndex());
            if (e != null) {
                float[] pos = getPosition(e, highlight.getDataSetIndex());
                markerView.refreshContent(e, highlight.getDataSetIndex());
                markerView.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        // Every ACTION_UP counts as a tap here, even after a drag, whereas the library reports a
        // single tap only when the touch did not move.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (gestureListener != null) {
                gestureListener.onChartSingleTapped(event);
            }
            if (highlightEnabled && hasData()) {
                Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                // Tapping the value that is already selected selects it again here, while
                // MPAndroidChart's touch listener clears the selection in that case.
                highlightValue(h);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void highlightValue(Highlight h) {
        Entry e = null;
        if (h != null) {
            DataSet<? extends Entry> set = mData.getDataSets().get(h.getDataSetIndex());
            e = set.isHighlightEnabled() ? set.getEntryForXIndex(h.getXIndex()) : null;
        }
        highlight = e == null ? null : h;
        if (selectionListener != null) {
            if (e == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, h.getDataSetIndex(), h);
            }
        }
        invalidate();
    }

    /** The area the data is drawn in. */
    protected RectF contentRect(float left, float bottom) {
        return new RectF(getPaddingLeft() + left, getPaddingTop() + dp(12),
                getWidth() - getPaddingRight() - dp(12), getHeight() - getPaddingBottom() - bottom);
    }
}
