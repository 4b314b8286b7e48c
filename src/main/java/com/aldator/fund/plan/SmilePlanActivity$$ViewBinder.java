/*
 * Binds the view fields of SmilePlanActivity to views looked up by resource id in a source, and
 * routes clicks on two container views to the activity's onViewClicked. bind creates an
 * InnerUnbinder, whose constructor does every lookup and listener hookup at once. Its unbind later
 * nulls those same fields, detaches both listeners and drops the target. It must be called at most
 * once per binding.
 */
package com.aldator.fund.plan;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

/**
 * Holds no state, so each bind call gets its own InnerUnbinder and bindings for different targets
 * stay independent.
 */
public class SmilePlanActivity$$ViewBinder<T extends SmilePlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SmilePlanActivity> implements Unbinder {
    /**
     * Stays set for the life of the binding; unbind sets it to null, which is how a second unbind
     * is detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the auto-buy container.
     */
    private View view2131297357;

    /**
     * Kept so unbind can detach the click listener from the one-key-buy container.
     */
    private View view2131297358;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup fails with an error naming the quoted field if the id is missing or the view
      // has another type, so a layout change surfaces here rather than as a later null field.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mRightIbt = finder.findRequiredViewAsType(source, R.id.title_item_right_ibt, "field 'mRightIbt'", ImageView.class);
      target.mBuyTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_buy, "field 'mBuyTv'", TextView.class);
      target.mAutoTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_auto, "field 'mAutoTv'", TextView.class);
      target.mCountDownBuyTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_countdown_buy, "field 'mCountDownBuyTv'", TextView.class);
      target.mBuyItemLl = finder.findRequiredViewAsType(source, R.id.smile_plan_ll_buy, "field 'mBuyItemLl'", LinearLayout.class);
      target.mEditItemLl = finder.findRequiredViewAsType(source, R.id.smile_plan_ll_edit, "field 'mEditItemLl'", LinearLayout.class);
      target.mEditTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_edit, "field 'mEditTv'", TextView.class);
      target.mStopTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_stop, "field 'mStopTv'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.plan_details_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
      target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedScrollView'", NestedScrollView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.tvSmlileStartAmountL = finder.findRequiredViewAsType(source, R.id.tv_smlile_start_amount_l, "field 'tvSmlileStartAmountL'", TextView.class);
      target.tvSmlileStartAmountR = finder.findRequiredViewAsType(source, R.id.tv_smlile_start_amount_r, "field 'tvSmlileStartAmountR'", TextView.class);
      // Both containers call the same onViewClicked, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.ll_smile_auto_buy, "method 'onViewClicked'");
      view2131297357 = view;
      // The debouncing listener drops a click that arrives before the previous click's reset has
      // run, so a fast double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_smile_onekey_buy, "method 'onViewClicked'");
      view2131297358 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind after the fields and listeners are already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mRightIbt = null;
      target.mBuyTv = null;
      target.mAutoTv = null;
      target.mCountDownBuyTv = null;
      target.mBuyItemLl = null;
      target.mEditItemLl = null;
      target.mEditTv = null;
      target.mStopTv = null;
      target.mRecyclerView = null;
      target.mNestedScrollView = null;
      target.mSwipyRefreshLayout = null;
      target.tvSmlileStartAmountL = null;
      target.tvSmlileStartAmountR = null;

      // The anonymous listeners capture target, so clearing them keeps the views from holding the
      // activity after unbind.
      view2131297357.setOnClickListener(null);
      view2131297357 = null;
      view2131297358.setOnClickListener(null);
      view2131297358 = null;

      // Cleared last, so the check at the top of unbind only passes while the binding is still
      // whole.
      this.target = null;
    }
  }
}
