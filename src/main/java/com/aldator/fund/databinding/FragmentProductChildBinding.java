/*
 * Exposes the single product list of the fragment_product_child layout as a public final field.
 * The layout has no bindable variables. inflate creates views from
 * R.layout.fragment_product_child, and bind wraps views already inflated from it. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() along.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.R;

/**
 * Base for the fragment_product_child binding (one product category).
 */
public abstract class FragmentProductChildBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvProducts;

  /**
   * Receives the list view found by the concrete binding and stores it unchanged. The local field
   * count is passed to the base as given.
   */
  protected FragmentProductChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProducts = rvProducts;
  }

  @NonNull
  public static FragmentProductChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, adding the root to the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentProductChildBinding>inflateInternal(inflater, R.layout.fragment_product_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root returned here has no parent yet, so its layout_ attributes apply only after the
    // caller adds it to a container.
    return ViewDataBinding.<FragmentProductChildBinding>inflateInternal(inflater, R.layout.fragment_product_child, null, false, component);
  }

  public static FragmentProductChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for fragment_product_child on this view and narrows it to this type.
    return (FragmentProductChildBinding)bind(component, view, R.layout.fragment_product_child);
  }
}
