/*
 * Drives WaveView through ObjectAnimator property names, which call its setWaveShiftRatio and
 * setWaterLevelRatio.
 */
package com.aldator.fund.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Animates a WaveView: the waves run sideways without end while the water rises from empty to
 * the given level once.
 */
public class WaveHelper {

    private WaveView mWaveView;
    private float mWaterLevelRatio;
    private ObjectAnimator mShiftAnimator;
    private ObjectAnimator mLevelAnimator;

    public WaveHelper(WaveView waveView, float waterLevelRatio) {
        mWaveView = waveView;
        mWaterLevelRatio = waterLevelRatio;
    }

    public void start() {
        // Cancelling first stops a second start from running two sets of animators.
        cancel();
        mShiftAnimator = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        // A shift from 0 to 1 is one full sine period in WaveView, so each repeat joins the last
        // without a jump.
        mShiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mShiftAnimator.setDuration(1500);
        mShiftAnimator.setInterpolator(new LinearInterpolator());
        mLevelAnimator = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, mWaterLevelRatio);
        mLevelAnimator.setDuration(1000);
        mShiftAnimator.start();
        mLevelAnimator.start();
    }

    public void cancel() {
        if (mShiftAnimator != null) {
            mShiftAnimator.cancel();
            mShiftAnimator = null;
        }
        if (mLevelAnimator != null) {
            // end() jumps the water to its target level instead of leaving it mid-rise, while the
            // shift animator just stops where it is.
            mLevelAnimator.end();
            mLevelAnimator = null;
        }
    }
}
