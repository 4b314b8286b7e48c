/*
 * Binding base for the account info layout. It holds final references to switches, row containers,
 * text views, divider views, a recycler view and a nested toolbar binding. It also holds a
 * bindable view model and click handler whose setters a concrete subclass implements. The static
 * inflate and bind methods build an instance from the account info layout resource, and the
 * shorter overloads fill in the default binding component.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.R;
import com.aldator.fund.ui.mine.AccountInfoActivity;
import com.aldator.fund.viewmodel.state.AccountInfoModel;
import com.aldator.fund.weight.FundSwitchButton;

public abstract class ActivityAccountInfoBinding extends ViewDataBinding {
  /**
   * The three FundSwitchButton fields are held as references only; nothing in this class reads or
   * sets their state.
   */
  @NonNull
  public final FundSwitchButton accountBtFingerprintPassword;

  @NonNull
  public final FundSwitchButton accountIvGesturePassword;

  @NonNull
  public final RelativeLayout accountRlFingerprintPassword;

  @NonNull
  public final RelativeLayout accountRlGesturePassword;

  @NonNull
  public final RelativeLayout accountRlModify;

  @NonNull
  public final RelativeLayout accountRlModifyGesturePassword;

  @NonNull
  public final RelativeLayout accountRlNickname;

  @NonNull
  public final RelativeLayout accountRlPhoneNumber;

  @NonNull
  public final TextView accountTvNickname;

  @NonNull
  public final TextView accountTvNicknameItem;

  @NonNull
  public final TextView accountTvNumber;

  @NonNull
  public final ImageView ivHeadPortrait;

  /**
   * line1 to line3 and recyclerViewPlace are typed as plain View, so callers get only View methods
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RelativeLayout personalRlAbout;

  @NonNull
  public final RelativeLayout personalRlFundTransactionAccount;

  @NonNull
  public final RelativeLayout personalRlHelp;

  @NonNull
  public final RelativeLayout personalRlLogout;

  @NonNull
  public final RelativeLayout personalRlWelfare;

  @NonNull
  public final View recyclerViewPlace;

  @NonNull
  public final RelativeLayout rlCloseAccount;

  @NonNull
  public final RelativeLayout rlDoubiCenter;

  /**
   * Only the reference is held; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FundSwitchButton sbPush;

  /**
   * Nested binding for the included toolbar layout rather than a view, with its own views and
   * pending updates.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final TextView tvOpenAccountStatus;

  /**
   * Changed through setVm; getVm returns whatever was last stored here.
   */
  @Bindable
  protected AccountInfoModel mVm;

  @Bindable
  protected AccountInfoActivity.ProxyClick mClick;

  /**
   * The subclass must pass the views in exactly this order, because each is stored unchanged.
   * _localFieldCount tells the base class how many observable slots to track.
   */
  protected ActivityAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FundSwitchButton accountBtFingerprintPassword, FundSwitchButton accountIvGesturePassword,
      RelativeLayout accountRlFingerprintPassword, RelativeLayout accountRlGesturePassword,
      RelativeLayout accountRlModify, RelativeLayout accountRlModifyGesturePassword,
      RelativeLayout accountRlNickname, RelativeLayout accountRlPhoneNumber,
      TextView accountTvNickname, TextView accountTvNicknameItem, TextView accountTvNumber,
      ImageView ivHeadPortrait, View line1, View line2, View line3, RelativeLayout personalRlAbout,
      RelativeLayout personalRlFundTransactionAccount, RelativeLayout personalRlHelp,
      RelativeLayout personalRlLogout, RelativeLayout personalRlWelfare, View recyclerViewPlace,
      RelativeLayout rlCloseAccount, RelativeLayout rlDoubiCenter, RecyclerView rvItems,
      FundSwitchButton sbPush, IncludeToolbarBinding toolbar, TextView tvOpenAccountStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBtFingerprintPassword = accountBtFingerprintPassword;
    this.accountIvGesturePassword = accountIvGesturePassword;
    this.accountRlFingerprintPassword = accountRlFingerprintPassword;
    this.accountRlGesturePassword = accountRlGesturePassword;
    this.accountRlModify = accountRlModify;
    this.accountRlModifyGesturePassword = accountRlModifyGesturePassword;
    this.accountRlNickname = accountRlNickname;
    this.accountRlPhoneNumber = accountRlPhoneNumber;
    this.accountTvNickname = accountTvNickname;
    this.accountTvNicknameItem = accountTvNicknameItem;
    this.accountTvNumber = accountTvNumber;
    this.ivHeadPortrait = ivHeadPortrait;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.personalRlAbout = personalRlAbout;
    this.personalRlFundTransactionAccount = personalRlFundTransactionAccount;
    this.personalRlHelp = personalRlHelp;
    this.personalRlLogout = personalRlLogout;
    this.personalRlWelfare = personalRlWelfare;
    this.recyclerViewPlace = recyclerViewPlace;
    this.rlCloseAccount = rlCloseAccount;
    this.rlDoubiCenter = rlDoubiCenter;
    this.rvItems = rvItems;
    this.sbPush = sbPush;
    this.toolbar = toolbar;
    this.tvOpenAccountStatus = tvOpenAccountStatus;
  }

  /**
   * Abstract, so the concrete subclass decides how a new view model reaches the views.
   */
  public abstract void setVm(@Nullable AccountInfoModel vm);

  @Nullable
  public AccountInfoModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable AccountInfoActivity.ProxyClick click);

  @Nullable
  public AccountInfoActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountInfoBinding>inflateInternal(inflater, R.layout.activity_account_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching; the caller places the returned root view.
    return ViewDataBinding.<ActivityAccountInfoBinding>inflateInternal(inflater, R.layout.activity_account_info, null, false, component);
  }

  public static ActivityAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the account info layout; the base bind call maps it and the result
    // is cast to this type.
    return (ActivityAccountInfoBinding)bind(component, view, R.layout.activity_account_info);
  }
}
