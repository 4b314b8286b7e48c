/*
 * Binds the trade-record screen's five views into its package-private fields and clears them again
 * on unbind. bind returns an InnerUnbinder whose constructor performs every lookup by resource id
 * in the source, casting each view, including the sticky-header list view, to its field's type.
 */
package com.aldator.fund.trade.wallet;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FundWalletRecordActivity$$ViewBinder<T extends com.aldator.fund.trade.wallet.FundWalletRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.trade.wallet.FundWalletRecordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a layout lacking any of these ids fails immediately, and the
      // quoted text names the field in that error.
      target.mTitleBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.fund_trade_record_listview, "field 'mListView'", StickyListHeadersListView.class);
      target.mEmptyItemLl = finder.findRequiredViewAsType(source, R.id.empty_ll_aip_deal, "field 'mEmptyItemLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBackTv = null;
      target.mTitleMessageTv = null;
      target.mSwipyRefreshLayout = null;
      target.mListView = null;
      target.mEmptyItemLl = null;

      // Dropping the target reference makes a repeated unbind throw instead of nulling the fields
      // twice.
      this.target = null;
    }
  }
}
