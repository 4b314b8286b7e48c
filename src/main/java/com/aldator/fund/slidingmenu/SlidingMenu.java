/*
 * Holds two full-size frames, with the menu drawn under the content, and opens by sliding the
 * content frame right over 250 ms while the menu fades in from 1 - fadeDegree to full alpha.
 * menuShowing flips at the start of showMenu and showContent, so isMenuShowing reports the target
 * state during the animation. onOpen fires first and onOpened at the end of the slide; onClose
 * fires only after the slide back. The touch code only recognises gestures and toggles on lift, so
 * the content never follows the finger.
 */
package com.aldator.fund.slidingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A left menu behind the content: opening slides the content right, leaving behindOffset of it
 * in view. Touch mode above: TOUCHMODE_MARGIN (drag from the left edge), TOUCHMODE_FULLSCREEN
 * (drag anywhere except over ignored views) or TOUCHMODE_NONE (only toggle()/showMenu()).
 */
public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    private final List<View> ignoredViews = new ArrayList<>();
    private int behindOffset;
    private float fadeDegree;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnOpenedListener openedListener;
    private OnCloseListener closeListener;
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        menuFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context);
        // Added first, so the menu frame is drawn beneath the content frame.
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Stays hidden until showMenu is called.
        menuFrame.setVisibility(INVISIBLE);
    }

    public void setContent(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return contentFrame.getChildCount() > 0 ? contentFrame.getChildAt(0) : null;
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getMenu() {
        return menuFrame.getChildCount() > 0 ? menuFrame.getChildAt(0) : null;
    }

    /** The part of the content (a dimension resource) that stays visible while the menu is open. */
    public void setBehindOffsetRes(int resId) {
        // Example: with a 1080 px width and a 200 px offset, showMenu moves the content 880 px
        // right; the move is never negative even when the offset exceeds the width.
        behindOffset = getContext().getResources().getDimensionPixelSize(resId);
    }

    /** How much the menu fades while hidden (0 none .. 1 fully). */
    public void setFadeDegree(float degree) {
        // Clamped, so 1.5 becomes 1 and -0.2 becomes 0. With 0.35, the hidden menu sits at alpha
        // 0.65 and fades to 1 on opening.
        fadeDegree = Math.max(0f, Math.min(1f, degree));
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void addIgnoredView(View view) {
        if (view != null && !ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        // Repeated calls while open do nothing, so onOpen does not fire twice.
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        if (openListener != null) {
            openListener.onOpen();
        }
        menuFrame.setVisibility(VISIBLE);
        menuFrame.setAlpha(1f - fadeDegree);
        menuFrame.animate().alpha(1f).setDuration(250).start();
        int distance = Math.max(0, getWidth() - behindOffset);
        contentFrame.animate().translationX(distance).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A view's animator keeps its listener for later animations, so the listener is
                // cleared once it has fired.
                contentFrame.animate().setListener(null);
                if (openedListener != null) {
                    openedListener.onOpened();
                }
            }
        }).start();
    }

    public void showContent() {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        menuFrame.animate().alpha(1f - fadeDegree).setDuration(250).start();
        contentFrame.animate().translationX(0).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentFrame.animate().setListener(null);
                // Made invisible only after the slide back, so the menu stays visible under the
                // moving content.
                menuFrame.setVisibility(INVISIBLE);
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        }).start();
    }

    private boolean overIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            // Both sides are screen coordinates, comparing the raw event position with the view's
            // global visible rect; views that are not shown never block a drag.
            if (view.isShown() && view.getGlobalVisibleRect(rect)
                    && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Checked before the touch mode, so even TOUCHMODE_NONE closes an open menu with a tap on
        // the content. The content frame's left edge equals its translation.
        if (menuShowing && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && ev.getX() >= contentFrame.getTranslationX()) {
            // A tap on the visible part of the content closes the menu.
            return true;
        }
        if (touchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A down over an ignored view, or one outside the left tenth in margin mode while
                // closed, is left to the children; on a 1080 px width that margin is the first 108
                // px.
                if (overIgnoredView(ev)) {
                    return false;
                }
                if (!menuShowing && touchModeAbove == TOUCHMODE_MARGIN && downX > getWidth() / 10f) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag counts once it moves past the touch slop and travels more sideways than
                // vertically.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && !overIgnoredView(ev)) {
                    // Only an opening swipe (right while closed) or a closing one (left while
                    // open) is taken. For example, dx = -40 while closed leaves dragging false,
                    // and the children keep the gesture.
                    dragging = (dx > 0) != menuShowing;
                    return dragging;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Once this view handles the gesture itself, because no child took the down or a tap on
        // open content was intercepted, interception is no longer consulted. MOVE is therefore run
        // through it here to set dragging, and the condition repeats the margin check from the
        // down.
        if (action == MotionEvent.ACTION_MOVE && !dragging && touchModeAbove != TOUCHMODE_NONE
                && (menuShowing || touchModeAbove != TOUCHMODE_MARGIN || downX <= getWidth() / 10f)) {
            onInterceptTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A drag toggles the menu only on lift or cancel, and a plain cancel with no drag
            // changes nothing.
            if (dragging) {
                toggle();
            } else if (menuShowing && action == MotionEvent.ACTION_UP) {
                showContent();
            }
            dragging = false;
        }
        // Consumes every event, so the rest of the gesture keeps coming here.
        return true;
    }
}
