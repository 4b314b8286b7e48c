/*
 * Looks up six views by id in the source and stores them in the matching fields of a
 * ModifyTradePasswordActivity, then clears them again on unbind. The InnerUnbinder constructor
 * does every lookup and keeps the target, and unbind nulls each field and drops the target, so one
 * unbinder can be unbound only once.
 */
package com.aldator.fund.trade.account;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class ModifyTradePasswordActivity$$ViewBinder<T extends ModifyTradePasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);  }

  protected static class InnerUnbinder<T extends ModifyTradePasswordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing view, or one of another type, makes the finder fail,
      // and the quoted field name goes into that error.
      target.mTitleBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mOriginalEt = finder.findRequiredViewAsType(source, R.id.modify_et_original, "field 'mOriginalEt'", EditText.class);
      target.mNewEt = finder.findRequiredViewAsType(source, R.id.modify_et_new, "field 'mNewEt'", EditText.class);
      target.mConfirmEt = finder.findRequiredViewAsType(source, R.id.modify_et_confirm, "field 'mConfirmEt'", EditText.class);
      target.mSubmitBt = finder.findRequiredViewAsType(source, R.id.modify_bt_submit, "field 'mSubmitBt'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBackTv = null;
      target.mTitleMessageTv = null;
      target.mOriginalEt = null;
      target.mNewEt = null;
      target.mConfirmEt = null;
      target.mSubmitBt = null;

      this.target = null;
    }
  }
}
