/*
 * Subclasses the library layout and translates between its direction enum and this package's
 * SwipyRefreshLayoutDirection, so callers never touch the library types. The conversion goes by
 * constant name, so both enums must have matching names.
 */
package com.aldator.oldpage.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The served pull-to-refresh layout (com.orangegangsters swipy) under this package's name: its
 * listener and direction use this package's SwipyRefreshLayoutDirection. In XML the direction
 * is set with the library's app:srl_direction attribute.
 */
public class SwipyRefreshLayout extends com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    public SwipyRefreshLayout(Context context) {
        super(context);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // A null listener is passed through as null, which clears the library's listener instead
        // of wrapping it.
        super.setOnRefreshListener(listener == null ? null
                : new com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
                // valueOf throws IllegalArgumentException if the library reports a direction whose
                // name this package's enum lacks.
                listener.onRefresh(SwipyRefreshLayoutDirection.valueOf(direction.name()));
            }
        });
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        // direction must be non-null, because name() is called on it.
        super.setDirection(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.valueOf(direction.name()));
    }
}
