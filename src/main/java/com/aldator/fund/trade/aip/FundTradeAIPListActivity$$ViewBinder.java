/*
 * Binds six view fields of FundTradeAIPListActivity to views looked up by resource id, and clears
 * them again. bind returns an InnerUnbinder whose constructor does every lookup and assignment at
 * once. unbind nulls the same fields and then drops the target reference, so the two calls must
 * come in that order.
 */
package com.aldator.fund.trade.aip;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class FundTradeAIPListActivity$$ViewBinder<T extends FundTradeAIPListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FundTradeAIPListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view is a required lookup of a fixed type, and the quoted field name is passed so a
      // missing or mistyped view can be reported against that field.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mRightTv = finder.findRequiredViewAsType(source, R.id.title_item_right, "field 'mRightTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.aip_list_tv_listview, "field 'mListView'", ListView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.mEmptyLl = finder.findRequiredViewAsType(source, R.id.empty_ll_aip_list, "field 'mEmptyLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mRightTv = null;
      target.mTitleTv = null;
      target.mListView = null;
      target.mSwipyRefreshLayout = null;
      target.mEmptyLl = null;

      // Clearing the target after the fields means a second unbind hits the check above and throws
      // instead of touching the activity again.
      this.target = null;
    }
  }
}
