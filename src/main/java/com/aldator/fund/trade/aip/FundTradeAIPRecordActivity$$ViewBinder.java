/*
 * Binds the five view fields of FundTradeAIPRecordActivity to views found by resource id and
 * clears them again. bind hands the work to an InnerUnbinder, whose constructor looks up each
 * required view in the source, casts it to the field's type and assigns it to the target. unbind
 * later nulls those same fields and drops its reference to the target, so it can run only once per
 * bind.
 */
package com.aldator.fund.trade.aip;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FundTradeAIPRecordActivity$$ViewBinder<T extends FundTradeAIPRecordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FundTradeAIPRecordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required. The quoted field description is what ButterKnife reports when
      // the id is missing or the view has another type. A layout that lacks any of these ids
      // therefore fails during binding instead of leaving a null field behind.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.fund_trade_record_listview, "field 'mListView'", StickyListHeadersListView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.mEmptyLl = finder.findRequiredViewAsType(source, R.id.empty_ll_aip_deal, "field 'mEmptyLl'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The first unbind ends by clearing target, so a second call finds it null and throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mListView = null;
      target.mSwipyRefreshLayout = null;
      target.mEmptyLl = null;

      this.target = null;
    }
  }
}
