/*
 * Draws a horizontal bar inside a parent and animates its width from zero to a fraction of the
 * parent's width. The constructor inflates view_earth_worm and sets up one 2-second
 * accelerate-decelerate animator that resizes the bar on each frame. setData stores the Data, then
 * posts work that recolors the bar's gradient background and restarts the animator with
 * Data.percent as its end value.
 */
package com.aldator.fund.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.aldator.fund.R;

/**
 * 蚯蚓图
 */
public class EarthWormView extends LinearLayout {
    private View mLineView;
    private View mLightLineView;
    private Data mData;
    private ValueAnimator mValueAnimator;

    /**
     * Only percent is read by this view. color is set by the two-argument constructor but never
     * used for drawing, and total is never read.
     */
    public static class Data {
        public Data(@ColorInt int color, double percent) {
            this.color = color;
            this.percent = percent;
        }

        public Data() {
        }

        public int color;
        public double total;
        public double percent;
    }

    public EarthWormView(Context context) {
        this(context, null);
    }

    public EarthWormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarthWormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EarthWormView, defStyleAttr, 0);
        // The styled attributes are obtained and released without any value being read.
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        invalidate();
        LayoutInflater.from(context).inflate(R.layout.view_earth_worm, this, true);
        mLineView = findViewById(R.id.view_em_line);
        // setData later casts this background to GradientDrawable to recolor it.
        mLineView.setBackgroundResource(R.drawable.earth_worm_bg);
        // Starts with the range 0 to 1; setData replaces the end value with the data's percent on
        // every call.
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.setDuration(2000);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float val = (Float) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = mLineView.getLayoutParams();
                // The width is taken as a share of the parent's current width. Example: parent 300
                // px and val 0.6 give lp.width 180.
                lp.width = (int) (((ViewGroup) mLineView.getParent()).getWidth() * val);
                mLineView.setLayoutParams(lp);
            }
        });
    }

    public void setData(Data data) {
        if (data == null) return;
        mData = data;
        // Posting delays the work until pending layout is done, so the parent width read during
        // the animation is no longer zero.
        post(new Runnable() {
            @Override
            public void run() {
                // Three fixed ARGB colors replace the drawable's colors on each call, whatever
                // Data.color holds.
                final int startColor = 0xfffc8a40;
                final int centerColor = 0xfffc853b;
                final int endColor = 0xfffb6e27;
                final int[] gradientColor = new int[]{startColor, centerColor, endColor};
                GradientDrawable gradientDrawable = (GradientDrawable) mLineView.getBackground();
                if (!(gradientDrawable instanceof GradientDrawable)) return;
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                gradientDrawable.setColors(gradientColor);
                // A negative or zero percent becomes 0, so the bar stays empty. start() replays
                // the animation from 0 on every setData.
                mValueAnimator.setFloatValues(0, (float) (mData.percent > 0 ? mData.percent : 0));
                mValueAnimator.start();
            }
        });
    }
}
