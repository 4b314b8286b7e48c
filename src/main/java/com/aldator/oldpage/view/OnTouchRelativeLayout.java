/*
 * A RelativeLayout that never intercepts touches, so children still receive events first. Any
 * event that reaches its own onTouchEvent is claimed, so touches its children leave unhandled stop
 * here instead of passing back to the parent.
 */
package com.aldator.oldpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class OnTouchRelativeLayout extends RelativeLayout {

    public OnTouchRelativeLayout(Context context) {
        super(context);
    }

    public OnTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnTouchRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
