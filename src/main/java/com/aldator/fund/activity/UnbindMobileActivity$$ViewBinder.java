/*
 * Binds the five views UnbindMobileActivity uses and clears them on unbind. The constructor looks
 * up each view in source by id and assigns it to the matching target field, failing if a view is
 * missing or has the wrong type. No listeners are set here; the activity registers its own in
 * setListener. unbind nulls the fields and the target, and a second unbind throws because the
 * target is already null.
 */
package com.aldator.fund.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class UnbindMobileActivity$$ViewBinder<T extends UnbindMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UnbindMobileActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mMessageTv'", TextView.class);
      target.mCurrentMobileTv = finder.findRequiredViewAsType(source, R.id.unbind_mobile_tv_mobile, "field 'mCurrentMobileTv'", TextView.class);
      target.mPasswordEt = finder.findRequiredViewAsType(source, R.id.unbind_mobile_et_password, "field 'mPasswordEt'", EditText.class);
      target.mSubmitBt = finder.findRequiredViewAsType(source, R.id.unbind_mobile_bt_submit, "field 'mSubmitBt'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mMessageTv = null;
      target.mCurrentMobileTv = null;
      target.mPasswordEt = null;
      target.mSubmitBt = null;

      this.target = null;
    }
  }
}
