/*
 * Draws a vertical dashed line at the left padding edge, from the top padding down to the height
 * minus the bottom padding, in a color that setColor can change at runtime.
 */
package com.aldator.oldpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖虚线
 */
public class VerticalDashLine extends View {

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
        // Clears the will-not-draw flag so onDraw is called for this view.
        setWillNotDraw(false);
    }

    /**
     * 设置线条颜色
     *
     * @param color
     */
    public void setColor(int color) {
        this.mColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mColor);
        int itemWidth = getWidth();
        // The stroke is twice the view width and centred on x = paddingLeft, so with no left
        // padding the inner half fills the whole width. Example: width 3 gives a 6-pixel stroke
        // with 3-pixel dashes and 3-pixel gaps.
        paint.setStrokeWidth(itemWidth * 2);
        paint.setPathEffect(new DashPathEffect(new float[]{itemWidth, itemWidth, itemWidth, itemWidth}, 0));
        Path path = new Path();
        path.moveTo(getPaddingLeft(), getPaddingTop());
        path.lineTo(getPaddingLeft(), getHeight() - getPaddingBottom());
        canvas.drawPath(path, paint);
    }
}
