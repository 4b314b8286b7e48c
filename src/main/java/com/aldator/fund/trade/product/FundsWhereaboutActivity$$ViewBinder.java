/*
 * Fills the four view fields of FundsWhereaboutActivity from a layout source and later clears
 * them: bind returns an InnerUnbinder whose constructor does every lookup, and whose unbind nulls
 * the same fields.
 */
package com.aldator.fund.trade.product;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class FundsWhereaboutActivity$$ViewBinder<T extends FundsWhereaboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FundsWhereaboutActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends FundsWhereaboutActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup needs the id to exist in source and the view to be of the given class; the
      // quoted field name only appears in the failure message.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.funds_provided_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mRecyclerView = null;
      target.mSwipyRefreshLayout = null;

      this.target = null;
    }
  }
}
