/*
 * Draws one dashed vertical line at the left padding edge, running from the top padding to the
 * bottom padding, in a color that can be changed at runtime. Dash length, gap and thickness all
 * follow the view's width.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import androidx.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖向虚线
 */

public class VerticalDashLine extends View {

    @ColorInt
    private int mColor = Color.parseColor("#E46169");

    public VerticalDashLine(Context context) {
        this(context, null);
    }

    public VerticalDashLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDashLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        this.setWillNotDraw(false);
    }

    public void setColor(@ColorInt int color) {
        mColor = color;
        // invalidate schedules a redraw, so the new color appears without any other call.
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mColor);
        // Despite its name, this holds the width. With width 3, the stroke is 6 and centered on x
        // = paddingLeft, so with zero left padding only its right 3px fall inside the view,
        // filling the width; dashes and gaps are each 3px long.
        int height = getWidth();
        paint.setStrokeWidth(height * 2);
        PathEffect effect = new DashPathEffect(new float[]{height, height, height, height}, 0);
        paint.setPathEffect(effect);
        Path path = new Path();
        path.moveTo(getPaddingLeft(), getPaddingTop());
        path.lineTo(getPaddingLeft(), getHeight() - getPaddingBottom());
        canvas.drawPath(path, paint);
    }
}
