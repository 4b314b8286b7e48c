/*
 * Looks up the title back view, title text, start-risk button and no-risk text by id in the source
 * and stores them in an OpenAccountCompleteActivity's fields; unbind nulls those four fields and
 * forgets the target.
 */
package com.aldator.fund.trade.account;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class OpenAccountCompleteActivity$$ViewBinder<T extends OpenAccountCompleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);  }

  protected static class InnerUnbinder<T extends OpenAccountCompleteActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups: a missing view or a wrong type makes the finder fail, naming the field
      // in its error.
      target.titleItemBack = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'titleItemBack'", TextView.class);
      target.titleItemMessage = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'titleItemMessage'", TextView.class);
      target.completeBtStartRisk = finder.findRequiredViewAsType(source, R.id.complete_bt_start_risk, "field 'completeBtStartRisk'", Button.class);
      target.completeTvNoRisk = finder.findRequiredViewAsType(source, R.id.complete_tv_no_risk, "field 'completeTvNoRisk'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target means unbind already ran, so calling it twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleItemBack = null;
      target.titleItemMessage = null;
      target.completeBtStartRisk = null;
      target.completeTvNoRisk = null;

      this.target = null;
    }
  }
}
