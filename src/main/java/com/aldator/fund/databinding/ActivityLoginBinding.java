/*
 * Declares the binding type for activity_login. The login form's views are public fields: phone
 * and password inputs, the delete button, the eye and agreement check boxes, links, separator
 * lines and the included toolbar. It also holds two bindable variables, the LoginViewModel and the
 * LoginActivity.ProxyClick handler. The generated implementation supplies setVm and setClick,
 * which store into mVm and mClick, and the getters only read those fields back. Static inflate and
 * bind overloads create or attach the binding, falling back to DataBindingUtil's default
 * component.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;
import com.aldator.fund.ui.login.LoginActivity;
import com.aldator.fund.viewmodel.state.LoginViewModel;
import com.aldator.fund.weight.SplitPhoneEditText;

/**
 * Base for the activity_login binding: phone and password form, agreement box and links.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageButton editDeleteIbt;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * The phone input is the project's SplitPhoneEditText, not a plain EditText.
   */
  @NonNull
  public final SplitPhoneEditText etPhone;

  /**
   * A CheckBox rather than an image button, so it holds a checked state.
   */
  @NonNull
  public final CheckBox ibEyes;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView loginTvFindpassword;

  @NonNull
  public final TextView loginTvRegister;

  /**
   * Binding of the included toolbar layout, not a View.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final View viewLinePassword;

  @NonNull
  public final View viewLinePhone;

  /**
   * Stays null until the implementation's setVm stores a value; getVm returns it as is.
   */
  @Bindable
  protected LoginViewModel mVm;

  /**
   * Set only through setClick; null until then.
   */
  @Bindable
  protected LoginActivity.ProxyClick mClick;

  /**
   * Views arrive in the order the implementation pulls them from its mapped bindings array and are
   * stored once, since the fields are final.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogin,
      CheckBox cbAgree,
      ImageButton editDeleteIbt,
      AppCompatEditText etPassword,
      SplitPhoneEditText etPhone,
      CheckBox ibEyes,
      LinearLayout llAgree,
      LinearLayout llContainer,
      TextView loginTvFindpassword,
      TextView loginTvRegister,
      IncludeToolbarBinding toolbar,
      TextView tvAgreement,
      View viewLinePassword,
      View viewLinePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.cbAgree = cbAgree;
    this.editDeleteIbt = editDeleteIbt;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ibEyes = ibEyes;
    this.llAgree = llAgree;
    this.llContainer = llContainer;
    this.loginTvFindpassword = loginTvFindpassword;
    this.loginTvRegister = loginTvRegister;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.viewLinePassword = viewLinePassword;
    this.viewLinePhone = viewLinePhone;
  }

  /**
   * Implemented by the generated subclass; getVm reads back whatever it stores in mVm.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable LoginActivity.ProxyClick click);

  @Nullable
  public LoginActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_login through ViewDataBinding, which creates the matching implementation
    // for the given component.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding built for an existing activity_login root view.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
