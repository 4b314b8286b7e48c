/*
 * Draws a ring chart with one arc per entry, sized by that entry's share of the summed values and
 * laid out clockwise from twelve o'clock. With label mode on, each arc also gets a leader line,
 * its name and an end dot. setDataList stores the list and its total. onSizeChanged fixes the
 * radius and a square of bounds centred on the origin. onDraw moves the canvas origin near the
 * content centre so those bounds can be reused. Until setDataList is called, onDraw draws nothing.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.aldator.fund.R;
import com.aldator.oldpage.domain.PieDataBean;
import com.aldator.oldpage.utils.AndroidUtils;

import java.util.List;

public class PieChart extends View {

    /**
     * Held by reference as passed to setDataList, so later changes to the caller's list show up on
     * the next draw.
     */
    private List<PieDataBean> mDataList;
    private Paint mPaint;
    private RectF mRectF;
    private int mTotalWidth;
    private float mRadius;
    private int mTotalHeight;
    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mPointPaint;
    /**
     * Sized to the list in setDataList; onDraw stores each slice's start angle in it.
     */
    private float[] angles;
    /**
     * Recomputed only in setDataList; every slice's sweep is divided by it.
     */
    private float mTotalValue; //总值
    private boolean isText = true; //是否显示文字

    /**
     * Pixel sizes converted from the dp amounts given in init; the numbers in the names are not
     * always the dp used.
     */
    private int margin_30;
    private int margin_20;
    private int margin_12;
    private int margin_5;
    private int margin_2;

    public PieChart(Context context) {
        super(context);
        init(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //初始化
    private void init(Context context) {
        this.mRectF = new RectF();
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        // The ring is a 30dp stroke centred on mRadius, so it reaches 15dp outside the radius; the
        // leader lines start at that outer edge (margin_30/2).
        this.mPaint.setStrokeWidth(AndroidUtils.dip2px(getContext(), 30));
        this.mPaint.setStyle(Paint.Style.STROKE);


        this.mLinePaint = new Paint();
        this.mLinePaint.setAntiAlias(true);
        this.mLinePaint.setStyle(Paint.Style.FILL);
        this.mLinePaint.setStrokeWidth(2);
        this.mLinePaint.setColor(context.getResources().getColor(R.color.color_ebebeb));

        this.mPointPaint = new Paint();
        this.mPointPaint.setAntiAlias(true);
        this.mPointPaint.setStyle(Paint.Style.FILL);
        this.mPointPaint.setColor(context.getResources().getColor(R.color.color_ebebeb));

        this.mTextPaint = new Paint();
        this.mTextPaint.setAntiAlias(true);
        this.mTextPaint.setStyle(Paint.Style.FILL);
        this.mTextPaint.setColor(context.getResources().getColor(R.color.color_9b9b9b));
        this.mTextPaint.setTextSize(AndroidUtils.dip2px(getContext(), 10));

        this.margin_12 = AndroidUtils.dip2px(getContext(), 10);
        this.margin_5 = AndroidUtils.dip2px(getContext(), 5);
        this.margin_2 = AndroidUtils.dip2px(getContext(), 2);
        this.margin_30 = AndroidUtils.dip2px(getContext(), 30);
        this.margin_20 = AndroidUtils.dip2px(getContext(), 20);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mTotalWidth = w - this.getPaddingLeft() - this.getPaddingRight();
        this.mTotalHeight = h - this.getPaddingTop() - this.getPaddingBottom();
        if(isText) {
            // The ring is a fraction of half the shorter content side, and the halving is integer
            // division. Example: 400x300 content gives 300/2 = 150, so 82.5 with labels and 112.5
            // without. setIsText does not rerun this, so the radius follows the mode only from the
            // next size change.
            this.mRadius = (float) ((Math.min(this.mTotalWidth, this.mTotalHeight)/2)*0.55);
        }else {
            this.mRadius = (float) ((Math.min(this.mTotalWidth, this.mTotalHeight)/2)*0.75);
        }
        // The bounds are centred on (0,0) because onDraw translates the canvas to the chart centre
        // before drawing.
        this.mRectF.left = -this.mRadius;
        this.mRectF.top = -this.mRadius;
        this.mRectF.right = this.mRadius;
        this.mRectF.bottom = this.mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mDataList == null) {
            return;
        }
        // The origin moves to the content centre, shifted left by margin_12 (10dp).
        canvas.translate(this.mTotalWidth / 2 - this.margin_12, this.mTotalHeight / 2);
        // Canvas angles run clockwise from three o'clock, so -90 is twelve o'clock.
        float currentStartAngle = -90;
        for (int i = 0; i < this.mDataList.size(); i++) {
            // Example: values 30 and 10 give a total of 40, so the sweeps are 270 and 90 degrees.
            float currentSweepAngle = this.mDataList.get(i).getValue() / this.mTotalValue * 360;
            // Each arc is drawn one degree longer so that neighbours overlap without a gap. The
            // extra degree is taken back when the next start angle is advanced.
            currentSweepAngle += 1;
            this.mPaint.setColor(this.mDataList.get(i).getColor());


            canvas.drawArc(this.mRectF, currentStartAngle, currentSweepAngle, false, this.mPaint);


            // (x, y) lies on the slice's middle angle at the ring's outer edge. (x_top, y_top)
            // lies another 15dp further out, where the label line bends.
            double x = (this.mRadius + margin_30/2) * Math.cos(Math.toRadians(currentStartAngle + currentSweepAngle/2));
            double y = (this.mRadius + margin_30/2) * Math.sin(Math.toRadians(currentStartAngle + currentSweepAngle/2));

            double x_top = (this.mRadius + margin_30/2+margin_30/2) * Math.cos(Math.toRadians(currentStartAngle + currentSweepAngle/2));
            double y_top = (this.mRadius + margin_30/2+margin_30/2) * Math.sin(Math.toRadians(currentStartAngle + currentSweepAngle/2));


            angles[i] = currentStartAngle;

            // Example: the first slice starts at -90 with a padded sweep of 271, so the next one
            // starts at -90 + 271 - 1 = 180.
            currentStartAngle = currentStartAngle + currentSweepAngle - 1;

            if(isText) {
                canvas.drawLine((float) x, (float) y, (float) x_top, (float) y_top, this.mLinePaint);
                String text = this.mDataList.get(i).getName();

                // The quadrant comes from the signs of the edge point. Labels on the right start
                // at x_top, and labels on the left are shifted by their text width so they end at
                // x_top. A point exactly on an axis falls through to the last branch.
                if (x > 0 && y > 0) { //右下角
                    // Below the centre, the baseline drops 12px-worth of margins (10dp + 2dp) so
                    // the text hangs under the horizontal tick. Above the centre, it sits 5dp over
                    // the tick.
                    canvas.drawText(text, (float) x_top, (float) y_top + margin_12 + margin_2, mTextPaint);
                    // The tick runs half the label's width from the bend, and a 2dp dot marks its
                    // end.
                    canvas.drawLine((float) x_top, (float) y_top, (float) x_top + mTextPaint.measureText(text)/2, (float) y_top, this.mLinePaint);
                    canvas.drawCircle((float) x_top + mTextPaint.measureText(text) / 2, (float) y_top, margin_2, this.mPointPaint);
                } else if (x > 0 && y < 0) { //右上角
                    canvas.drawText(text, (float) x_top, (float) y_top - margin_5, mTextPaint);
                    canvas.drawLine((float) x_top, (float) y_top, (float) x_top + mTextPaint.measureText(text)/2, (float) y_top, this.mLinePaint);
                    canvas.drawCircle((float) x_top + mTextPaint.measureText(text) / 2, (float) y_top, margin_2, this.mPointPaint);
                } else if (x < 0 && y < 0) { //左上角
                    canvas.drawText(text, (float) x_top - mTextPaint.measureText(text), (float) y_top - margin_5, mTextPaint);
                    canvas.drawLine((float) x_top, (float) y_top, (float) x_top - mTextPaint.measureText(text)/2, (float) y_top, this.mLinePaint);
                    canvas.drawCircle((float) x_top - mTextPaint.measureText(text) / 2, (float) y_top, margin_2, this.mPointPaint);
                } else { //左下角
                    canvas.drawText(text, (float) x_top - mTextPaint.measureText(text), (float) y_top + margin_12 + margin_2, mTextPaint);
                    canvas.drawLine((float) x_top, (float) y_top, (float) x_top - mTextPaint.measureText(text)/2, (float) y_top, this.mLinePaint);
                    canvas.drawCircle((float) x_top - mTextPaint.measureText(text) / 2, (float) y_top, margin_2, this.mPointPaint);
                }
            }

        }


    }

    /**
     * A null list throws at the loop. An empty one leaves the total at 0 and draws no arcs.
     */
    public void setDataList(List<PieDataBean> dataList) {
        this.mDataList = dataList;
        this.mTotalValue = 0;
        for (PieDataBean item : this.mDataList) {
            this.mTotalValue += item.getValue();
        }
        angles = new float[this.mDataList.size()];
        invalidate();
    }

    /**
     * This redraws with or without labels but leaves the radius as it is until the next
     * onSizeChanged.
     */
    public void setIsText(boolean isText) {
        this.isText = isText;
        invalidate();
    }

}
