/*
 * Draws a ring with a progress arc and turns drags on it into a progress value out of max. Every
 * change, whether from setProgress or from a touch, goes through updateProgress, which clamps the
 * value, skips repeats, redraws and then notifies the listener. onDraw sizes the ring from the
 * current width and height on every pass. onTouchEvent reports the start and end of a drag and
 * hands each down or move position to trackTouch, which turns it into an angle and maps that angle
 * onto 0..max.
 */
package com.aldator.oldpage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aldator.oldpage.R;

/**
 * A circular seek bar: a ring whose arc from 12 o'clock shows progress out of max (attributes
 * seekmax / seekprogress, default 100 / 0). Dragging round the ring changes the progress, and the
 * listener hears every change and the start and end of a drag.
 */
public class SeekCircle extends View {

    public interface OnSeekCircleChangeListener {
        void onProgressChanged(SeekCircle seekCircle, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekCircle seekCircle);

        void onStopTrackingTouch(SeekCircle seekCircle);
    }

    /**
     * Upper bound of progress; both the sweep of the arc and the mapping from touch angle divide
     * by it.
     */
    private int max = 100;
    private int progress;
    private OnSeekCircleChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SeekCircle(Context context) {
        this(context, null);
    }

    public SeekCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.seekcircle);
            max = a.getInt(R.styleable.seekcircle_seekmax, 100);
            progress = a.getInt(R.styleable.seekcircle_seekprogress, 0);
            a.recycle();
        }
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setOnSeekCircleChangeListener(OnSeekCircleChangeListener l) {
        this.listener = l;
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(int value, boolean fromUser) {
        // Clamps into 0..max: with max 100, -5 becomes 0 and 130 becomes 100. An unchanged value
        // returns early, so the listener hears no repeats, for instance while a drag stays within
        // one step.
        value = Math.max(0, Math.min(max, value));
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the shorter side and is centred. In a 320 by 160 view, size is 160 and
        // stroke 10, so the oval spans 90..230 by 10..150. Insetting by a full stroke keeps the
        // half of the stroke drawn outside the oval within the view.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 16f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Nothing beyond the track is drawn at zero progress, and the check on max keeps the sweep
        // from dividing by zero.
        if (max > 0 && progress > 0) {
            // Canvas angles run clockwise from 3 o'clock, so -90 starts at 12 o'clock. 360f makes
            // the division float, so progress 25 of 100 sweeps 90 degrees.
            canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so its touches go to the views beneath it.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                trackTouch(event);
                // Returning true on the down event is what makes the view receive the move and up
                // events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            // Other action codes, including those for a second finger, are left unhandled.
            default:
                return false;
        }
    }

    private void trackTouch(MotionEvent event) {
        // Position relative to the view's centre; y grows downwards, so a touch above the centre
        // has a negative dy.
        double dx = event.getX() - getWidth() / 2.0;
        double dy = event.getY() - getHeight() / 2.0;
        // Angle clockwise from 12 o'clock, 0..360.
        double angle = Math.toDegrees(Math.atan2(dx, -dy));
        // atan2(dx, -dy) gives 0 straight up, 90 to the right and -90 to the left, which becomes
        // 270 here.
        if (angle < 0) {
            angle += 360;
        }
        // With max 100, the angles 0, 90 and 270 map to 0, 25 and 75. Just left of 12 o'clock the
        // angle nears 360 and rounds to max, so dragging across the top jumps between max and 0.
        updateProgress((int) Math.round(angle / 360.0 * max), true);
    }
}
