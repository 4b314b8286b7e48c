/*
 * Declares the view handles and the click-handler slot for the activity_ad layout, plus static
 * entry points that inflate that layout or bind an existing view to it. A concrete subclass
 * supplies setClick. Each inflate or bind overload without a component argument forwards to the
 * overload that takes DataBindingUtil's default component.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;
import com.aldator.fund.ui.guide.AdActivity;

public abstract class ActivityAdBinding extends ViewDataBinding {

    @NonNull
    public final TextView clickBtn;

    @NonNull
    public final com.licaigc.common.components.SplashView sv;

    /**
     * Holds the handler stored by the subclass's setClick; getClick returns it unchanged.
     */
    @Bindable
    protected AdActivity.ProxyClick mClick;

    /**
     * _localFieldCount is the number of observable slots the concrete binding registers; the two
     * views are already resolved by the caller.
     */
    protected ActivityAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView clickBtn, com.licaigc.common.components.SplashView sv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickBtn = clickBtn;
        this.sv = sv;
    }

    public abstract void setClick(@Nullable AdActivity.ProxyClick click);

    @Nullable
    public AdActivity.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAdBinding>inflateInternal(inflater, R.layout.activity_ad, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container.
        return ViewDataBinding.<ActivityAdBinding>inflateInternal(inflater, R.layout.activity_ad, null, false, component);
    }

    @NonNull
    public static ActivityAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ActivityAdBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from activity_ad; the layout id tells the binding
        // machinery which binding class to create.
        return (ActivityAdBinding)bind(component, view, R.layout.activity_ad);
    }
}
