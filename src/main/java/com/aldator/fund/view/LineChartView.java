/*
 * Draws one or two line series over shared x labels, with a horizontal value grid, a highlighted
 * final value and an optional "轮动" tag at a chosen index. setData copies the caller's lists,
 * allocates one Point per x value and requests a redraw. onDraw computes the horizontal spacing,
 * then draws the x labels, the y grid and each series, recomputing pixel positions into the Point
 * lists on every pass. Both series are scaled with the caller-supplied max and min. setMax,
 * setMin, setLabelCount, setIndex and setGraphType do not invalidate, so their values appear on
 * the next redraw, for example when they are called before setData.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aldator.fund.R;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {

    private int width;
    private int height;

    private Paint linePaint;
    private Paint otherLinePaint;
    private Paint signPaintBig;
    private Paint signPaintSmall;

    private Paint transSignPaintBig;
    private Paint transSignPaintSmall;
    private Paint textPaint;
    private Paint textEmptyPaint;
    private Paint signTextPaint;
    private Paint alphaLinePaint;

    /**
     * Corner radius of the rounded value and "轮动" tags.
     */
    private int radiusSign;

    private List<String> xValues = new ArrayList<>();
    private List<Float> yValues = new ArrayList<>();
    private List<Float> otherYValue = new ArrayList<>();

    /**
     * Pixel positions of the first series, one per x value; drawValues overwrites them on every
     * draw.
     */
    private List<Point> points = new ArrayList<>();
    /**
     * Positions read when drawing and connecting the second series.
     */
    private List<Point> otherPoints = new ArrayList<>();

    private List<Rect> rects = new ArrayList<>();

    private float leftRightMargin;
    private float leftMargin;
    private float bottomMargin;
    private float topMargin;
    private float spacing;
    private int radiusSmall;
    private int radiusBig;

    /**
     * Position of the point that gets the "轮动" marker; the default -1 matches no loop index, so
     * nothing is marked.
     */
    private int index = -1;
    /**
     * max and min come only from the callers of setMax and setMin and are never derived from the
     * data; together they define the value range mapped onto the plot.
     */
    private float max;
    private float min = 0;
    /**
     * Number of intervals in the y grid; drawYaxis draws labelCount + 1 lines and labels.
     */
    private float labelCount;
    private float topTextMargin;

    private float dp1;
    private float dp2;

    private int textSize;

    private Context context;
    private String graphType;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * Each y list must be no longer than xValus, because one Point is allocated per x value and
     * drawing looks points up by y index.
     */
    public void setData(List<String> xValus, List<Float> yValues, List<Float> otherYValue){
        this.xValues.clear();
        this.yValues.clear();
        this.otherYValue.clear();
        this.points.clear();
        this.rects.clear();
        this.xValues.addAll(xValus);
        this.yValues.addAll(yValues);
        this.otherYValue.addAll(otherYValue);
        for (int i = 0; i < xValus.size(); i++) {
            Point point = new Point();
            points.add(point);
            otherPoints.add(point);
            Rect rect = new Rect();
            rects.add(rect);
        }
        // Only this method requests a redraw, so the plain setters take effect here or on a later
        // invalidate.
        invalidate();
    }

    public void setMax(float max){
        this.max = max;
    }

    public void setLabelCount(int count){
        this.labelCount = count;
    }

    public void setIndex(int index){
        this.index = index;
    }

    public void setMin(float min){
        this.min = min;
    }

    public void setGraphType(String graphType){
        this.graphType = graphType;
    }

    private void init(Context context) {
        // Converts every dp size to pixels once. leftMargin is the x of the vertical axis and of
        // the first point; leftRightMargin is the space kept to the right of the last point.
        leftRightMargin = AndroidUtils.dip2px(context, 30f);
        leftMargin = AndroidUtils.dip2px(context, 40f);
        radiusSmall = AndroidUtils.dip2px(context, 3f);
        radiusBig = AndroidUtils.dip2px(context, 6f);
        radiusSign = AndroidUtils.dip2px(context, 10f);
        bottomMargin = AndroidUtils.dip2px(context, 20f);
        textSize = AndroidUtils.dip2px(context, 11f);
        topMargin = AndroidUtils.dip2px(context, 15f);
        topTextMargin = AndroidUtils.dip2px(context, 10f);
        dp1 = AndroidUtils.dip2px(context, 1f);
        dp2 = AndroidUtils.dip2px(context, 2f);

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
        textPaint.setTextSize(AndroidUtils.dip2px(context, 10f));

        textEmptyPaint = new Paint();
        textEmptyPaint.setTextAlign(Paint.Align.CENTER);
        textEmptyPaint.setStyle(Paint.Style.FILL);
        textEmptyPaint.setColor(context.getResources().getColor(R.color.color_9b9b9b));
        textEmptyPaint.setAntiAlias(true);
        textEmptyPaint.setTextSize(AndroidUtils.dip2px(context, 10f));

        signTextPaint = new Paint();
        signTextPaint.setTextAlign(Paint.Align.CENTER);
        signTextPaint.setStyle(Paint.Style.FILL);
        signTextPaint.setColor(context.getResources().getColor(android.R.color.white));
        signTextPaint.setAntiAlias(true);
        signTextPaint.setTextSize(textSize);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever sizes the specs carry and reports them as exact, so under wrap_content
        // the view fills the space the parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no x or y data, or no allocated points, a centred placeholder text replaces the
        // whole chart.
        if (xValues.isEmpty() || yValues.isEmpty()||otherPoints.isEmpty())
        {
            canvas.drawText("暂无数据", width / 2, (topMargin + height - bottomMargin) / 2f, textEmptyPaint);
            return;
        }
        //x轴
        spacing = (width - leftMargin - leftRightMargin) / (xValues.size() - 1);
        // With the spacing just computed, point i sits at leftMargin + spacing·i; e.g. width 400,
        // margins 40 and 30 and 12 values give spacing 330 / 11 = 30.
        drawXaxis(canvas);
        //y轴
        drawYaxis(canvas);
        //值
        drawValues(canvas);
        // The second series is drawn last, so its line lies over the first series and its tags.
        drawValues1(canvas);
    }

    /**
     * x轴
     */
    private void drawXaxis(Canvas canvas) {
        // Beyond four labels only the first, middle and last are drawn to avoid overlap; with 7
        // values those are indices 0, 3 and 6.
        if (xValues.size() > 4){
            // Labels are centred on their point, with the baseline a quarter of bottomMargin above
            // the bottom edge.
            canvas.drawText(xValues.get(0), leftMargin, height - bottomMargin / 4f, textPaint);
            canvas.drawText(xValues.get(xValues.size()/2), leftMargin + spacing * (xValues.size()/2), height - bottomMargin / 4f, textPaint);
            canvas.drawText(xValues.get(xValues.size()-1), leftMargin + spacing * (xValues.size()-1), height - bottomMargin / 4f, textPaint);
        }else {
            for (int i = 0; i < xValues.size(); i++) {
                canvas.drawText(xValues.get(i), leftMargin + spacing * i, height - bottomMargin / 4f, textPaint);
            }
        }
        // Vertical axis at leftMargin, from the top down to the plot bottom.
        canvas.drawLine(leftMargin, 0, leftMargin, height - bottomMargin, alphaLinePaint);
    }

    /**
     * y轴
     */
    private void drawYaxis(Canvas canvas) {
        // Labels get a "%" suffix unless graphType is "YIELD_10K".
        String endText = "YIELD_10K".equals(graphType)? "":"%";
        // The label range is padded by a fifth of the data range on each side; for min 0, max 10
        // and labelCount 4 it runs from -2 to 12 in steps of 3.5.
        float upMax = max + (max - min) / 5f;
        float downMin = min - (max - min) / 5f;
        for (float i = 0; i <= labelCount; i++) {
            // This local height shadows the field; row 0 sits at the plot bottom and row
            // labelCount at topMargin.
            float height = this.height - bottomMargin - (this.height - topMargin - this.bottomMargin) / labelCount * i;
            // Labels are centred at x = bottomMargin, to the left of the axis.
            canvas.drawText(NumberUtil.strNumberFormat(downMin + (upMax - downMin) / labelCount * i + "", 4) + endText,
                    bottomMargin,
                    height, textPaint);
            // Each grid line runs from the axis to the right edge.
            canvas.drawLine(leftMargin, height, width, height, alphaLinePaint);
        }
    }

    /**
     * 绘制折线值
     */
    private void drawValues(Canvas canvas) {
        List<Float> vales = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            vales.add(yValues.get(i));
        }
        for (int i = 0; i < yValues.size(); i++) {
            float x = leftMargin + spacing * i;
            float y;
            // The plot height is cut into 7 units: min maps to 6 units below topMargin and max to
            // 1 unit below it. E.g. plot height 280, min 0, max 10, value 5: yUnit 40, y = top +
            // 240 − 200·0.5 = top + 140.
            float yUnit = (this.height - bottomMargin - topMargin) / 7f;
            // With max 0 every point sits on the bottom line of the plot.
            if (max == 0) {
                y = this.height - bottomMargin;
            } else {
                // Negative values are scaled the same way as the others.
                if (yValues.get(i) < 0){
                    y = topMargin + yUnit * 6 - yUnit * 5 / (max - min) * (yValues.get(i) - min);
                }else {
                    y = topMargin + yUnit * 6 - yUnit * 5 / (max - min) * (yValues.get(i) - min);
                }
            }
            // Coordinates are truncated to int when stored in the preallocated Point.
            Point point = points.get(i);
            point.x = (int) x;
            point.y = (int) y;
        }
        // drawLine reads the points filled just above, so it must follow this loop.
        drawLine(canvas);
    }

    /**
     * 绘制第二条折线
     */
    private void drawValues1(Canvas canvas){
        List<Float> vales = new ArrayList<>();
        for (int i = 0; i < otherYValue.size(); i++){
            vales.add(otherYValue.get(i));
        }
        for (int i = 0; i < otherYValue.size(); i++) {
            float x = leftMargin + spacing * i;
            float y;
            float yUnit = (this.height - bottomMargin - topMargin) / 7f;
            if (max == 0) {
                y = this.height - bottomMargin;
            } else {
                if (otherYValue.get(i) < 0){
                    y = topMargin + yUnit * 6 - yUnit * 5 / (max - min) * (otherYValue.get(i) - min);
                }else {
                    y = topMargin + yUnit * 6 - yUnit * 5 / (max - min) * (otherYValue.get(i) - min);
                }
            }
            Point point = otherPoints.get(i);
            point.x = (int) x;
            point.y = (int) y;
        }
        // Joins consecutive points with plain segments; this series gets no markers or value tags.
        for (int i = 0; i < otherYValue.size() - 1; i++) {
            Point point = otherPoints.get(i);
            Point point1 = otherPoints.get(i + 1);
            canvas.drawLine(point.x, point.y, point1.x, point1.y, otherLinePaint);
        }
    }

    /**
     * 绘制折线
     */
    private void drawLine(Canvas canvas) {
        // Each pass draws the segment from point i to point i + 1 and then checks both ends for
        // tags.
        for (int i = 0; i < yValues.size() - 1; i++) {
            Point point = points.get(i);
            Point point1 = points.get(i + 1);
            canvas.drawLine(point.x, point.y, point1.x, point1.y, linePaint);
            // Formatted value of the segment's end point, shown only when that point is the last
            // one.
            String string = NumberUtil.strNumberFormat(String.valueOf(yValues.get(i + 1)),4);

            // The final point gets a two-circle marker and a value tag above and to its left.
            if (i + 1 == yValues.size() - 1) {
                canvas.drawCircle(point1.x, point1.y, radiusBig, signPaintBig);
                canvas.drawCircle(point1.x, point1.y, radiusSmall, signPaintSmall);
                // The tag is 5/3 of the text width wide and ends at the point's x. The textSize
                // maths is integer: for textSize 33 it spans from 60 to 11 px above the point.
                RectF rectF = new RectF(point1.x - (getTextWidth(string) * 5 / 3f), point1.y - (textSize * 11 / 6), point1.x, point1.y - textSize * 2 / 6);
                canvas.drawRoundRect(rectF, radiusSign,radiusSign, signPaintSmall);
                // Under centre alignment this x is the middle of the tag, since the text sits 5/6
                // of its width left of the point.
                canvas.drawText(string, point1.x - (getTextWidth(string) * 5 / 6f), point1.y - (textSize * 4 / 6), signTextPaint);
                // The i == index check below reaches only indices up to size − 2, so a marked
                // final point is handled here with a tag below it.
                if (i + 1 == index) {
                    RectF rectF1 = new RectF(point1.x - (getTextWidth("轮动") * 5 / 3f), point1.y + textSize * 2 / 6, point1.x, point1.y + (textSize * 11 / 6));
                    canvas.drawRoundRect(rectF1, radiusSign,radiusSign, transSignPaintSmall);
                    canvas.drawText("轮动", point1.x - (getTextWidth("轮动") * 5 / 6f), point1.y + textSize * 9 / 6, signTextPaint);
                }
            }

            // Marks the start point of this segment when it is the chosen index, with a tag below
            // it.
            if (i == index) {
                canvas.drawCircle(point.x, point.y, radiusBig, transSignPaintBig);
                canvas.drawCircle(point.x, point.y, radiusSmall, transSignPaintSmall);
                RectF rectF = new RectF(point.x - (getTextWidth("轮动") * 5 / 3f), point.y + textSize * 2 / 6, point.x, point.y + (textSize * 11 / 6));
                canvas.drawRoundRect(rectF, radiusSign,radiusSign, transSignPaintSmall);
                canvas.drawText("轮动", point.x - (getTextWidth("轮动") * 5 / 6f), point.y + textSize * 9 / 6, signTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    /**
     * 得到文本占的宽度
     */
    private float getTextWidth(String text) {
        // Measures with textSize, the same size as signTextPaint, so the widths fit the tag text;
        // a new Paint is built on each call.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(textSize);
        return p.measureText(text);
    }
}
