/*
 * Binds the seven view fields of MineAipActivity to views found by resource id in the source, and
 * clears them on unbind. These fields are the title bar texts, the empty-state message, the
 * RecyclerView, the refresh layout and the empty container. The InnerUnbinder holds the target
 * only between the two calls. unbind nulls every field it set and then the target, so calling it a
 * second time throws.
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

public class MineAipActivity$$ViewBinder<T extends MineAipActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MineAipActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view is required. The quoted description names the field in the error ButterKnife
      // raises when the id is absent or the view has another type, so binding fails at once
      // instead of leaving a null field.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mRightTv = finder.findRequiredViewAsType(source, R.id.title_item_right, "field 'mRightTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mEmptyMessageTv = finder.findRequiredViewAsType(source, R.id.empty_aip_message, "field 'mEmptyMessageTv'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mine_aip_list, "field 'mRecyclerView'", RecyclerView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.mEmptyLl = finder.findRequiredViewAsType(source, R.id.empty_ll_aip, "field 'mEmptyLl'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, and this check turns any later call
      // into an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mRightTv = null;
      target.mTitleTv = null;
      target.mEmptyMessageTv = null;
      target.mRecyclerView = null;
      target.mSwipyRefreshLayout = null;
      target.mEmptyLl = null;

      this.target = null;
    }
  }
}
