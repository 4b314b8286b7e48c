// Stand-in for LoadSir (not served): one page state (loading, error, empty ...) with its own layout.
// Subclasses name the layout in onCreateView(); a tap on the state's view calls the reload listener
// unless onReloadEvent returns true.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {
    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    protected abstract int onCreateView();

    /** Return true to handle the tap yourself and skip the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called after the state's view was made. */
    protected void onViewCreate(Context context, View view) {
    }

    public final Callback setCallback(Context context, OnReloadListener listener) {
        this.context = context;
        this.onReloadListener = listener;
        return this;
    }

    public View getRootView() {
        if (rootView == null) {
            int layout = onCreateView();
            // In this stub a layout id of 0 gives an empty View. In LoadSir only the success state
            // has no layout, and its root view is the registered target itself.
            rootView = layout != 0 ? LayoutInflater.from(context).inflate(layout, null, false) : new View(context);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(context, rootView)) {
                        return;
                    }
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public Context getContext() {
        return context;
    }
}
