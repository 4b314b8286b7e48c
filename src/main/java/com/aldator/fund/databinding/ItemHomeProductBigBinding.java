/*
 * Gives typed access to the item_home_product_big layout: the ivDivide image view and two bindable
 * variables, a HomeViewModel (vm) and the fragment's HomeFragment.ProxyClick (click). The setters
 * are abstract and are left to the concrete binding for this layout, while the getters only return
 * the protected fields. Inflate overloads without a component use DataBindingUtil's default
 * component and end in inflateInternal with this layout id. bind wraps an already inflated root in
 * the same way.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;
import com.aldator.fund.ui.home.HomeFragment;
import com.aldator.fund.viewmodel.state.HomeViewModel;

/**
 * Base for the item_home_product_big binding: the featured product on the home tab (vm.product0Data).
 */
public abstract class ItemHomeProductBigBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDivide;

  @Bindable
  protected HomeViewModel mVm;

  @Bindable
  protected HomeFragment.ProxyClick mClick;

  protected ItemHomeProductBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDivide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDivide = ivDivide;
  }

  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    // Returns whatever mVm holds, which is null before any view model has been set.
    return mVm;
  }

  public abstract void setClick(@Nullable HomeFragment.ProxyClick click);

  @Nullable
  public HomeFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ItemHomeProductBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeProductBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeProductBigBinding>inflateInternal(inflater, R.layout.item_home_product_big, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeProductBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeProductBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back without a parent, so the caller attaches it.
    return ViewDataBinding.<ItemHomeProductBigBinding>inflateInternal(inflater, R.layout.item_home_product_big, null, false, component);
  }

  public static ItemHomeProductBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeProductBigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of item_home_product_big.
    return (ItemHomeProductBigBinding)bind(component, view, R.layout.item_home_product_big);
  }
}
