/*
 * Abstract binding for the activity_modify_password layout. It exposes the three password
 * EditTexts, the modify Button and the included toolbar binding as typed fields, and holds a
 * bindable ModifyPasswordViewModel slot that a subclass fills through setVm. Callers get an
 * instance from the inflate overloads, which inflate R.layout.activity_modify_password through
 * ViewDataBinding.inflateInternal, or from bind on an existing view. The component-free overloads
 * pass DataBindingUtil.getDefaultComponent() to the deprecated variants.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;
import com.aldator.fund.viewmodel.state.ModifyPasswordViewModel;

public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
  /**
   * The implementation maps this Button by its id rather than through a binding expression.
   */
  @NonNull
  public final Button btModify;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etNew;

  @NonNull
  public final EditText etOriginal;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  @Bindable
  protected ModifyPasswordViewModel mVm;

  /**
   * The fields are final and assigned once here, so the view references stay fixed for the life of
   * the binding.
   */
  protected ActivityModifyPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btModify, EditText etConfirm, EditText etNew,
      EditText etOriginal, IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btModify = btModify;
    this.etConfirm = etConfirm;
    this.etNew = etNew;
    this.etOriginal = etOriginal;
    this.toolbar = toolbar;
  }

  /**
   * An implementation stores the view model, marks it dirty and schedules a rebind so the
   * EditTexts pick up its values.
   */
  public abstract void setVm(@Nullable ModifyPasswordViewModel vm);

  @Nullable
  public ModifyPasswordViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, null, false, component);
  }

  public static ActivityModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityModifyPasswordBinding)bind(component, view, R.layout.activity_modify_password);
  }
}
