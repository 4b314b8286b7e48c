/*
 * Binding base for the about screen layout. It holds final references to the layout's views,
 * including a nested binding for the included toolbar, plus two bindable variables: a view model
 * and a click handler. Their setters are abstract, so a concrete subclass applies them to the
 * views. The static inflate and bind methods create or attach an instance from the about layout
 * resource, and the shorter overloads fill in the default binding component.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;
import com.aldator.fund.ui.about.AboutActivity;
import com.aldator.fund.viewmodel.state.AboutViewModel;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aboutIvIcon;

  @NonNull
  public final TextView aboutTvVersion;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final TextView tvUpdate;

  @Bindable
  protected AboutViewModel mVm;

  @Bindable
  protected AboutActivity.ProxyClick mClick;

  /**
   * The subclass passes the views in this parameter order and passes, as _localFieldCount, how
   * many observable slots it tracks.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aboutIvIcon, TextView aboutTvVersion, ImageView ivNewVersion,
      IncludeToolbarBinding toolbar, TextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutIvIcon = aboutIvIcon;
    this.aboutTvVersion = aboutTvVersion;
    this.ivNewVersion = ivNewVersion;
    this.toolbar = toolbar;
    this.tvUpdate = tvUpdate;
  }

  /**
   * Abstract, so the concrete subclass decides how a new view model reaches the views; getVm
   * returns the last value stored in mVm.
   */
  public abstract void setVm(@Nullable AboutViewModel vm);

  @Nullable
  public AboutViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable AboutActivity.ProxyClick click);

  @Nullable
  public AboutActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the caller places the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * The view is expected to be the root of a tree inflated from the about layout; the result is
   * cast to this type.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
