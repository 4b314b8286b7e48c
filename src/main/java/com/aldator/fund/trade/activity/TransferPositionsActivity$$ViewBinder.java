/*
 * Fills the six view fields of the transfer-positions screen when ButterKnife calls bind, and
 * clears them again on unbind. bind creates an InnerUnbinder, and its constructor looks up each
 * view by id in the source and casts it to the field's type. The same object keeps the target so
 * that unbind can later set those fields to null.
 */
package com.aldator.fund.trade.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;
import com.aldator.fund.view.TradeDetailsTransView;

public class TransferPositionsActivity$$ViewBinder<T extends com.aldator.fund.trade.activity.TransferPositionsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.trade.activity.TransferPositionsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required, and the quoted field description is what ButterKnife names when
      // a view is missing or has the wrong type.
      target.mTitleItemBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleItemBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mReasonTv = finder.findRequiredViewAsType(source, R.id.transfer_tv_reason, "field 'mReasonTv'", TextView.class);
      target.mDeadlineTv = finder.findRequiredViewAsType(source, R.id.transfer_tv_deadline, "field 'mDeadlineTv'", TextView.class);
      target.mSubmitTv = finder.findRequiredViewAsType(source, R.id.transfer_tv_submit, "field 'mSubmitTv'", TextView.class);
      target.mTransView = finder.findRequiredViewAsType(source, R.id.transfer_transview, "field 'mTransView'", TradeDetailsTransView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may succeed only once, because the first call ends by setting target to null and a
      // second call then throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleItemBackTv = null;
      target.mTitleMessageTv = null;
      target.mReasonTv = null;
      target.mDeadlineTv = null;
      target.mSubmitTv = null;
      target.mTransView = null;

      // Dropping the reference marks the bindings as cleared and lets the activity be collected.
      this.target = null;
    }
  }
}
