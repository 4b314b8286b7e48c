/*
 * Generated-style ButterKnife binder for ProductPositionActivity. bind() creates an InnerUnbinder,
 * whose constructor looks up nine views in the source and writes them into the activity's
 * package-visible fields. unbind() sets those fields back to null. The unbinder keeps the target
 * only until the first unbind, so a second unbind fails.
 */
package com.aldator.fund.trade.product;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class ProductPositionActivity$$ViewBinder<T extends ProductPositionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding happens inside the unbinder's constructor, so the activity's fields are filled
    // before bind() returns the Unbinder.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProductPositionActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails if the id is missing from the source or has the wrong view
      // type, instead of leaving a null field. The quoted string names the field in that failure
      // message.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mSubTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_subtitle, "field 'mSubTitleTv'", TextView.class);
      target.mRightIbt = finder.findRequiredViewAsType(source, R.id.title_item_right_ibt, "field 'mRightIbt'", ImageButton.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mMessageTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_message, "field 'mMessageTv'", TextView.class);
      // The target field is declared as a plain View, so this lookup has no type argument and no
      // cast.
      target.mDividerTv = finder.findRequiredView(source, R.id.position_details_divider, "field 'mDividerTv'");
      target.mTradeItemLl = finder.findRequiredViewAsType(source, R.id.position_ll_trade_item, "field 'mTradeItemLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target doubles as the bound flag: it is null only after a previous unbind().
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mSubTitleTv = null;
      target.mRightIbt = null;
      target.mSwipyRefreshLayout = null;
      target.mRecyclerView = null;
      target.mMessageTv = null;
      target.mDividerTv = null;
      target.mTradeItemLl = null;

      // Clearing the target last makes any later unbind() throw from the check above.
      this.target = null;
    }
  }
}
