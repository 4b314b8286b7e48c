// Stand-in for LoadSir (not served): the handle for one registered target. The target view (or the
// Activity's content view) is replaced in its parent by a LoadLayout holding it; showCallback /
// showSuccess switch what is shown.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

public class LoadService<T> {
    private final LoadLayout loadLayout;

    LoadService(Object target, Callback.OnReloadListener onReloadListener, LoadSir.Builder builder) {
        View targetView;
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            targetView = content.getChildAt(0);
        } else if (target instanceof View) {
            targetView = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View");
        }
        loadLayout = new LoadLayout(targetView.getContext(), onReloadListener);
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = 0;
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        if (parent != null) {
            index = parent.indexOfChild(targetView);
            parent.removeView(targetView);
        }
        loadLayout.setSuccessView(targetView);
        if (parent != null) {
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        }
        for (Callback callback : builder.callbacks) {
            loadLayout.addCallback(callback);
        }
        if (builder.defaultCallback != null) {
            loadLayout.showCallback(builder.defaultCallback);
        }
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    /** Lets the caller change the view of a registered state. */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        Callback cb = loadLayout.getCallback(callback);
        transport.order(cb.getContext(), cb.getRootView());
        return this;
    }
}
