/*
 * A process-wide singleton that keeps FragmentActivity instances in push order, so currentActivity
 * returns the newest one and the pop methods can finish screens in bulk. Only getInstance is
 * synchronized; the list itself has no locking.
 */
package com.aldator.oldpage.screen;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open BaseFragmentActivity screens (pushed in onCreate, popped in onDestroy).
 */
public class GHScreenManager implements GHIScreenManager {

    private static GHScreenManager instance;
    /**
     * Push order: index 0 is the oldest and the last element is the current screen. The same
     * activity is never added twice.
     */
    private final List<FragmentActivity> stack = new ArrayList<>();

    private GHScreenManager() {
    }

    public static synchronized GHScreenManager getInstance() {
        if (instance == null) {
            instance = new GHScreenManager();
        }
        return instance;
    }

    @Override
    public FragmentActivity currentActivity() {
        // Returns null on an empty stack, for example before any screen is pushed.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    @Override
    public void pushActivity(FragmentActivity activity) {
        if (activity != null && !stack.contains(activity)) {
            stack.add(activity);
        }
    }

    /** Removes the activity from the stack and finishes it if it is still open (not when called from its onDestroy). */
    @Override
    public void popActivity(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        stack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    @Override
    public void popAllActivity() {
        // Iterates over a copy because popActivity removes from stack during the loop, which would
        // otherwise throw ConcurrentModificationException.
        for (FragmentActivity activity : new ArrayList<>(stack)) {
            popActivity(activity);
        }
    }

    /** Finishes every stacked activity that is not an instance of c. */
    @Override
    public void popAllActivityExceptMain(Class c) {
        for (FragmentActivity activity : new ArrayList<>(stack)) {
            // A null class pops everything, the same as popAllActivity.
            if (c == null || !c.isInstance(activity)) {
                popActivity(activity);
            }
        }
    }
}
