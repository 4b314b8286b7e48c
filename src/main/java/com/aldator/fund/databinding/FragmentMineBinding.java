/*
 * Holds the views of the fragment_mine layout as public final fields, plus bindable MineViewModel
 * and MineFragment.ProxyClick variables. The views are the user header and name, a row of entries,
 * counters, a notice flipper and a refresh wrapper. A concrete subclass supplies the views through
 * the constructor and implements setVm and setClick. getVm and getClick only read back mVm and
 * mClick. The static inflate overloads build views from R.layout.fragment_mine, and bind attaches
 * to existing views. Both use DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldator.fund.R;
import com.aldator.fund.ui.mine.MineFragment;
import com.aldator.fund.viewmodel.state.MineViewModel;
import com.aldator.fund.weight.NoticeViewFlipper;

/**
 * Base for the fragment_mine binding (mine tab).
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final LinearLayout llAccountSetting;

  @NonNull
  public final LinearLayout llAipAssistant;

  @NonNull
  public final LinearLayout llAssets;

  @NonNull
  public final LinearLayout llBankAssets;

  @NonNull
  public final LinearLayout llFundBook;

  @NonNull
  public final LinearLayout llMineCard;

  @NonNull
  public final LinearLayout llMineMessage;

  @NonNull
  public final LinearLayout llMineService;

  @NonNull
  public final LinearLayout llYmMine;

  @NonNull
  public final NoticeViewFlipper notice;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBankAssets;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvUserName;

  /**
   * Bindable so that a replaced model can be reported to observers. It is null until an
   * implementation stores one.
   */
  @Bindable
  protected MineViewModel mVm;

  /**
   * Holds the click handler object from MineFragment. It follows the same rule of being null until
   * it is set.
   */
  @Bindable
  protected MineFragment.ProxyClick mClick;

  /**
   * Each view parameter is stored as passed, in alphabetical order. Swapping two LinearLayout
   * arguments in a subclass would go unnoticed at compile time, because they share a type.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserHeader,
      LinearLayout llAccountSetting,
      LinearLayout llAipAssistant,
      LinearLayout llAssets,
      LinearLayout llBankAssets,
      LinearLayout llFundBook,
      LinearLayout llMineCard,
      LinearLayout llMineMessage,
      LinearLayout llMineService,
      LinearLayout llYmMine,
      NoticeViewFlipper notice,
      SwipeRefreshLayout swipeRefresh,
      TextView tvBankAssets,
      TextView tvCardNum,
      TextView tvMsgNum,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserHeader = ivUserHeader;
    this.llAccountSetting = llAccountSetting;
    this.llAipAssistant = llAipAssistant;
    this.llAssets = llAssets;
    this.llBankAssets = llBankAssets;
    this.llFundBook = llFundBook;
    this.llMineCard = llMineCard;
    this.llMineMessage = llMineMessage;
    this.llMineService = llMineService;
    this.llYmMine = llYmMine;
    this.notice = notice;
    this.swipeRefresh = swipeRefresh;
    this.tvBankAssets = tvBankAssets;
    this.tvCardNum = tvCardNum;
    this.tvMsgNum = tvMsgNum;
    this.tvUserName = tvUserName;
  }

  /**
   * Declared abstract. Whatever the implementation does, getVm only sees the value once mVm is
   * written.
   */
  public abstract void setVm(@Nullable MineViewModel vm);

  @Nullable
  public MineViewModel getVm() {
    return mVm;
  }

  /**
   * Declared abstract. getClick returns null until mClick is written.
   */
  public abstract void setClick(@Nullable MineFragment.ProxyClick click);

  @Nullable
  public MineFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The root joins the given parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached, and its layout_ attributes take effect only once it is placed
    // in a container.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the fragment_mine binding, and the result is cast to this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
