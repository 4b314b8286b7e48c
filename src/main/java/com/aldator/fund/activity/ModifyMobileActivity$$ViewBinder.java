/*
 * Binds the views of the mobile-change screen's layout into ModifyMobileActivity's fields and
 * clears them again. bind passes the finder, the activity and the view source to InnerUnbinder,
 * whose constructor does every lookup at once and returns itself as the Unbinder; unbind later
 * nulls the same fields. Every id listed must exist in the layout, so the layout and this field
 * list have to change together.
 */
package com.aldator.fund.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class ModifyMobileActivity$$ViewBinder<T extends ModifyMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity between bind and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ModifyMobileActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType both finds and casts; the quoted field description is the text used
      // in the error when the id is missing or the view has another type.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mMessageTv'", TextView.class);
      target.mMobileEt = finder.findRequiredViewAsType(source, R.id.mobile_et_mobile, "field 'mMobileEt'", EditText.class);
      target.mVcodeEt = finder.findRequiredViewAsType(source, R.id.mobile_et_vcode, "field 'mVcodeEt'", EditText.class);
      target.mPasswordEt = finder.findRequiredViewAsType(source, R.id.mobile_et_password, "field 'mPasswordEt'", EditText.class);
      target.mSubmitBt = finder.findRequiredViewAsType(source, R.id.mobile_bt_submit, "field 'mSubmitBt'", Button.class);
      target.mVcodeTv = finder.findRequiredViewAsType(source, R.id.mobile_tv_vcode, "field 'mVcodeTv'", TextView.class);
      target.mCurrentMobileTv = finder.findRequiredViewAsType(source, R.id.mobile_tv_current, "field 'mCurrentMobileTv'", TextView.class);
      target.mUnbindMobileTv = finder.findRequiredViewAsType(source, R.id.mobile_tv_unbind, "field 'mUnbindMobileTv'", TextView.class);
      // rl_code is a plain View, so only presence is required and no cast is requested.
      target.rl_code = finder.findRequiredView(source, R.id.rl_code, "field 'rl_code'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once per bind; a second call finds the target cleared and throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mMessageTv = null;
      target.mMobileEt = null;
      target.mVcodeEt = null;
      target.mPasswordEt = null;
      target.mSubmitBt = null;
      target.mVcodeTv = null;
      target.mCurrentMobileTv = null;
      target.mUnbindMobileTv = null;
      target.rl_code = null;

      this.target = null;
    }
  }
}
