/*
 * Holds the views of the activity_regist layout: phone, code and password inputs, two checkboxes,
 * the agreement row, a button, several text views, a TimerButton and the nested toolbar binding.
 * The subclass constructor stores each of them once. Two bindable variables, a LoginViewModel and
 * a RegisterActivity.ProxyClick, are read through the getters but written only through abstract
 * setters that a subclass supplies. All inflate and bind overloads pass R.layout.activity_regist
 * to the ViewDataBinding helpers, which choose the concrete class; each getter returns null until
 * its setter has run.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;
import com.aldator.fund.ui.login.RegisterActivity;
import com.aldator.fund.viewmodel.state.LoginViewModel;
import com.aldator.fund.weight.SplitPhoneEditText;
import com.aldator.fund.weight.TimerButton;

/**
 * Base for the activity_regist binding (register, forgotten password and change of mobile share it).
 */
public abstract class ActivityRegistBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final SplitPhoneEditText etPhone;

  /**
   * ibEyes is typed as a CheckBox, so it carries a checked state that code can read, not just
   * clicks.
   */
  @NonNull
  public final CheckBox ibEyes;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final Button registerBtRegister;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCurrentPhone;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUnbindPhone;

  /**
   * tvVcode is typed TimerButton despite its text-view style name, so callers reach the
   * TimerButton members directly.
   */
  @NonNull
  public final TimerButton tvVcode;

  @Bindable
  protected LoginViewModel mVm;

  /**
   * mClick holds the handler object for the screen's clicks and, like mVm, is written only by the
   * subclass setter.
   */
  @Bindable
  protected RegisterActivity.ProxyClick mClick;

  /**
   * The parameters follow the alphabetical order of the fields, and the subclass must pass views
   * in that same order; swapping cbAgree and ibEyes would still compile, because both are
   * CheckBoxes, but each field would point at the other view.
   */
  protected ActivityRegistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgree,
      EditText etCode,
      AppCompatEditText etPassword,
      SplitPhoneEditText etPhone,
      CheckBox ibEyes,
      LinearLayout llAgree,
      Button registerBtRegister,
      IncludeToolbarBinding toolbar,
      TextView tvAgreement,
      TextView tvCurrentPhone,
      TextView tvLogin,
      TextView tvUnbindPhone,
      TimerButton tvVcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ibEyes = ibEyes;
    this.llAgree = llAgree;
    this.registerBtRegister = registerBtRegister;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvCurrentPhone = tvCurrentPhone;
    this.tvLogin = tvLogin;
    this.tvUnbindPhone = tvUnbindPhone;
    this.tvVcode = tvVcode;
  }

  /**
   * The vm field is protected, so this abstract setter is the only public way to assign it.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract like setVm; getClick reads back whatever the subclass implementation stores in
   * mClick.
   */
  public abstract void setClick(@Nullable RegisterActivity.ProxyClick click);

  @Nullable
  public RegisterActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses DataBindingUtil's default component and shares the deprecated overload's inflation
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegistBinding>inflateInternal(inflater, R.layout.activity_regist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated layout is not attached, and the caller
    // must add binding.getRoot() itself.
    return ViewDataBinding.<ActivityRegistBinding>inflateInternal(inflater, R.layout.activity_regist, null, false, component);
  }

  public static ActivityRegistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegistBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned by the base bind is cast, so view must be the root of an
    // activity_regist layout.
    return (ActivityRegistBinding)bind(component, view, R.layout.activity_regist);
  }
}
