/*
 * Draws a ring chart centred in the view: each data entry becomes a thick stroked arc whose sweep
 * is its share of the summed values, starting at twelve o'clock and running clockwise. A leader
 * line, dot and name label can optionally be drawn outside each slice. setDataList sums the values
 * and sizes the angles array before invalidating, and onSizeChanged picks the ring radius from the
 * padded size and the label setting. onDraw moves the origin to the centre before drawPiePath
 * paints, and nothing is drawn until setDataList has been called.
 */
package com.aldator.oldpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.PieDataBean;
import com.aldator.oldpage.utils.AndroidUtils;

import java.util.List;

/**
 * 饼状图
 */
public class PieChart extends View {
    private Paint mPaint;
    private Paint mLinePaint;
    private Paint mPointPaint;
    private Paint mTextPaint;
    /**
     * Start angle of each slice in degrees, written during drawing; setDataList sizes it, so it
     * must run before any draw.
     */
    private float[] angles;
    /**
     * Radius of the ring's centre line; the stroke extends half its width on each side of it.
     */
    private float mRadius;
    private RectF mRectF;
    private List<PieDataBean> mDataList;
    private float mTotalValue;
    private int mTotalWidth;
    private int margin_12;
    private int margin_5;
    private int margin_2;
    private int margin_30;
    private int margin_20;
    private int mTotalHeight;
    /**
     * Whether leader lines and names are drawn; it also picks the radius factor in onSizeChanged.
     */
    private boolean isText = true;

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

