// Stand-in for LoadSir (not served): the frame that takes the target's place and shows either the
// target (SuccessCallback) or one state view on top of it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View successView;
    private Class<? extends Callback> current;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setSuccessView(View view) {
        successView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = SuccessCallback.class;
    }

    /** Registers a state; a fresh instance of its class is used when it has a public no-arg ctor. */
    void addCallback(Callback prototype) {
        Callback callback = prototype;
        try {
            // LoadSir copies each registered callback by serialization. Here a fresh instance
            // comes from the no-arg constructor, so fields set on the prototype are not carried
            // over.
            callback = prototype.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // keep the prototype itself
        }
        callback.setCallback(getContext(), onReloadListener);
        callbacks.put(callback.getClass(), callback);
    }

    Callback getCallback(Class<? extends Callback> cls) {
        Callback callback = callbacks.get(cls);
        if (callback == null) {
            throw new IllegalArgumentException(cls.getName() + " is not registered with LoadSir");
        }
        return callback;
    }

    /**
     * In this stub the views are changed on the calling thread, while LoadSir posts the switch to
     * the main thread when it is called from another thread.
     */
    public void showCallback(Class<? extends Callback> cls) {
        if (cls == SuccessCallback.class) {
            removeStateViews();
            if (successView != null) {
                successView.setVisibility(VISIBLE);
            }
            current = cls;
            return;
        }
        Callback callback = getCallback(cls);
        View view = callback.getRootView();
        removeStateViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (successView != null) {
            successView.setVisibility(INVISIBLE);
        }
        current = cls;
    }

    private void removeStateViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != successView) {
                removeViewAt(i);
            }
        }
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }
}
