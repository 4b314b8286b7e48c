/*
 * Binds eight views from the source to fields of DividendModificationActivity, following the
 * Butter Knife ViewBinder contract. bind creates an InnerUnbinder whose constructor looks each
 * view up by id and assigns it. unbind then nulls those fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.aldator.fund.trade.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class DividendModificationActivity$$ViewBinder<T extends DividendModificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DividendModificationActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; it is null afterwards, which marks the bindings as
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type fails during binding, and
      // the quoted field name identifies which field failed.
      target.titleItemBack = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'titleItemBack'", TextView.class);
      target.titleItemMessage = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'titleItemMessage'", TextView.class);
      target.tvDividendMethodCash = finder.findRequiredViewAsType(source, R.id.tv_dividend_method_cash, "field 'tvDividendMethodCash'", TextView.class);
      target.ivSelectedStatusCash = finder.findRequiredViewAsType(source, R.id.iv_selected_status_cash, "field 'ivSelectedStatusCash'", ImageView.class);
      target.dividendMethodRlCash = finder.findRequiredViewAsType(source, R.id.dividend_method_rl_cash, "field 'dividendMethodRlCash'", RelativeLayout.class);
      target.tvDividendMethodReinvest = finder.findRequiredViewAsType(source, R.id.tv_dividend_method_reinvest, "field 'tvDividendMethodReinvest'", TextView.class);
      target.ivSelectedStatusReinvest = finder.findRequiredViewAsType(source, R.id.iv_selected_status_reinvest, "field 'ivSelectedStatusReinvest'", ImageView.class);
      target.dividendMethodRlReinvest = finder.findRequiredViewAsType(source, R.id.dividend_method_rl_reinvest, "field 'dividendMethodRlReinvest'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind, because target is set to null at the end of the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every field releases the views, so the activity no longer references them after
      // unbind.
      target.titleItemBack = null;
      target.titleItemMessage = null;
      target.tvDividendMethodCash = null;
      target.ivSelectedStatusCash = null;
      target.dividendMethodRlCash = null;
      target.tvDividendMethodReinvest = null;
      target.ivSelectedStatusReinvest = null;
      target.dividendMethodRlReinvest = null;

      this.target = null;
    }
  }
}
