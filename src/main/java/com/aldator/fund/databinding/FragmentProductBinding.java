/*
 * Holds the product screen's banner, search row, tab indicator, product list, refresh wrapper and
 * toolbar, plus one bindable ProductViewModel. FragmentProductBindingImpl locates these views and
 * passes them in. Its setVm writes mVm, which getVm returns, and schedules the banner's visibility
 * to be rebound. The static inflate and bind overloads create views from fragment_product or
 * attach to existing ones, and use the default component when none is given.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldator.fund.R;
import com.aldator.fund.viewmodel.state.ProductViewModel;
import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base for the fragment_product binding (product tab).
 */
public abstract class FragmentProductBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by setVm in FragmentProductBindingImpl. While it is null, the binding pass gives the
   * banner visibility 0, which keeps it shown.
   */
  @Bindable
  protected ProductViewModel mVm;

  /**
   * FragmentProductBindingImpl passes 1 as the local field count. This reserves the single
   * observable slot that it uses for vm.bannerVisible.
   */
  protected FragmentProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner,
      LinearLayout llSearch,
      MagicIndicator magicIndicator,
      RecyclerView rvProducts,
      SwipeRefreshLayout swipeRefresh,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.llSearch = llSearch;
    this.magicIndicator = magicIndicator;
    this.rvProducts = rvProducts;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, sets its dirty bit, notifies observers and requests a
   * rebind.
   */
  public abstract void setVm(@Nullable ProductViewModel vm);

  @Nullable
  public ProductViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_product, attaching the root to the parent only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the caller must add getRoot() to a container before the root's layout_
    // attributes apply.
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, null, false, component);
  }

  public static FragmentProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for fragment_product on the given view and casts it to this type.
    return (FragmentProductBinding)bind(component, view, R.layout.fragment_product);
  }
}
