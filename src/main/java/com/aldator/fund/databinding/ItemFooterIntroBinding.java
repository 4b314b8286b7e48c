/*
 * Gives typed access to the item_footer_intro layout through its tvFooterIntro text view, plus
 * static factories that either inflate the layout or wrap a view that is already inflated. The
 * inflate overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which end in ViewDataBinding.inflateInternal with this layout id. bind goes through
 * the superclass's bind with the same id. The concrete binding object comes from the data binding
 * runtime for that layout.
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

import com.aldator.fund.R;

/**
 * Base for the item_footer_intro binding (the intro text under lists).
 */
public abstract class ItemFooterIntroBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFooterIntro;

  protected ItemFooterIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFooterIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFooterIntro = tvFooterIntro;
  }

  @NonNull
  public static ItemFooterIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFooterIntroBinding>inflateInternal(inflater, R.layout.item_footer_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back unattached, and the caller
    // has to add it to a container.
    return ViewDataBinding.<ItemFooterIntroBinding>inflateInternal(inflater, R.layout.item_footer_intro, null, false, component);
  }

  public static ItemFooterIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFooterIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_footer_intro layout.
    return (ItemFooterIntroBinding)bind(component, view, R.layout.item_footer_intro);
  }
}
