/*
 * Binds the login screen's views to LoginActivity's fields and hooks a debounced click on the
 * container to its onViewClicked method, then clears all of it on request. bind builds an
 * InnerUnbinder whose constructor does every lookup at once, so every field is set as soon as bind
 * returns. The same object later nulls those fields and detaches the click listener.
 */
package com.aldator.fund.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;
import com.aldator.fund.view.SplitPhoneEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T>  {

  /**
   * The returned Unbinder is the only handle that can undo this binding.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clicked view so unbind can reach them; a null target marks the
   * binding as already cleared.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the container view so unbind can remove its click listener.
     */
    private View view2131297328;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails at once if the id is missing from the layout or is not the
      // requested type; the quoted string names the field in that error.
      target.mBackIbt = finder.findRequiredViewAsType(source, R.id.left_back_ibt, "field 'mBackIbt'", ImageButton.class);
      target.mForgetPasswordTv = finder.findRequiredViewAsType(source, R.id.login_tv_findpassword, "field 'mForgetPasswordTv'", TextView.class);
      target.mRegisterTv = finder.findRequiredViewAsType(source, R.id.login_tv_register, "field 'mRegisterTv'", TextView.class);
      target.mLoginBt = finder.findRequiredViewAsType(source, R.id.login_bt_login, "field 'mLoginBt'", Button.class);
      target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.login_et_phone, "field 'mPhoneEt'", SplitPhoneEditText.class);
      target.mPasswordEt = finder.findRequiredViewAsType(source, R.id.login_et_password, "field 'mPasswordEt'", EditText.class);
      // The divider lines are kept as plain Views, so no type check is made.
      target.mPhoneLine = finder.findRequiredView(source, R.id.view_line_phone, "field 'mPhoneLine'");
      target.mPasswordLine = finder.findRequiredView(source, R.id.view_line_password, "field 'mPasswordLine'");
      target.mDeleteIbt = finder.findRequiredViewAsType(source, R.id.edit_delete_ibt, "field 'mDeleteIbt'", ImageButton.class);
      target.mDisplayIbt = finder.findRequiredViewAsType(source, R.id.edit_display_ibt, "field 'mDisplayIbt'", ImageButton.class);
      target.cb_agree = finder.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
      target.ll_agree = finder.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
      target.tv_agree = finder.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
      target.tv_privacy = finder.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
      view2131297328 = finder.findRequiredView(source, R.id.ll_container, "method 'onViewClicked'");
      ((View) view2131297328).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked();
        }
      });
    }

    public void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackIbt = null;
      target.mForgetPasswordTv = null;
      target.mRegisterTv = null;
      target.mLoginBt = null;
      target.mPhoneEt = null;
      target.mPasswordEt = null;
      target.mPhoneLine = null;
      target.mPasswordLine = null;
      target.mDeleteIbt = null;
      target.mDisplayIbt = null;
      target.cb_agree = null;
      target.ll_agree = null;
      target.tv_agree = null;
      target.tv_privacy = null;

      // The listener is removed before the reference is dropped, so the view no longer keeps a
      // callback into the activity.
      view2131297328.setOnClickListener(null);
      view2131297328 = null;

      this.target = null;
    }
  }
}
