// The maker's own library com.licaigc (written from its callers): the splash ad view. It shows the
// ad image full size with a "skip" control in the top right corner that counts down the seconds.
// When the countdown ends, or the skip control is tapped, the listener gets onSkip(); a tap on the
// image gives onClickImage(url). Either ends the countdown, so the listener hears only once.
package com.licaigc.common.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SplashView extends FrameLayout {
    private static final int COUNT_DOWN_SECONDS = 3;

    public interface EventListener {
        void onClickImage(String url);

        void onSkip();
    }

    public static class SplashData {
        public Bitmap splashImage;
        public String url;
    }

    private final ImageView imageView;
    private final TextView skipView;
    private EventListener eventListener;
    private SplashData data;
    private int secondsLeft;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!counting) {
                return;
            }
            secondsLeft--;
            if (secondsLeft <= 0) {
                cancelCountDown();
                if (eventListener != null) {
                    eventListener.onSkip();
                }
            } else {
                showSeconds();
                postDelayed(this, 1000);
            }
        }
    };

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                cancelCountDown();
                if (eventListener != null) {
                    eventListener.onClickImage(data.url);
                }
            }
        });

        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padH = dp(12);
        int padV = dp(5);
        skipView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(14));
        skipView.setBackground(background);
        skipView.setVisibility(GONE);
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, dp(32), dp(16), 0);
        addView(skipView, skipParams);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCountDown();
                if (eventListener != null) {
                    eventListener.onSkip();
                }
            }
        });
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void setData(SplashData data) {
        this.data = data;
        imageView.setImageBitmap(data == null ? null : data.splashImage);
    }

    public void startCountDown() {
        removeCallbacks(tick);
        secondsLeft = COUNT_DOWN_SECONDS;
        counting = true;
        showSeconds();
        skipView.setVisibility(VISIBLE);
        postDelayed(tick, 1000);
    }

    /** Stops the countdown without telling the listener (callers reach it by reflection). */
    private void cancelCountDown() {
        counting = false;
        removeCallbacks(tick);
    }

    private void showSeconds() {
        skipView.setText("跳过 " + secondsLeft);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
