/*
 * Holds the views of the home layout fragment_home as public final fields, plus two bindable
 * variables: a HomeViewModel and a HomeFragment.ProxyClick. The views are two banners, several
 * lists, a scroll container, a pull-to-refresh wrapper, notice texts and a floating button. A
 * concrete subclass finds the views, passes them to the constructor, and must implement setVm and
 * setClick. The getters only return what is held in mVm and mClick. The static inflate and bind
 * overloads either create views from R.layout.fragment_home or attach to existing ones, and those
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldator.fund.R;
import com.aldator.fund.ui.home.HomeFragment;
import com.aldator.fund.viewmodel.state.HomeViewModel;
import com.aldator.fund.weight.FloatingActionBtn;
import com.aldator.fund.weight.MarqueeTextView;
import com.youth.banner.Banner;

/**
 * Base for the fragment_home binding (home tab).
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerMiddle;

  @NonNull
  public final ConstraintLayout clArticle;

  @NonNull
  public final FloatingActionBtn fab;

  /**
   * Typed as ItemFooterIntroBinding rather than as a view class, so the views of that included
   * part are reached through this object.
   */
  @NonNull
  public final ItemFooterIntroBinding include;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llHarvestTimes;

  @NonNull
  public final LinearLayout llProducts;

  @NonNull
  public final NestedScrollView nScrollView;

  @NonNull
  public final RelativeLayout rlSt;

  @NonNull
  public final RecyclerView rvActivityArea;

  @NonNull
  public final RecyclerView rvArticle;

  @NonNull
  public final RecyclerView rvHarvestTimes;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvSt;

  @NonNull
  public final TextView tvStDesc;

  @NonNull
  public final TextView tvStTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MarqueeTextView tvTopNotice;

  /**
   * Marked bindable so that replacing the view model can be announced to observers. It stays null
   * until a value is written.
   */
  @Bindable
  protected HomeViewModel mVm;

  /**
   * Holds the click handler object from HomeFragment. Like mVm, it is null until something stores
   * a value.
   */
  @Bindable
  protected HomeFragment.ProxyClick mClick;

  /**
   * The parameters arrive in the same alphabetical order as the fields and are stored unchanged.
   * The subclass decides which located view feeds each one, so a wrong order there would silently
   * swap views of the same type.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner,
      Banner bannerMiddle,
      ConstraintLayout clArticle,
      FloatingActionBtn fab,
      ItemFooterIntroBinding include,
      ImageView ivIcon,
      LinearLayout llHarvestTimes,
      LinearLayout llProducts,
      NestedScrollView nScrollView,
      RelativeLayout rlSt,
      RecyclerView rvActivityArea,
      RecyclerView rvArticle,
      RecyclerView rvHarvestTimes,
      RecyclerView rvProducts,
      SwipeRefreshLayout swipeRefresh,
      TextView tvSt,
      TextView tvStDesc,
      TextView tvStTitle,
      TextView tvTitle,
      MarqueeTextView tvTopNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerMiddle = bannerMiddle;
    this.clArticle = clArticle;
    this.fab = fab;
    this.include = include;
    this.ivIcon = ivIcon;
    this.llHarvestTimes = llHarvestTimes;
    this.llProducts = llProducts;
    this.nScrollView = nScrollView;
    this.rlSt = rlSt;
    this.rvActivityArea = rvActivityArea;
    this.rvArticle = rvArticle;
    this.rvHarvestTimes = rvHarvestTimes;
    this.rvProducts = rvProducts;
    this.swipeRefresh = swipeRefresh;
    this.tvSt = tvSt;
    this.tvStDesc = tvStDesc;
    this.tvStTitle = tvStTitle;
    this.tvTitle = tvTitle;
    this.tvTopNotice = tvTopNotice;
  }

  /**
   * Abstract here. getVm reflects a new model only after an implementation writes it to mVm.
   */
  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract as well. getClick returns null until an implementation writes mClick.
   */
  public abstract void setClick(@Nullable HomeFragment.ProxyClick click);

  @Nullable
  public HomeFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot true, the root is also added to the
    // given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes wait until the caller adds it to a
    // container.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base find the binding for fragment_home, and the cast narrows it to
    // this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
