/*
 * Binds the activity's nine view fields to views looked up by resource id, and clears them again.
 * bind passes the work to InnerUnbinder, whose constructor stores the target and assigns each
 * field through Finder.findRequiredViewAsType. unbind later nulls the same fields and drops the
 * target, so each bind can be undone once.
 */
package com.aldator.fund.fof;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class FoFPositionDetailsActivity$$ViewBinder<T extends com.aldator.fund.fof.FoFPositionDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder keeps the target so that unbind can null exactly the fields set here.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.fof.FoFPositionDetailsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and cast to the field's type. The quoted description names the
      // field in the error raised when the view is missing or has the wrong type.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mRightIbt = finder.findRequiredViewAsType(source, R.id.title_item_right_ibt, "field 'mRightIbt'", ImageButton.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mRedeemTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_click_redeem, "field 'mRedeemTv'", TextView.class);
      target.mAipTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_click_aip, "field 'mAipTv'", TextView.class);
      target.mPurchaseTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_click_purchase, "field 'mPurchaseTv'", TextView.class);
      target.mTradeItemLl = finder.findRequiredViewAsType(source, R.id.fund_position_ll_trade_item, "field 'mTradeItemLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind without a new bind finds target null and throws, instead of nulling the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mRightIbt = null;
      target.mSwipyRefreshLayout = null;
      target.mRecyclerView = null;
      target.mRedeemTv = null;
      target.mAipTv = null;
      target.mPurchaseTv = null;
      target.mTradeItemLl = null;

      // Dropping the reference lets the activity be released and marks this unbinder as used up.
      this.target = null;
    }
  }
}
