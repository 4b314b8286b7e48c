/*
 * Fills and later clears the three view fields of TradeFundRankActivity. bind hands the target and
 * view source to InnerUnbinder, whose constructor finds each view by resource id and casts it to
 * the field's type. unbind nulls the same fields so the activity stops holding the views.
 */
package com.aldator.fund.trade.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class TradeFundRankActivity$$ViewBinder<T extends TradeFundRankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradeFundRankActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: ButterKnife throws when the id is missing, and the quoted field
      // name appears in that error.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mMessageTv'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so a binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mMessageTv = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
