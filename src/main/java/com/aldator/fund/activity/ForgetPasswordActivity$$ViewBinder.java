/*
 * Binds the password-reset screen's layout views into the activity's fields, and clears them
 * again. bind returns an InnerUnbinder. Its constructor looks up each view by resource id through
 * the Finder and assigns it to the matching field of the target. It keeps the target until unbind
 * sets each of those same thirteen fields to null and drops its own reference.
 */
package com.aldator.fund.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;
import com.aldator.fund.view.SplitPhoneEditText;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity so that unbind can reach the same fields the constructor filled.
   */
  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType looks up the id in source and casts the view to the given class;
      // the quoted field name is the description it reports if the lookup fails.
      target.mGetVcodeTv = finder.findRequiredViewAsType(source, R.id.forget_tv_getvcode, "field 'mGetVcodeTv'", TextView.class);
      target.mPasswordEt = finder.findRequiredViewAsType(source, R.id.forget_et_password, "field 'mPasswordEt'", EditText.class);
      target.mVcodeEt = finder.findRequiredViewAsType(source, R.id.forget_et_vcode, "field 'mVcodeEt'", EditText.class);
      target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.forget_et_phone, "field 'mPhoneEt'", SplitPhoneEditText.class);
      target.mForgetBt = finder.findRequiredViewAsType(source, R.id.forget_bt_login, "field 'mForgetBt'", Button.class);
      target.mBackIbt = finder.findRequiredViewAsType(source, R.id.forget_left_back_ibt, "field 'mBackIbt'", ImageButton.class);
      // The three underline views and the two row containers are plain View fields, so they use
      // findRequiredView and need no cast.
      target.mPhoneLine = finder.findRequiredView(source, R.id.forget_view_line_phone, "field 'mPhoneLine'");
      target.mPasswordLine = finder.findRequiredView(source, R.id.forget_view_line_password, "field 'mPasswordLine'");
      target.mVCodeLine = finder.findRequiredView(source, R.id.forget_view_line_vcode, "field 'mVCodeLine'");
      target.mDeleteIbt = finder.findRequiredViewAsType(source, R.id.forget_edit_delete_ibt, "field 'mDeleteIbt'", ImageButton.class);
      target.mDisplayIbt = finder.findRequiredViewAsType(source, R.id.forget_edit_display_ibt, "field 'mDisplayIbt'", ImageButton.class);
      target.rl_phone = finder.findRequiredView(source, R.id.rl_phone, "field 'rl_phone'");
      target.rl_code = finder.findRequiredView(source, R.id.rl_code, "field 'rl_code'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mGetVcodeTv = null;
      target.mPasswordEt = null;
      target.mVcodeEt = null;
      target.mPhoneEt = null;
      target.mForgetBt = null;
      target.mBackIbt = null;
      target.mPhoneLine = null;
      target.mPasswordLine = null;
      target.mVCodeLine = null;
      target.mDeleteIbt = null;
      target.mDisplayIbt = null;
      target.rl_phone = null;
      target.rl_code = null;

      // Dropping the reference here is what makes the null check above reject a repeated unbind.
      this.target = null;
    }
  }
}
