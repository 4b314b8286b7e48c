/*
 * Draws a ring gauge whose progress is an angle from 0 to 360 degrees. It paints a wider white
 * ring under a roundColor track, an optional percent label, and coloured segments up to that
 * angle. data is turned into shares of its total, and segment i begins at the combined share of
 * the entries before it. indexFromAngle finds the last segment that has begun at the current
 * progress. style picks ring arcs from twelve o'clock (STROKE) or wedges from three o'clock
 * (FILL). Only setProgress triggers a redraw; the other setters do not.
 */
package com.aldator.fund.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.aldator.fund.R;

@SuppressLint("DrawAllocation")
public class RoundView extends View {
    private Paint paint;
    private int roundColor;  //圆环的颜色
    /**
     * Each entry's fraction of the data total, rebuilt by percent() on every draw.
     */
    private float percent[];
    private float roundWidth; //圆环的宽度
    /**
     * With the single default entry, one segment covers the whole circle.
     */
    private float data[] = {20};  //数据
    /**
     * onDraw indexes this by segment, so it needs an entry for each data segment the progress
     * reaches.
     */
    private int color[] = {Color.parseColor("#D8D8D8")};  //颜色
    private int textColor;  //字体的颜色
    private float textSize;  //字体的大小
    private float progress;  //总进度
    private boolean textIsDisplayable;  //是否显示中间的进度

    /**
     * Compared against FILL and STROKE in onDraw. Attribute 4 defaults to 1, which is STROKE.
     */
    private int style;

    public static final int STROKE = 1;
    public static final int FILL = 0;  //实心

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here; this one creates paint and reads the attributes, and onDraw relies on both.
     */
    public RoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();

        // The reads below use fixed indexes into the RoundProgressBar styleable. The defaults are
        // pixel values: 15 for text size and 5 for ring width.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(1, Color.parseColor("#D8D8D8"));
        textColor = mTypedArray.getColor(5, Color.GREEN);
        textSize = mTypedArray.getDimension(7, 15);
        roundWidth = mTypedArray.getDimension(3, 5);
        textIsDisplayable = mTypedArray.getBoolean(6, false);
        style = mTypedArray.getInt(4, 1);

        mTypedArray.recycle();
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public synchronized void setProgress(float progress) {
        // Negative values throw. Values above 360 are clamped, so the guard below always passes.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > 360) {
            progress = 360;
        }
        if (progress <= 360) {
            this.progress = progress;
            // postInvalidate allows calls from threads other than the UI thread.
            postInvalidate();
        }

    }

    /**
     * 求总和
     *
     * @param ary
     * @return
     */
    public float sum(float[] ary) {
        float s = 0;
        for (int i = 0; i < ary.length; i++) {
            s += ary[i];
        }
        return s;
    }

    /**
     * 每块占得百分比
     *
     * @param ary
     */
    public void percent(float[] ary) {
        percent = new float[ary.length];
        float sum = sum(ary);
        for (int i = 0; i < ary.length; i++) {
            percent[i] = ary[i] / sum;
            Log.i("tag", percent[i] + "  ");
        }
    }

    /**
     * 获取每个区间的终点角度值
     *
     * @param num
     * @return
     */
    public float sweepAngle(int num) {
        // Returns the combined fraction of the first num entries, between 0 and 1 rather than in
        // degrees, so callers multiply by 360. Example: data {1,1,2} gives fractions
        // {0.25,0.25,0.5}, so sweepAngle(2) = 0.5, which is 180°.
        float s = 0;
        for (int i = 0; i < num; i++) {
            s += percent[i];
        }
        return s;
    }

    /**
     * 根据当前进度的角度值获得索引
     *
     * @param progress
     * @return
     */
    public int indexFromAngle(float progress) {
        // Example with data {1,1,2}: progress 100 fails 100 ≤ 90 at i=1 and passes 100 ≤ 180 at
        // i=2, so it returns 1. Progress 270 passes neither check, the loop ends at i=3 and it
        // returns 2. A single entry skips the loop and returns 0.
        int i = 1;
        while (i < data.length) {
            if (progress <= sweepAngle(i) * 360) {
                return i - 1;
            } else {
                i++;
            }
        }
        return i >= data.length ? i - 1 : i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width serves as both x and y of the centre, so the ring sits in a square whose
        // side is the view's width.
        int centre = getWidth() / 2; //获取圆心的x坐标
        float changeSize = roundWidth + 2;
        // The radius is pulled in by half the wider stroke so the outer ring fits inside the
        // width.
        float temp = centre - changeSize / 2;
        int radius = (int) temp; //圆环的半径
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth + 2); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        // The white ring is 2px wider than the track, and the track is drawn at radius - 2 on top
        // of it, leaving a thin white rim.
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        paint.setColor(roundColor);
        paint.setStrokeWidth(roundWidth);//设置圆环的宽度
        canvas.drawCircle(centre, centre, radius - 2, paint);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);//设置字体大小
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Example: a progress of 90 degrees gives (90/360)*100 = 25, shown as "25%".
        int percent = (int) (((float) progress / 360) * 100);  //将进度转化为百分比

        //当进度不为0时显示百分比，为0时不显示
        if (textIsDisplayable && percent != 0 && style == STROKE) {
            float textWidth = paint.measureText(percent + "%");   //测量字体宽度
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint);
        }

        paint.setStrokeWidth(roundWidth);

        /**
         * 画第一类数据
         */
        //矩形
        final RectF oval2 = new RectF(centre - (radius - 2), centre - (radius - 2), centre + (radius - 2), centre + (radius - 2));
        // Shares are recomputed each frame, so a setData call shows up on the next redraw.
        percent(data);  //获取每块占的百分比
        int j = indexFromAngle(progress);  //根据当前进度的角度获取索引的值

        switch (style) {
            case FILL:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Each segment is drawn from its start angle to the current progress, and later
                // segments paint over the earlier ones. Each colour therefore stays visible only
                // up to where the next segment starts.
                for (int i = 0; i <= j; i++) {
                    Log.i("tag", "index:" + j);
                    paint.setColor(color[i]);
                    // There is no -90 offset here, so the wedges start at three o'clock and
                    // include the centre.
                    canvas.drawArc(oval2, sweepAngle(i) * 360, progress - sweepAngle(i) * 360, true, paint);
                }
                break;
            case STROKE:
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);  //消除锯齿
                for (int i = 0; i <= j; i++) {
                    Log.i("tag", "index:" + j);
                    paint.setColor(color[i]);
                    // Example with data {1,1,2} at progress 270: segment 0 starts at -90 and
                    // sweeps 270, segment 1 starts at 0 and sweeps 180, and segment 2 starts at 90
                    // and sweeps 90.
                    canvas.drawArc(oval2, sweepAngle(i) * 360 - 90, progress - sweepAngle(i) * 360, false, paint);  //根据进度画圆弧
                }
                break;
        }
    }

    public int getRoundColor() {
        return roundColor;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }



    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }


    public float[] getData() {
        return data;
    }

    public void setData(float[] data) {
        // An empty array is replaced by the single default entry. The array is kept by reference
        // and is not copied.
        if (data.length > 0) {
            this.data = data;
        } else {
            this.data = new float[]{20};
        }
    }

    public int[] getColor() {
        return color;
    }

    public void setColor(int[] color) {
        // An empty array falls back to the single default colour.
        if (color.length > 0) {
            this.color = color;
        } else {
            this.color = new int[]{Color.parseColor("#D8D8D8")};
        }
    }

    public float getProgress() {
        return this.progress;
    }
}
