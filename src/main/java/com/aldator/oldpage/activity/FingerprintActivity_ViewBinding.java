/*
 * Generated ButterKnife binder: fills FingerprintActivity's two view fields from a root view and
 * clears them on unbind.
 */
package com.aldator.oldpage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.oldpage.R;

public class FingerprintActivity_ViewBinding implements Unbinder {
  private FingerprintActivity target;

  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FingerprintActivity_ViewBinding(FingerprintActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type.
    target.mClickLl = Utils.findRequiredViewAsType(source, R.id.fingerprint_ll_click, "field 'mClickLl'", LinearLayout.class);
    target.mReloginTv = Utils.findRequiredViewAsType(source, R.id.fingerprint_tv_relogin, "field 'mReloginTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FingerprintActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClickLl = null;
    target.mReloginTv = null;
  }
}
