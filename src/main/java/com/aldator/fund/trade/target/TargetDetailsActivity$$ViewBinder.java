/*
 * Binds the target-detail activity's view fields from a Finder and source, and releases them
 * again. bind returns an InnerUnbinder whose constructor does all the work: it looks up each
 * required view by resource id, casts it to the field's declared type and assigns it straight into
 * the activity's package-visible fields. It also wires the select-URL view's click to the
 * activity's onViewClicked. The unbinder keeps the target and that one view so that unbind can
 * null every assigned field and detach the listener. unbind may run only once per bind, because
 * the cleared target reference makes a second call throw.
 */
package com.aldator.fund.trade.target;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;
import com.aldator.fund.view.TargetProgressView;

/**
 * Generic over the activity type so that a subclass of TargetDetailsActivity can reuse the same
 * bindings; T's bound gives access to the package-visible fields it writes.
 */
public class TargetDetailsActivity$$ViewBinder<T extends com.aldator.fund.trade.target.TargetDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens inside the InnerUnbinder constructor, so the views are bound by the
    // time this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target while the bindings are live; a null target marks the bindings as already
   * released.
   */
  protected static class InnerUnbinder<T extends com.aldator.fund.trade.target.TargetDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it attached, since that view is not stored
     * in any activity field.
     */
    private View selectUrlView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent from the source or the view has a different class.
      // The quoted text names the field in that error message.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.llMarkContainer = finder.findRequiredViewAsType(source, R.id.ll_mark_container, "field 'llMarkContainer'", LinearLayout.class);
      target.mItemRl = finder.findRequiredViewAsType(source, R.id.title_item_rl, "field 'mItemRl'", RelativeLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.target_detail_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
      target.mStartAmountTv = finder.findRequiredViewAsType(source, R.id.target_detail_tv_start_amount, "field 'mStartAmountTv'", TextView.class);
      target.mllStartAmount = finder.findRequiredViewAsType(source, R.id.ll_target_detail_start_amount, "field 'mllStartAmount'", LinearLayout.class);
      target.mPurchaseTv = finder.findRequiredViewAsType(source, R.id.target_detail_tv_purchase, "field 'mPurchaseTv'", TextView.class);
      target.mCanPurchaseItemLl = finder.findRequiredViewAsType(source, R.id.ll_can_purchase, "field 'mCanPurchaseItemLl'", LinearLayout.class);
      target.mMessageTv = finder.findRequiredViewAsType(source, R.id.target_details_tv_message, "field 'mMessageTv'", TextView.class);
      // The view found here is cast to TextView, matching the field's declared type in the
      // activity despite the "Ll" in its name.
      target.mPurchaseEndLl = finder.findRequiredViewAsType(source, R.id.target_detail_ll_end, "field 'mPurchaseEndLl'", TextView.class);
      target.mRightIbt = finder.findRequiredViewAsType(source, R.id.title_item_right_ibt, "field 'mRightIbt'", ImageButton.class);
      target.mTargetProgressView = finder.findRequiredViewAsType(source, R.id.targetprogressview, "field 'mTargetProgressView'", TargetProgressView.class);
      target.mYieldValueTv = finder.findRequiredViewAsType(source, R.id.item_target_tv_rate, "field 'mYieldValueTv'", TextView.class);
      target.mTargetYieldTv = finder.findRequiredViewAsType(source, R.id.item_target_tv_rate_item, "field 'mTargetYieldTv'", TextView.class);
      target.mDurationTv = finder.findRequiredViewAsType(source, R.id.item_target_tv_duration, "field 'mDurationTv'", TextView.class);
      target.mDurationDesTv = finder.findRequiredViewAsType(source, R.id.item_target_tv_duration_item, "field 'mDurationDesTv'", TextView.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.nestedScrollview = finder.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollview'", NestedScrollView.class);
      target.tv_profit_intro = finder.findRequiredViewAsType(source, R.id.tv_profit_intro, "field 'tv_profit_intro'", TextView.class);
      target.iv_receive = finder.findRequiredViewAsType(source, R.id.iv_receive, "field 'iv_receive'", ImageView.class);
      target.llTimeStart = finder.findRequiredViewAsType(source, R.id.ll_time_start, "field 'llTimeStart'", LinearLayout.class);
      target.llTimeEnd = finder.findRequiredViewAsType(source, R.id.ll_time_end, "field 'llTimeEnd'", LinearLayout.class);
      target.tvTargetEndDate = finder.findRequiredViewAsType(source, R.id.tv_target_end_date, "field 'tvTargetEndDate'", TextView.class);
      target.tvTargetStartTime = finder.findRequiredViewAsType(source, R.id.tv_target_start_time, "field 'tvTargetStartTime'", TextView.class);
      target.tvTargetState = finder.findRequiredViewAsType(source, R.id.tv_target_state, "field 'tvTargetState'", TextView.class);
      // Looked up as a plain View because only a click listener is attached and no field of the
      // activity receives it.
      View view = finder.findRequiredView(source, R.id.ll_select_url, "method 'onViewClicked'");
      selectUrlView = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the select URL
      // only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked();
        }
      });
    }

    /**
     * Reverses the constructor. It nulls each view field it set and detaches the one listener, so
     * the activity no longer holds views after its layout is gone.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after a failed clear, throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.tv_name = null;
      target.llMarkContainer = null;
      target.mItemRl = null;
      target.mRecyclerView = null;
      target.mStartAmountTv = null;
      target.mllStartAmount = null;
      target.mPurchaseTv = null;
      target.mCanPurchaseItemLl = null;
      target.mMessageTv = null;
      target.mPurchaseEndLl = null;
      target.mRightIbt = null;
      target.mTargetProgressView = null;
      target.mYieldValueTv = null;
      target.mTargetYieldTv = null;
      target.mDurationTv = null;
      target.mDurationDesTv = null;
      target.mTabLayout = null;
      target.viewPager = null;
      target.nestedScrollview = null;
      target.tv_profit_intro = null;
      target.iv_receive = null;
      target.llTimeStart = null;
      target.llTimeEnd = null;
      target.tvTargetEndDate = null;
      target.tvTargetStartTime = null;
      target.tvTargetState = null;

      // Removes the anonymous listener, which captures the target, before the view reference is
      // dropped.
      selectUrlView.setOnClickListener(null);
      selectUrlView = null;

      // Clearing the target last makes any later unbind call hit the IllegalStateException above.
      this.target = null;
    }
  }
}
