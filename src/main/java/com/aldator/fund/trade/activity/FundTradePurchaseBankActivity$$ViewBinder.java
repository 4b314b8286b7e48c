/*
 * Assigns four views from FundTradePurchaseBankActivity's layout to its fields and later clears
 * them. bind returns an InnerUnbinder whose constructor looks up each id in source and stores it
 * on the target; unbind nulls the same four fields and drops the target.
 */
package com.aldator.fund.trade.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class FundTradePurchaseBankActivity$$ViewBinder<T extends FundTradePurchaseBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FundTradePurchaseBankActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Lookup fails when the id is absent or of a different type; the quoted field name goes into
      // that error message.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.support_bank_listview, "field 'mListView'", ListView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already dropped and throws, so unbind runs once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mListView = null;
      target.mSwipyRefreshLayout = null;

      this.target = null;
    }
  }
}
