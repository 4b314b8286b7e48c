/*
 * Fills the five view fields of the rank activity from a layout source by resource id, and later
 * sets them back to null. bind creates an InnerUnbinder whose constructor does every lookup at
 * once. It keeps the target so that unbind can clear the same fields, and unbind may run only
 * once.
 */
package com.aldator.fund.trade.target;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class TargetRankActivity$$ViewBinder<T extends com.aldator.fund.trade.target.TargetRankActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity only between construction and unbind; a null target means the
   * bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends com.aldator.fund.trade.target.TargetRankActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type makes the finder throw,
      // and the message names the field.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.target_list_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.rlContainer = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mRecyclerView = null;
      target.mSwipyRefreshLayout = null;
      target.rlContainer = null;

      // Clearing the reference releases the activity and makes a second unbind fail the check
      // above.
      this.target = null;
    }
  }
}
