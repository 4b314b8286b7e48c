/*
 * Abstract binding for the message-center layout. It exposes the RecyclerView, the
 * SwipeRefreshLayout and the included toolbar binding as final fields, and holds the
 * MessageCenterViewModel and the click proxy as @Bindable variables. Subclasses supply setVm and
 * setClick, which write mVm and mClick, and the getters return those fields. The static inflate
 * and bind methods load or attach R.layout.activity_message_center, using DataBindingUtil's
 * default component when none is given.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldator.fund.R;
import com.aldator.fund.ui.mine.MessageCenterActivity;
import com.aldator.fund.viewmodel.state.MessageCenterViewModel;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  /**
   * Written by the concrete binding's setVm; null until then.
   */
  @Bindable
  protected MessageCenterViewModel mVm;

  /**
   * Written by setClick; the concrete binding's tap handlers read it at the moment of the tap.
   */
  @Bindable
  protected MessageCenterActivity.ProxyClick mClick;

  /**
   * The three views are assigned once here, from the slots that mapBindings filled.
   */
  protected ActivityMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMessage, SwipeRefreshLayout swipeRefresh, IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMessage = rvMessage;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable MessageCenterViewModel vm);

  @Nullable
  public MessageCenterViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable MessageCenterActivity.ProxyClick click);

  @Nullable
  public MessageCenterActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument on inflateInternal gives the result its type without a cast.
    return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller must add the returned root itself.
    return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, null, false, component);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessageCenterBinding)bind(component, view, R.layout.activity_message_center);
  }
}
