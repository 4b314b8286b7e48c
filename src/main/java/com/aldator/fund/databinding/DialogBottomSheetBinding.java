/*
 * Exposes the cancel button and the choices list of the dialog_bottom_sheet layout as public final
 * fields, and gives static ways to get a binding for it. inflate builds new views from
 * R.layout.dialog_bottom_sheet, while bind wraps views that were already inflated from it. Every
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its twin,
 * so all work ends in inflateInternal or the base bind.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.R;

/**
 * Base for the dialog_bottom_sheet binding: a list of choices and a cancel button.
 */
public abstract class DialogBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * The concrete binding calls this once it has located the views. The local field count goes to
   * the base unchanged, and both views are stored exactly as passed.
   */
  protected DialogBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel,
      RecyclerView rvItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.rvItems = rvItems;
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is added to the given parent only when attachToRoot is true; either way the
    // returned binding owns the inflated views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and its layout_ attributes
    // are not turned into layout params. The caller must add getRoot() to a container itself.
    return ViewDataBinding.<DialogBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet, null, false, component);
  }

  public static DialogBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base can find the binding made for dialog_bottom_sheet, then
    // narrows the result back to this type.
    return (DialogBottomSheetBinding)bind(component, view, R.layout.dialog_bottom_sheet);
  }
}
