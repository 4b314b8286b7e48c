/*
 * Binds the registration screen's views into the activity's fields and clears them again. bind
 * creates an InnerUnbinder whose constructor looks up each view by id in the given source through
 * the Finder and assigns it to the matching field of the target. unbind sets those same fields
 * back to null and then drops its own reference to the target, so the unbinder can be used once.
 * The caller must keep the returned Unbinder, because it is the only handle that can clear the
 * fields.
 */
package com.aldator.fund.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;
import com.aldator.fund.view.SplitPhoneEditText;

/**
 * T is bounded by RegisterActivity so the constructor can write the activity's package-private
 * fields directly, since both classes share a package.
 */
public class RegisterActivity$$ViewBinder<T extends com.aldator.fund.activity.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call returns a new unbinder that holds this target, so calling bind twice gives
    // two independent unbinders for the same fields.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.activity.RegisterActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The description string names the field, so the Finder's error for a missing or mistyped
      // view identifies which binding failed.
      target.mBackIbt = finder.findRequiredViewAsType(source, R.id.register_left_back_ibt, "field 'mBackIbt'", ImageButton.class);
      target.mGetVcodeTv = finder.findRequiredViewAsType(source, R.id.register_tv_getvcode, "field 'mGetVcodeTv'", TextView.class);
      target.mLoginTv = finder.findRequiredViewAsType(source, R.id.register_tv_login, "field 'mLoginTv'", TextView.class);
      target.mPasswordEt = finder.findRequiredViewAsType(source, R.id.register_et_password, "field 'mPasswordEt'", EditText.class);
      target.mVcodeEt = finder.findRequiredViewAsType(source, R.id.register_et_vcode, "field 'mVcodeEt'", EditText.class);
      target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.register_et_phone, "field 'mPhoneEt'", SplitPhoneEditText.class);
      target.mRegisterBt = finder.findRequiredViewAsType(source, R.id.register_bt_register, "field 'mRegisterBt'", Button.class);
      // The underline views and the two rl_ containers are declared as plain View, so they are
      // looked up with findRequiredView and need no type check or cast.
      target.mPhoneLine = finder.findRequiredView(source, R.id.register_view_line_phone, "field 'mPhoneLine'");
      target.mPasswordLine = finder.findRequiredView(source, R.id.register_view_line_password, "field 'mPasswordLine'");
      target.mVCodeLine = finder.findRequiredView(source, R.id.register_view_line_vcode, "field 'mVCodeLine'");
      target.mDeleteIbt = finder.findRequiredViewAsType(source, R.id.register_edit_delete_ibt, "field 'mDeleteIbt'", ImageButton.class);
      target.mDisplayIbt = finder.findRequiredViewAsType(source, R.id.register_edit_display_ibt, "field 'mDisplayIbt'", ImageButton.class);
      target.cb_agree = finder.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
      target.ll_agree = finder.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
      target.tv_agree = finder.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
      target.tv_privacy = finder.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
      target.rl_phone = finder.findRequiredView(source, R.id.rl_phone, "field 'rl_phone'");
      target.rl_code = finder.findRequiredView(source, R.id.rl_code, "field 'rl_code'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target null and throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackIbt = null;
      target.mGetVcodeTv = null;
      target.mLoginTv = null;
      target.mPasswordEt = null;
      target.mVcodeEt = null;
      target.mPhoneEt = null;
      target.mRegisterBt = null;
      target.mPhoneLine = null;
      target.mPasswordLine = null;
      target.mVCodeLine = null;
      target.mDeleteIbt = null;
      target.mDisplayIbt = null;
      target.cb_agree = null;
      target.ll_agree = null;
      target.tv_agree = null;
      target.tv_privacy = null;
      target.rl_phone = null;
      target.rl_code = null;

      // Clearing the reference last is what makes the guard above trip on any later call.
      this.target = null;
    }
  }
}
