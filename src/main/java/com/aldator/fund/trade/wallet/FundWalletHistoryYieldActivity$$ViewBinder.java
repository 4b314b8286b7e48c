/*
 * Wires the history-yield screen's views into its fields: bind hands the activity to an
 * InnerUnbinder whose constructor looks up six views by resource id in the source, casts each to
 * its field's type and stores it, and unbind later clears them. The activity's fields are
 * package-private so this class in the same package can assign them directly.
 */
package com.aldator.fund.trade.wallet;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class FundWalletHistoryYieldActivity$$ViewBinder<T extends com.aldator.fund.trade.wallet.FundWalletHistoryYieldActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.trade.wallet.FundWalletHistoryYieldActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout lacking any of these ids fails at bind time; the
      // quoted text names the field in that error.
      target.mTitleBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.wallet_history_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.mEmptyLl = finder.findRequiredViewAsType(source, R.id.history_profit_ll_empty, "field 'mEmptyLl'", LinearLayout.class);
      target.mDataLl = finder.findRequiredViewAsType(source, R.id.history_profit_ll_list, "field 'mDataLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is rejected because the first one cleared target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBackTv = null;
      target.mTitleMessageTv = null;
      target.mRecyclerView = null;
      target.mSwipyRefreshLayout = null;
      target.mEmptyLl = null;
      target.mDataLl = null;

      this.target = null;
    }
  }
}
