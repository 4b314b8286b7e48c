/*
 * Draws a two-series line chart on a plain Canvas: a labelled y-axis grid, sparse x-axis labels, a
 * main series with a value badge on its last point and an optional marked point, and a second
 * series drawn as a bare line. setData copies the lists, allocates one Point per x value and
 * requests a redraw. onDraw then computes the column spacing and calls the axis and series
 * painters in order, each reading the shared max, min, labelCount, index and margin fields. The
 * setters for those fields only store values, so they must be called before setData or be followed
 * by another redraw to show.
 */
package com.aldator.oldpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aldator.oldpage.R;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {

    private Context context;

    /**
     * yValues and otherYValue must not be longer than xValues, because each y index is looked up
     * in a point list sized from the x values.
     */
    private List<String> xValues = new ArrayList<>();
    private List<Float> yValues = new ArrayList<>();
    private List<Float> otherYValue = new ArrayList<>();
    /**
     * Pixel positions of the main series, rewritten on every draw by drawValues just before
     * drawLine reads them.
     */
    private List<Point> points = new ArrayList<>();
    private List<Point> otherPoints = new ArrayList<>();
    private List<Rect> rects = new ArrayList<>();

    private Paint alphaLinePaint;
    private Paint linePaint;
    private Paint otherLinePaint;
    private Paint textPaint;
    private Paint textEmptyPaint;
    private Paint signPaintBig;
    private Paint signPaintSmall;
    private Paint transSignPaintBig;
    private Paint transSignPaintSmall;
    private Paint signTextPaint;


    private float dp1;
    private float dp2;

    /**
     * The value range comes from the caller, not from the data; both bounds start at 0, which puts
     * every point on the baseline (see drawValues).
     */
    private float max;
    private float min = 0;
    /**
     * Position in the main series to mark with the 轮动 badge; the default -1 matches no point.
     */
    private int index = -1;
    private String graphType;
    /**
     * Horizontal pixel distance between neighbouring columns, recomputed at the start of each
     * onDraw.
     */
    private float spacing;
    /**
     * Number of y-axis intervals, kept as a float so the divisions in drawYaxis stay in floating
     * point.
     */
    private float labelCount;
    private float bottomMargin;
    private float leftMargin;
    private float leftRightMargin;
    private float topMargin;
    private float topTextMargin;
    private int height;
    private int width;
    private int radiusBig;
    private int radiusSmall;
    private int radiusSign;
    private int textSize;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * The lists passed in are copied, so later changes to them show only after setData is called
     * again.
     */
    public void setData(List<String> xValues, List<Float> yValues, List<Float> otherYValue) {
        this.xValues.clear();
        this.yValues.clear();
        this.otherYValue.clear();
        this.points.clear();
        this.rects.clear();
        this.xValues.addAll(xValues);
        this.yValues.addAll(yValues);
        this.otherYValue.addAll(otherYValue);
        // One Point and one Rect per x value; each Point is also appended to otherPoints, which
        // drawValues1 reads by index.
        for (int i = 0; i < xValues.size(); i++) {
            Point point = new Point();
            points.add(point);
            otherPoints.add(point);
            Rect rect = new Rect();
            rects.add(rect);
        }
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }


    public void setIndex(int index) {
        this.index = index;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public void setGraphType(String graphType) {
        this.graphType = graphType;
    }

    /**
     * Computes every pixel dimension once through AndroidUtils.dip2px and builds the paints reused
     * by each draw, so the drawing code works in pixels only.
     */
    private void init(Context context) {
        leftRightMargin = AndroidUtils.dip2px(context, 30);
        leftMargin = AndroidUtils.dip2px(context, 40);
        radiusSmall = AndroidUtils.dip2px(context, 3);
        radiusBig = AndroidUtils.dip2px(context, 6);
        radiusSign = AndroidUtils.dip2px(context, 10);
        bottomMargin = AndroidUtils.dip2px(context, 20);
        // textSize also drives the badge geometry in drawLine and the widths from getTextWidth, so
        // changing it resizes the badges along with their text.
        textSize = AndroidUtils.dip2px(context, 11);
        topMargin = AndroidUtils.dip2px(context, 15);
        topTextMargin = AndroidUtils.dip2px(context, 10);
        dp1 = AndroidUtils.dip2px(context, 1);
        dp2 = AndroidUtils.dip2px(context, 2);

        alphaLinePaint = new Paint();
        alphaLinePaint.setStyle(Paint.Style.FILL);
        alphaLinePaint.setColor(context.getResources().getColor(R.color.color_EFEFEF));
        alphaLinePaint.setAntiAlias(true);
        alphaLinePaint.setStrokeWidth(dp1);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(context.getResources().getColor(R.color.color_da5162));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dp1);

        otherLinePaint = new Paint();
        otherLinePaint.setStyle(Paint.Style.FILL);
        otherLinePaint.setColor(context.getResources().getColor(R.color.color_6192B3));
        otherLinePaint.setAntiAlias(true);
        otherLinePaint.setStrokeWidth(dp1);

        signPaintBig = new Paint();
        signPaintBig.setStyle(Paint.Style.FILL);
        signPaintBig.setColor(context.getResources().getColor(R.color.color_FDC4CB));
        signPaintBig.setAntiAlias(true);

        signPaintSmall = new Paint();
        signPaintSmall.setStyle(Paint.Style.FILL);
        signPaintSmall.setColor(context.getResources().getColor(R.color.color_da5162));
        signPaintSmall.setAntiAlias(true);

        transSignPaintSmall = new Paint();
        transSignPaintSmall.setStyle(Paint.Style.FILL);
        transSignPaintSmall.setColor(context.getResources().getColor(R.color.color_F49656));
        transSignPaintSmall.setAntiAlias(true);

        transSignPaintBig = new Paint();
        transSignPaintBig.setStyle(Paint.Style.FILL);
        transSignPaintBig.setColor(context.getResources().getColor(R.color.color_FBD8C0));
        transSignPaintBig.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(context.getResources().getColor(R.color.color_99A0AD));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(AndroidUtils.dip2px(context, 10));

        textEmptyPaint = new Paint();
        textEmptyPaint.setTextAlign(Paint.Align.CENTER);
        textEmptyPaint.setStyle(Paint.Style.FILL);
        textEmptyPaint.setColor(context.getResources().getColor(R.color.color_9b9b9b));
        textEmptyPaint.setAntiAlias(true);
        textEmptyPaint.setTextSize(AndroidUtils.dip2px(context, 10));

        signTextPaint = new Paint();
        signTextPaint.setTextAlign(Paint.Align.CENTER);
        signTextPaint.setStyle(Paint.Style.FILL);
        signTextPaint.setColor(context.getResources().getColor(android.R.color.white));
        signTextPaint.setAntiAlias(true);
        signTextPaint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size from each spec whatever its mode and reports it as exact, so with
        // wrap_content the chart fills the space the parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With nothing to plot, only the placeholder text is drawn, centred in the plot area.
        if (xValues.isEmpty() || yValues.isEmpty() || otherPoints.isEmpty()) {
            canvas.drawText("暂无数据", width / 2, (topMargin + height - bottomMargin) / 2, textEmptyPaint);
            return;
        }
        // Divides the width left after both margins into size - 1 gaps, so the first point sits on
        // the y-axis at leftMargin; e.g. width 1080 with margins of 120 and 90 px and 7 values
        // gives 870 / 6 = 145 px.
        spacing = (width - leftMargin - leftRightMargin) / (xValues.size() - 1);
        // The grid is drawn first so both series lines land on top of it.
        drawXaxis(canvas);
        drawYaxis(canvas);
        drawValues(canvas);
        drawValues1(canvas);
    }

    private void drawXaxis(Canvas canvas) {
        // With more than four labels only the first, middle and last are shown; e.g. 9 labels show
        // indices 0, 4 and 8, the middle one from integer division.
        if (xValues.size() > 4) {
            // textPaint centres text, so each label is centred under its column, a quarter of
            // bottomMargin above the bottom edge.
            canvas.drawText(xValues.get(0), leftMargin, height - bottomMargin / 4, textPaint);
            canvas.drawText(xValues.get(xValues.size() / 2), leftMargin + spacing * (xValues.size() / 2), height - bottomMargin / 4, textPaint);
            canvas.drawText(xValues.get(xValues.size() - 1), leftMargin + spacing * (xValues.size() - 1), height - bottomMargin / 4, textPaint);
        } else {
            for (int i = 0; i < xValues.size(); i++) {
                canvas.drawText(xValues.get(i), leftMargin + spacing * i, height - bottomMargin / 4, textPaint);
            }
        }
        // The vertical axis line runs from the top edge down to the bottom of the plot area.
        canvas.drawLine(leftMargin, 0, leftMargin, height - bottomMargin, alphaLinePaint);
    }

    private void drawYaxis(Canvas canvas) {
        String unit;
        if ("YIELD_10K".equals(graphType)) {
            unit = "";
        } else {
            unit = "%";
        }

        // Pads the range by a fifth of its span on each side; e.g. min 0 and max 10 give an axis
        // from -2 to 12, and drawValues places min and max on the matching inner rows.
        float draw_max = max + (max - min) / 5;
        float draw_min = min - (max - min) / 5;
        // Draws labelCount + 1 labels and grid lines spaced evenly from height - bottomMargin up
        // to topMargin; with labelCount 4 the example range gives -2, 1.5, 5, 8.5 and 12.
        for (int i = 0; i <= labelCount; i++) {
            float y = height - bottomMargin - (height - topMargin - bottomMargin) / labelCount * i;
            // The label is centred at x = bottomMargin, while the grid line starts at leftMargin
            // and runs to the right edge.
            canvas.drawText(NumberUtil.strNumberFormat(((draw_min + (draw_max - draw_min) / labelCount * i)) + "", 4) + unit,
                    bottomMargin, y, textPaint);
            canvas.drawLine(leftMargin, y, width, y, alphaLinePaint);
        }
    }

    private void drawValues(Canvas canvas) {
        List<Float> tempList = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            tempList.add(yValues.get(i));
        }


        for (int i = 0; i < yValues.size(); i++) {
            float x = leftMargin + i * spacing;
            float y;
            // Splits the plot height into seven bands: min lands on the sixth band line and max on
            // the first, which matches the one-band padding in drawYaxis. E.g. plot height 700
            // gives delta 100; with min 0 and max 10, the value 5 gives y = topMargin + 600 - 250
            // = topMargin + 350.
            float delta = (height - bottomMargin - topMargin) / 7;
            // When max is 0, every point sits on the baseline.
            if (max == 0) {
                y = (height - bottomMargin);
            } else {
                // Both branches use the same linear map and nothing is clamped, so values outside
                // min..max fall beyond those rows.
                if (yValues.get(i) < 0) {
                    y = (topMargin + delta * 6) - 5 * delta / (max - min) * (yValues.get(i) - min);
                } else {
                    y = (topMargin + delta * 6) - 5 * delta / (max - min) * (yValues.get(i) - min);
                }
            }
            // Fills the preallocated Point for this index instead of allocating during draw; the
            // int cast can move a point by under a pixel.
            Point point = points.get(i);
            point.x = (int) x;
            point.y = (int) y;
        }

        drawLine(canvas);
    }

    /**
     * Uses the same mapping and the same max and min as drawValues, so both series share one
     * scale; this series gets otherLinePaint and no markers.
     */
    private void drawValues1(Canvas canvas) {
        List<Float> tempList = new ArrayList<>();
        for (int i = 0; i < otherYValue.size(); i++) {
            tempList.add(otherYValue.get(i));
        }

        for (int i = 0; i < otherYValue.size(); i++) {
            float x = leftMargin + i * spacing;
            float y;
            float delta = (height - bottomMargin - topMargin) / 7;
            if (max == 0) {
                y = (height - bottomMargin);
            } else {
                if (otherYValue.get(i) < 0) {
                    y = (topMargin + delta * 6) - 5 * delta / (max - min) * (otherYValue.get(i) - min);
                } else {
                    y = (topMargin + delta * 6) - 5 * delta / (max - min) * (otherYValue.get(i) - min);
                }
            }
            Point point = otherPoints.get(i);
            point.x = (int) x;
            point.y = (int) y;
        }

        // Draws size - 1 segments, so a single value draws nothing.
        for (int i = 0; i < otherYValue.size() - 1; i++) {
            Point point1 = otherPoints.get(i);
            Point point2 = otherPoints.get(i + 1);
            canvas.drawLine(point1.x, point1.y, point2.x, point2.y, otherLinePaint);
        }
    }

    /**
     * Draws each segment from point i to i + 1 and decorates points along the way. Since point1
     * only reaches size - 2, an index equal to the last position is handled inside the last-point
     * branch rather than the i == index branch.
     */
    private void drawLine(Canvas canvas) {
        for (int i = 0; i < yValues.size() - 1; i++) {
            Point point1 = points.get(i);
            Point point2 = points.get(i + 1);
            canvas.drawLine(point1.x, point1.y, point2.x, point2.y, linePaint);

            // Formats point2's value through NumberUtil.strNumberFormat with argument 4; it is
            // shown only when point2 is the last point.
            String value = NumberUtil.strNumberFormat(yValues.get(i + 1)+"",4);

            if (i + 1 == yValues.size() - 1) {
                canvas.drawCircle(point2.x, point2.y, radiusBig, signPaintBig);
                canvas.drawCircle(point2.x, point2.y, radiusSmall, signPaintSmall);
                // The badge spans 5/3 of the text width left of the point, from 11/6 to 2/6 of
                // textSize above it, and the text is centred at 5/6 of the width. E.g. width 60
                // and textSize 30 give a rect 100 wide from y - 55 to y - 10, with the text at x -
                // 50.
                RectF rect = new RectF(point2.x - 5 * getTextWidth(value) / 3, point2.y - 11 * textSize / 6,
                        point2.x, point2.y - 2 * textSize / 6);
                canvas.drawRoundRect(rect, radiusSign, radiusSign, signPaintSmall);
                canvas.drawText(value, point2.x - 5 * getTextWidth(value) / 6, point2.y - 4 * textSize / 6, signTextPaint);
                // When the marked index is the last point, the 轮动 badge is drawn below it,
                // mirroring the value badge.
                if (i + 1 == index) {
                    RectF rect1 = new RectF(point2.x - 5 * getTextWidth("轮动") / 3, point2.y + 2 * textSize / 6,
                            point2.x, point2.y + 11 * textSize / 6);
                    canvas.drawRoundRect(rect1, radiusSign, radiusSign, transSignPaintSmall);
                    canvas.drawText("轮动", point2.x - 5 * getTextWidth("轮动") / 6, point2.y + 9 * textSize / 6, signTextPaint);
                }
            }
            // Marks a point other than the last with the trans paints and the same below-point 轮动
            // badge.
            if (i == index) {
                canvas.drawCircle(point1.x, point1.y, radiusBig, transSignPaintBig);
                canvas.drawCircle(point1.x, point1.y, radiusSmall, transSignPaintSmall);
                RectF rect1 = new RectF(point1.x - 5 * getTextWidth("轮动") / 3, point1.y + 2 * textSize / 6,
                        point1.x, point1.y + 11 * textSize / 6);
                canvas.drawRoundRect(rect1, radiusSign, radiusSign, transSignPaintSmall);
                canvas.drawText("轮动", point1.x - 5 * getTextWidth("轮动") / 6, point1.y + 9 * textSize / 6, signTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Builds a new Paint on each call, measuring at textSize with the default typeface; drawLine
     * calls this several times per badge.
     */
    private float getTextWidth(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(text);
        return textWidth;
    }
}
