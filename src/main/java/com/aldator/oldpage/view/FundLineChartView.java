/*
 * Draws a two-series line chart over one shared list of date labels, with horizontal gridlines,
 * percentage labels on the y axis, and markers and tags on buy and sell days. Callers set the
 * value range, label count and buy/sell indices, then call setData. setData copies the lists,
 * allocates one Point per date and invalidates the view. onDraw works out the horizontal step,
 * draws the date labels and gridlines, then draws the other series, then the main series with its
 * markers. Both series map values linearly from [min, max] into the band between topMargin and
 * height - bottomMargin.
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

public class FundLineChartView extends View {

    /**
     * The pixel margins below are set once in init from dp values; they do not change with the
     * view size.
     */
    private float topMargin  ;


    private float leftMargin ;
    private float leftRightMargin ;
    private float bottomMargin ;
    private float spacing;
    /**
     * min and max bound the value range that the gridlines and both series are scaled to, and
     * labelCount is the number of gridline intervals between them.
     */
    private float min = 0;
    private float max;
    private float labelCount;

    private Paint alphaLinePaint;
    private Paint linePaint;
    private Paint otherLinePaint;
    private Paint signPaintSmall,transSignPaintSmall;
    private Paint textPaint;
    private Paint signTextPaint;
    private Paint textEmptyPaint;

    private int width;
    private int height;

    private Context context;
    private List<String> xValues = new ArrayList<>();
    private List<Float> yValues = new ArrayList<>();
    private List<Float> otherYValue = new ArrayList<>();

    /**
     * Each list holds one entry per date, reused across draws so onDraw allocates no points.
     */
    private List<Point> points = new ArrayList<>();
    private List<Point> otherPoints = new ArrayList<>();
    private List<Rect> rects = new ArrayList<>();

    private int radiusSmall;

    private int radiusSign;

    private float dp1;
    private float dp2;

    private int textSize;//文字大小
    private int index = -1;
    private float topTextMargin;//顶部文字区域

    /**
     * Indices into the date list; circles are drawn at every listed index, but only the first
     * entry of each list gets a text tag.
     */
    private List<Integer> mBuyDays = new ArrayList<>();
    private List<Integer> mSellDays = new ArrayList<>();

    public FundLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * Each Point is added to both points and otherPoints, so both series share the same objects.
     * This is why drawValues1 must draw its line before drawValues overwrites the coordinates.
     */
    public void setData(List<String> dates, List<Float> values,List<Float> otherValues) {
        xValues.clear();
        yValues.clear();
        otherYValue.clear();
        points.clear();
        otherPoints.clear();
        rects.clear();
        xValues.addAll(dates);
        yValues.addAll(values);
        otherYValue.addAll(otherValues);
        for (int i = 0; i < dates.size(); i++) {
            Point point = new Point();
            points.add(point);
            otherPoints.add(point);
            Rect rect = new Rect();
            rects.add(rect);
        }
        // The other setters do not invalidate, so set them before this call for them to appear in
        // the redraw it triggers.
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public void setBuyDays(List<Integer> buyDays){
        mBuyDays.clear();
        if(buyDays != null && buyDays.size()>0){
            mBuyDays.addAll(buyDays);
        }
    }
    public void setSellDays(List<Integer> sellDays){
        mSellDays.clear();
        if(sellDays != null && sellDays.size()>0){
            mSellDays.addAll(sellDays);
        }
    }

    public void setMin(float min){
        this.min = min;
    }


    /**
     * linePaint and signPaintSmall use one colour resource, and otherLinePaint and
     * transSignPaintSmall use another. Buy markers therefore match the main line and sell markers
     * match the other line.
     */
    private void init(Context context) {
        leftRightMargin = AndroidUtils.dip2px(context,30);
        leftMargin = AndroidUtils.dip2px(context,40);
        radiusSmall = AndroidUtils.dip2px(context,3);
        bottomMargin = AndroidUtils.dip2px(context, 20);
        textSize = AndroidUtils.dip2px(context, 11);
        topMargin = AndroidUtils.dip2px(context, 15);
        topTextMargin = AndroidUtils.dip2px(context, 10);
        topTextMargin =  AndroidUtils.dip2px(context, 10);
        dp1 = AndroidUtils.dip2px(context,1);
        dp2 = AndroidUtils.dip2px(context,2);
        radiusSign = AndroidUtils.dip2px(context,6);

        alphaLinePaint = new Paint();
        alphaLinePaint.setStyle(Paint.Style.FILL);
        alphaLinePaint.setColor(context.getResources().getColor(R.color.color_EFEFEF));
        alphaLinePaint.setAntiAlias(true);
        alphaLinePaint.setStrokeWidth(dp1/2);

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

        signPaintSmall = new Paint();
        signPaintSmall.setStyle(Paint.Style.FILL);
        signPaintSmall.setColor(context.getResources().getColor(R.color.color_da5162));
        signPaintSmall.setAntiAlias(true);

        transSignPaintSmall = new Paint();
        transSignPaintSmall.setStyle(Paint.Style.FILL);
        transSignPaintSmall.setColor(context.getResources().getColor(R.color.color_6192B3));
        transSignPaintSmall.setAntiAlias(true);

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
        // The size is taken from the spec whatever its mode, so wrap_content gets the full space
        // the parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!xValues.isEmpty() && !yValues.isEmpty() && !otherPoints.isEmpty()) {
            // Horizontal step between dates across the width left after both margins, e.g. width
            // 1080 with margins 120 and 90 and 30 dates gives 870 / 29 = 30 px.
            spacing = (width - leftMargin - leftRightMargin) / (xValues.size() - 1);
            drawXaxis(canvas);
            drawYaxis(canvas);
            // Order matters: the other series is drawn first, because drawValues then overwrites
            // the shared Point objects.
            drawValues1(canvas);
            drawValues(canvas);
        } else {
            // Shows a placeholder message centred in the plot band when there is nothing to draw.
            canvas.drawText("暂无数据",width/2,(topMargin + height - bottomMargin)/2,textEmptyPaint);
        }
    }


    private void drawXaxis(Canvas canvas) {
        // With more than 10 dates only the first, middle and last labels are drawn to avoid
        // overlap, e.g. 25 dates label indices 0, 12 and 24.
        if(xValues.size()>10) {
            canvas.drawText(xValues.get(0), leftMargin, height - bottomMargin / 4, textPaint);
            canvas.drawText(xValues.get(xValues.size()/2), leftMargin+spacing*(xValues.size()/2), height - bottomMargin / 4, textPaint);
            canvas.drawText(xValues.get(xValues.size() - 1), leftMargin+spacing*(xValues.size()-1), height - bottomMargin / 4, textPaint);
        }else {
            for (int i = 0; i < xValues.size(); i++) {
                canvas.drawText(xValues.get(i), leftMargin + spacing * i, height - bottomMargin / 4, textPaint);
            }
        }
        // Vertical axis line at the x of the first date, from the top edge down to the plot
        // bottom.
        canvas.drawLine(leftMargin, 0, leftMargin, this.height - bottomMargin, alphaLinePaint);
    }

    private void drawYaxis(Canvas canvas) {
        float valueSpacing = max-min;
        // Draws labelCount + 1 gridlines evenly spaced from the bottom of the plot band to its
        // top. For example, min -5, max 10 and labelCount 3 give labels -5, 0, 5 and 10.
        for (int i = 0; i <= labelCount; i++) {
            float drawHeight = this.height - topMargin - bottomMargin;
            float startY = this.height - bottomMargin - drawHeight / labelCount * i;
            String value = (valueSpacing / labelCount * i) + min + "";
            // The label value goes through NumberUtil.numberFormat and gets a percent sign; it is
            // drawn at x = bottomMargin, left of the axis.
            canvas.drawText(NumberUtil.numberFormat(value)+"%", bottomMargin, startY, textPaint);
            canvas.drawLine(leftMargin, startY, width, startY, alphaLinePaint);
        }
    }

    private void drawValues(Canvas canvas) {

        for (int i = 0; i < yValues.size(); i++) {
            Float value = yValues.get(i);
            if (null != value) {
                float startX = leftMargin + spacing * i;
                float drawHeight = height - topMargin - bottomMargin;
                // Linear mapping from value to pixel. With height 600, topMargin 45, bottomMargin
                // 60, min 0 and max 10, a value of 5 gives 540 - 495 / 10 * 5 = 292.5, stored as
                // 292.
                float startY = height - bottomMargin - drawHeight / (max - min) * (value - min);
                Point point = points.get(i);
                point.x = (int) startX;
                point.y = (int) startY;
            } else {
                // A null value reuses the previous point, so that step becomes a zero-length
                // segment rather than a gap. A null at index 0 leaves the Point's existing
                // coordinates untouched.
                if (i - 1 >= 0) {
                    Point point = points.get(i);
                    Point pointpre = points.get(i - 1);
                    point.set(pointpre.x, pointpre.y);
                }
            }
        }

        drawLine(canvas);
    }

    private void drawValues1(Canvas canvas) {
        for (int i = 0; i < otherYValue.size(); i++) {
            Float value = otherYValue.get(i);
            if (null != value) {
                float startX = leftMargin + spacing * i;
                float drawHeight = height - topMargin - bottomMargin;
                float startY = height - bottomMargin - drawHeight / (max - min) * (value - min);
                Point point = otherPoints.get(i);
                point.x = (int) startX;
                point.y = (int) startY;
            } else {
                if (i - 1 >= 0) {
                    Point point = otherPoints.get(i);
                    Point pointpre = otherPoints.get(i - 1);
                    point.set(pointpre.x, pointpre.y);
                }
            }
        }

        // Connects consecutive points of the other series; it needs at least two values to draw
        // anything.
        for (int i = 0; i < otherYValue.size() - 1; i++) {
            Point point = otherPoints.get(i);
            Point nextPoint = otherPoints.get(i + 1);
            canvas.drawLine(point.x, point.y, nextPoint.x, nextPoint.y, otherLinePaint);
        }
    }

    private void drawLine(Canvas canvas) {
        for (int i = 0; i < yValues.size() - 1; i++) {
            Point point = points.get(i);
            Point nextPoint = points.get(i + 1);
            canvas.drawLine(point.x, point.y, nextPoint.x, nextPoint.y, linePaint);
        }

        // Marks are placed on the main series coordinates, which drawValues has just computed.
        for (int i = 0; i < yValues.size() - 1; i++) {
            Point point = points.get(i);
            if(mBuyDays !=null && mBuyDays.size()>0){
                Integer buyDay = mBuyDays.get(0);
                if(buyDay == i){
                    // The tag goes to the right of the point for the first ten indices and to the
                    // left otherwise, so later tags extend back into the chart.
                    if(buyDay <10){
                        // The box sits above the point, spanning textSize*11/6 to textSize*2/6 in
                        // integer arithmetic. For textSize 33 that is 60 to 11 px above the point.
                        // Its width is 5/3 of the text width, and the text is centred at 5/6.
                        RectF rect = new RectF(point.x, point.y-textSize*11/6, point.x+getTextWidth("买入")*5/3, point.y-textSize*2/6);
                        canvas.drawRoundRect(rect,radiusSmall,radiusSmall,signPaintSmall);
                        canvas.drawText("买入", point.x + getTextWidth("买入")*5/6, point.y-textSize*4/6, signTextPaint);
                    }else {
                        RectF rect = new RectF(point.x-getTextWidth("买入")*5/3, point.y-textSize*11/6, point.x, point.y-textSize*2/6);
                        canvas.drawRoundRect(rect,radiusSmall,radiusSmall,signPaintSmall);
                        canvas.drawText("买入", point.x -getTextWidth("买入")*5/6, point.y-textSize*4/6, signTextPaint);
                    }
                }
                // Every buy index gets a filled circle, not only the first.
                if (mBuyDays.contains(i)) {
                    canvas.drawCircle(point.x, point.y, radiusSmall, signPaintSmall);
                }
            }
            if(mSellDays !=null && mSellDays.size()>0){
                Integer sellDay = mSellDays.get(0);
                if(sellDay == i){
                    // The sell tag mirrors the buy tag below the point and always extends to the
                    // right.
                    RectF rect = new RectF(point.x, point.y+textSize*2/6, point.x+getTextWidth("卖出")*5/3, point.y+textSize*11/6);
                    canvas.drawRoundRect(rect,radiusSmall,radiusSmall,transSignPaintSmall);
                    canvas.drawText("卖出", point.x + getTextWidth("卖出")*5/6, point.y+textSize*9/6, signTextPaint);
                }

                if(mSellDays.contains(i)){
                    canvas.drawCircle(point.x, point.y, radiusSmall, transSignPaintSmall);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Measures with a new Paint at textSize, the size signTextPaint draws the tags with, so the
     * box widths fit the drawn text.
     */
    private float getTextWidth(String text){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }
}
