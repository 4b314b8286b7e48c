/*
 * Binds ModifyAccountInfoActivity's four title-bar text views and two edit fields by resource id
 * inside the InnerUnbinder constructor. unbind nulls the same six fields and then drops its
 * reference to the activity.
 */
package com.aldator.fund.trade.account;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class ModifyAccountInfoActivity$$ViewBinder<T extends ModifyAccountInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModifyAccountInfoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each Required lookup fails at bind time if the id is missing or the view has a different
      // type, naming the quoted field in the error.
      target.titleItemBack = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'titleItemBack'", TextView.class);
      target.titleItemClose = finder.findRequiredViewAsType(source, R.id.title_item_close, "field 'titleItemClose'", TextView.class);
      target.titleItemRight = finder.findRequiredViewAsType(source, R.id.title_item_right, "field 'titleItemRight'", TextView.class);
      target.titleItemMessage = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'titleItemMessage'", TextView.class);
      target.openAccountEtRealName = finder.findRequiredViewAsType(source, R.id.open_account_et_real_name, "field 'openAccountEtRealName'", EditText.class);
      target.openAccountEtIdCard = finder.findRequiredViewAsType(source, R.id.open_account_et_id_card, "field 'openAccountEtIdCard'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call cleared target at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleItemBack = null;
      target.titleItemClose = null;
      target.titleItemRight = null;
      target.titleItemMessage = null;
      target.openAccountEtRealName = null;
      target.openAccountEtIdCard = null;

      this.target = null;
    }
  }
}
