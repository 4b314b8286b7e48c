/*
 * Binds and clears the two FingerprintActivity views. bind creates an InnerUnbinder, whose
 * constructor looks up each required view in source by id and assigns it to the target's field.
 * unbind sets those fields and the target reference back to null.
 */
package com.aldator.fund.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class FingerprintActivity$$ViewBinder<T extends FingerprintActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FingerprintActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mClickLl = finder.findRequiredViewAsType(source, R.id.fingerprint_ll_click, "field 'mClickLl'", LinearLayout.class);
      target.mReloginTv = finder.findRequiredViewAsType(source, R.id.fingerprint_tv_relogin, "field 'mReloginTv'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binder clears its fields
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mClickLl = null;
      target.mReloginTv = null;

      this.target = null;
    }
  }
}
