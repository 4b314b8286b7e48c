/*
 * Abstract binding for the activity_nickname layout. It gives typed access to the nickname
 * EditText and the included toolbar binding, and holds two bindable variables: a NicknameViewModel
 * and a NicknameActivity.ProxyClick click handler. Each variable has a getter here and an abstract
 * setter for a subclass to implement. The inflate overloads build the view tree from
 * R.layout.activity_nickname through ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from that layout. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent().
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
import com.aldator.fund.ui.mine.NicknameActivity;
import com.aldator.fund.viewmodel.state.NicknameViewModel;

public abstract class ActivityNicknameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNickname;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @Bindable
  protected NicknameActivity.ProxyClick mClick;

  @Bindable
  protected NicknameViewModel mVm;

  protected ActivityNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNickname, IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNickname = etNickname;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by a subclass, which is where mClick is assigned.
   */
  public abstract void setClick(@Nullable NicknameActivity.ProxyClick click);

  @Nullable
  public NicknameActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Implemented by a subclass, which is where mVm is assigned.
   */
  public abstract void setVm(@Nullable NicknameViewModel vm);

  @Nullable
  public NicknameViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNicknameBinding>inflateInternal(inflater, R.layout.activity_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityNicknameBinding>inflateInternal(inflater, R.layout.activity_nickname, null, false, component);
  }

  public static ActivityNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_nickname, since bind looks up the
    // binding for that layout id.
    return (ActivityNicknameBinding)bind(component, view, R.layout.activity_nickname);
  }
}
