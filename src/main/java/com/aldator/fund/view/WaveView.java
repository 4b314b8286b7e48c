/*
 * Draws a gauge by clipping the canvas to a circle or square inset by half the border, then
 * filling the background. It paints two wave areas below sine curves at the water level, then
 * strokes the border along the same path with the clip lifted. Each setter stores its value and
 * invalidates, so WaveHelper's animators redraw the view on every frame.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A water gauge: two sine waves (behind and front colour) filled up to the water level, inside a
 * circle or square with a border. WaveHelper moves the waves by setting the shift.
 */
public class WaveView extends View {

    public enum ShapeType {CIRCLE, SQUARE}

    private float mWaterLevelRatio = 0.5f;
    private float mWaveShiftRatio = 0f;
    private float mAmplitudeRatio = 0.05f;
    private int mBehindWaveColor = Color.parseColor("#28FFFFFF");
    private int mFrontWaveColor = Color.parseColor("#3CFFFFFF");
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mBorderWidth = 0;
    private int mBorderColor = Color.TRANSPARENT;
    private ShapeType mShapeType = ShapeType.CIRCLE;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getWaterLevelRatio() {
        return mWaterLevelRatio;
    }

    /** 0 = empty, 1 = full; values outside are clamped. */
    public void setWaterLevelRatio(float waterLevelRatio) {
        mWaterLevelRatio = Math.max(0f, Math.min(1f, waterLevelRatio));
        invalidate();
    }

    public float getWaveShiftRatio() {
        return mWaveShiftRatio;
    }

    /** Horizontal shift of the waves as a share of the width (0..1). */
    public void setWaveShiftRatio(float waveShiftRatio) {
        // The shift is not clamped; since the sine repeats every 1, a shift of 1.3 draws the same
        // as 0.3.
        mWaveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        // The amplitude is a share of the height: 0.05 with height 200 gives crests 10 px above
        // and below the level.
        mAmplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        mBehindWaveColor = behindWaveColor;
        mFrontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setBorder(int width, int color) {
        mBorderWidth = width;
        mBorderColor = color;
        invalidate();
    }

    /** Colour of the empty part of the gauge. */
    public void setBackground(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // There is nothing to draw at zero size, and drawWave divides by w.
        if (w == 0 || h == 0) {
            return;
        }
        // The stroke is centred on the path, so an inset of half its width keeps the whole border
        // inside the view.
        float inset = mBorderWidth / 2f;
        canvas.save();
        mPath.reset();
        if (mShapeType == ShapeType.CIRCLE) {
            mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - inset, Path.Direction.CW);
        } else {
            mPath.addRect(inset, inset, w - inset, h - inset, Path.Direction.CW);
        }
        // The clip keeps the background and waves within the shape; restore lifts it before the
        // border is stroked.
        canvas.clipPath(mPath);
        canvas.drawColor(mBackgroundColor);
        // A quarter-period offset keeps the behind wave's crests apart from the front wave's.
        drawWave(canvas, w, h, mBehindWaveColor, mWaveShiftRatio + 0.25f);
        drawWave(canvas, w, h, mFrontWaveColor, mWaveShiftRatio);
        canvas.restore();
        if (mBorderWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setColor(mBorderColor);
            canvas.drawPath(mPath, mPaint);
        }
    }

    private void drawWave(Canvas canvas, int w, int h, int color, float shift) {
        // The level is measured from the top: ratio 0.5 with height 200 puts it at y 100, and
        // ratio 1 at y 0.
        float level = h * (1f - mWaterLevelRatio);
        float amplitude = h * mAmplitudeRatio;
        Path wave = new Path();
        // Starting and ending at the bottom corners closes the path around the area under the
        // curve, which is what gets filled.
        wave.moveTo(0, h);
        for (int x = 0; x <= w; x += 2) {
            // One full sine period spans the width, sampled every 2 px. With an odd width, the
            // last sample is at w - 1, and the path then joins the corner.
            double angle = 2 * Math.PI * ((double) x / w + shift);
            wave.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        wave.lineTo(w, h);
        wave.close();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        canvas.drawPath(wave, mPaint);
    }
}
