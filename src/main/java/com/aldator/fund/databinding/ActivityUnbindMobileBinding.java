/*
 * Holds the activity_unbind_mobile layout's password EditText and nested toolbar binding, both
 * stored once by the subclass constructor, plus a bindable UnbindMobileViewModel written only
 * through the abstract setVm. The inflate and bind overloads route into ViewDataBinding with
 * R.layout.activity_unbind_mobile, and the library picks the concrete class from that id; getVm
 * returns null until setVm runs.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;
import com.aldator.fund.viewmodel.state.UnbindMobileViewModel;

/**
 * Base for the activity_unbind_mobile binding.
 */
public abstract class ActivityUnbindMobileBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @Bindable
  protected UnbindMobileViewModel mVm;

  /**
   * The views must be passed in the order etPassword, toolbar; _localFieldCount goes straight to
   * the base class, which uses it to size its observed-field table.
   */
  protected ActivityUnbindMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword,
      IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.toolbar = toolbar;
  }

  /**
   * mVm is protected, so this abstract setter is the public route for supplying the model.
   */
  public abstract void setVm(@Nullable UnbindMobileViewModel vm);

  @Nullable
  public UnbindMobileViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityUnbindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is supplied here, so this shares the deprecated
    // overload's code.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnbindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUnbindMobileBinding>inflateInternal(inflater, R.layout.activity_unbind_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnbindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnbindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree; the caller adds
    // binding.getRoot() to its hierarchy.
    return ViewDataBinding.<ActivityUnbindMobileBinding>inflateInternal(inflater, R.layout.activity_unbind_mobile, null, false, component);
  }

  public static ActivityUnbindMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnbindMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an activity_unbind_mobile layout.
    return (ActivityUnbindMobileBinding)bind(component, view, R.layout.activity_unbind_mobile);
  }
}