    private void init(Context context) {
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Stroked arcs with this width form a ring rather than filled wedges.
        mPaint.setStrokeWidth(AndroidUtils.dip2px(getContext(), 30));
        mPaint.setStyle(Paint.Style.STROKE);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setColor(context.getResources().getColor(R.color.color_ebebeb));

        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(context.getResources().getColor(R.color.color_ebebeb));

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(context.getResources().getColor(R.color.color_9b9b9b));
        mTextPaint.setTextSize(AndroidUtils.dip2px(getContext(), 10));
        margin_12 = AndroidUtils.dip2px(getContext(), 10);
        margin_5 = AndroidUtils.dip2px(getContext(), 5);
        margin_2 = AndroidUtils.dip2px(getContext(), 2);
        margin_30 = AndroidUtils.dip2px(getContext(), 30);
        margin_20 = AndroidUtils.dip2px(getContext(), 20);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w - getPaddingLeft() - getPaddingRight();
        mTotalHeight = h - getPaddingTop() - getPaddingBottom();
        if (isText) {
            // Labels need room outside the ring, so the radius is 0.55 of half the shorter side
            // with labels and 0.75 without; e.g. a 400 x 300 content area gives 150 * 0.55 = 82.5
            // px.
            mRadius = (float) ((Math.min(mTotalWidth, mTotalHeight) / 2) * 0.55);
        } else {
            mRadius = (float) ((Math.min(mTotalWidth, mTotalHeight) / 2) * 0.75);
        }
        // The oval is centred on (0, 0) because onDraw translates the canvas before drawing.
        mRectF.left = -mRadius;
        mRectF.top = -mRadius;
        mRectF.right = mRadius;
        mRectF.bottom = mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList == null) {
            return;
        }
        // Moves the origin to the centre of the content area, shifted left by margin_12.
        canvas.translate(mTotalWidth / 2 - margin_12, mTotalHeight / 2);
        drawPiePath(canvas);
    }

    private void drawPiePath(Canvas canvas) {
        // Canvas angles run clockwise from three o'clock, so -90 starts the first slice at twelve
        // o'clock.
        float startAngle = -90;
        for (int i = 0; i < mDataList.size(); i++) {
            // The extra degree, combined with advancing by sweepAngle - 1, overlaps each slice
            // onto the next. E.g. values 1 and 3 (total 4): the first arc starts at -90 with sweep
            // 91, and the second starts at 0 with sweep 271.
            float sweepAngle = (1 + mDataList.get(i).getValue() / mTotalValue * 360);
            mPaint.setColor(mDataList.get(i).getColor());
            canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);
            // mPaint's stroke width and margin_30 both come from dip2px(30), so the leader starts
            // at the ring's outer edge on the slice's mid-angle and extends another margin_30 / 2
            // outward.
            float startLineX = (float) ((mRadius + margin_30 / 2) * Math.cos(Math.toRadians(startAngle + sweepAngle / 2)));
            float startLineY = (float) ((mRadius + margin_30 / 2) * Math.sin(Math.toRadians(startAngle + sweepAngle / 2)));
            float stopLineX = (float) ((mRadius + margin_30 / 2 + margin_30 / 2) * Math.cos(Math.toRadians(startAngle + sweepAngle / 2)));
            float stopLineY = (float) ((mRadius + margin_30 / 2 + margin_30 / 2) * Math.sin(Math.toRadians(startAngle + sweepAngle / 2)));
            angles[i] = startAngle;
            startAngle += sweepAngle - 1;
            if (isText) {
                canvas.drawLine(startLineX, startLineY, stopLineX, stopLineY, mLinePaint);
                String name = mDataList.get(i).getName();
                // Canvas y grows downward, so startLineY > 0 means below centre. On the right,
                // text begins at the line end, below it for the lower quadrant and above it for
                // the upper. On the left, text is shifted by its full width so it ends there.
                // Points exactly on an axis fall to the last branch.
                if (startLineX > 0 && startLineY > 0) {
                    canvas.drawText(name, stopLineX, stopLineY + margin_12 + margin_2, mTextPaint);
                    canvas.drawLine(stopLineX, stopLineY, stopLineX + mTextPaint.measureText(name) / 2, stopLineY, mLinePaint);
                    canvas.drawCircle(stopLineX + mTextPaint.measureText(name) / 2, stopLineY, margin_2, mPointPaint);
                } else if (startLineX > 0 && startLineY < 0) {
                    canvas.drawText(name, stopLineX, stopLineY - margin_5, mTextPaint);
                    canvas.drawLine(stopLineX, stopLineY, stopLineX + mTextPaint.measureText(name) / 2, stopLineY, mLinePaint);
                    canvas.drawCircle(stopLineX + mTextPaint.measureText(name) / 2, stopLineY, margin_2, mPointPaint);
                } else if (startLineX < 0 && startLineY < 0) {
                    canvas.drawText(name, stopLineX - mTextPaint.measureText(name), stopLineY - margin_5, mTextPaint);
                    canvas.drawLine(stopLineX, stopLineY, stopLineX - mTextPaint.measureText(name) / 2, stopLineY, mLinePaint);
                    canvas.drawCircle(stopLineX - mTextPaint.measureText(name) / 2, stopLineY, margin_2, mPointPaint);
                } else {
                    canvas.drawText(name, stopLineX - mTextPaint.measureText(name), stopLineY + margin_12 + margin_2, mTextPaint);
                    canvas.drawLine(stopLineX, stopLineY, stopLineX - mTextPaint.measureText(name) / 2, stopLineY, mLinePaint);
                    canvas.drawCircle(stopLineX - mTextPaint.measureText(name) / 2, stopLineY, margin_2, mPointPaint);
                }
            }
        }
    }

    /**
     * Keeps the caller's list itself, so later edits to it appear at the next draw, but
     * mTotalValue is summed only here.
     */
    public void setDataList(List<PieDataBean> dataList) {
        this.mDataList = dataList;
        mTotalValue = 0;
        for (PieDataBean data : dataList) {
            mTotalValue += data.getValue();
        }
        angles = new float[mDataList.size()];
        invalidate();
    }

    /**
     * Only toggles the labels and redraws; the radius factor tied to isText is applied in
     * onSizeChanged.
     */
    public void setIsText(boolean is) {
        isText = is;
        invalidate();
    }

}
