/*
 * Wires the AIP management screen's eight view fields to views found by id in the given source,
 * and clears them again. bind creates an InnerUnbinder whose constructor does every lookup at
 * once. It keeps the target so unbind can null the same fields later, and unbind may be called
 * only once.
 */
package com.aldator.fund.trade.aip;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class FundTradeAIPManagementActivity$$ViewBinder<T extends FundTradeAIPManagementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FundTradeAIPManagementActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. A missing id or a wrong view type makes the Finder fail, and the
      // quoted field name shows which binding broke.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mRightTv = finder.findRequiredViewAsType(source, R.id.title_item_right, "field 'mRightTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.mSubFundsRv = finder.findRequiredViewAsType(source, R.id.aip_management_list, "field 'mSubFundsRv'", RecyclerView.class);
      target.mEditTv = finder.findRequiredViewAsType(source, R.id.aip_management_tv_click_edit, "field 'mEditTv'", TextView.class);
      target.mPauseTv = finder.findRequiredViewAsType(source, R.id.aip_management_tv_click_pause, "field 'mPauseTv'", TextView.class);
      target.mClickLl = finder.findRequiredViewAsType(source, R.id.aip_management_click_ll, "field 'mClickLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call nulled target as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mRightTv = null;
      target.mTitleTv = null;
      target.mSwipyRefreshLayout = null;
      target.mSubFundsRv = null;
      target.mEditTv = null;
      target.mPauseTv = null;
      target.mClickLl = null;

      this.target = null;
    }
  }
}
