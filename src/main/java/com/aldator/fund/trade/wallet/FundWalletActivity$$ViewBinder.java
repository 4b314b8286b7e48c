/*
 * Connects a FundWalletActivity's view fields to the views in its layout, and later undoes that
 * link. bind hands the work to InnerUnbinder. Its constructor looks up each view by resource id,
 * assigns it to the matching field on the target, and attaches a debounced click listener to the
 * notice row that calls onViewClicked. unbind reverses all of this: it clears every field,
 * detaches that listener and drops the target, so it can run only once per bind.
 */
package com.aldator.fund.trade.wallet;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class FundWalletActivity$$ViewBinder<T extends com.aldator.fund.trade.wallet.FundWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh InnerUnbinder; the returned object is what the caller keeps in
    // order to clear these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.trade.wallet.FundWalletActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the notice row so unbind can remove the click listener set on it; the other views get
     * no listener here and so need no such field.
     */
    private View view2131298747;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws an exception naming the field from the description string
      // when the id is absent from source or the view has another type. Every view listed here
      // must therefore exist in the layout with that type.
      target.mTitleBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mSubTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_subtitle, "field 'mSubTitleTv'", TextView.class);
      target.mTitleRightIbt = finder.findRequiredViewAsType(source, R.id.title_item_right_ibt, "field 'mTitleRightIbt'", ImageButton.class);
      target.mAccumulatedProfitItemTv = finder.findRequiredViewAsType(source, R.id.wallet_tv_accumulated_profit_item, "field 'mAccumulatedProfitItemTv'", TextView.class);
      target.mAccumulatedProfitTv = finder.findRequiredViewAsType(source, R.id.wallet_tv_accumulated_profit, "field 'mAccumulatedProfitTv'", TextView.class);
      target.mSingleProfitTv = finder.findRequiredViewAsType(source, R.id.wallet_tv_single_profit, "field 'mSingleProfitTv'", TextView.class);
      target.mSingleProfitDateTv = finder.findRequiredViewAsType(source, R.id.wallet_tv_single_profit_date, "field 'mSingleProfitDateTv'", TextView.class);
      target.mFactorTv = finder.findRequiredViewAsType(source, R.id.wallet_tv_factor_01, "field 'mFactorTv'", TextView.class);
      target.mTotalAmountTv = finder.findRequiredViewAsType(source, R.id.wallet_tv_total_amount, "field 'mTotalAmountTv'", TextView.class);
      target.mNoticeBottomTv = finder.findRequiredViewAsType(source, R.id.wallet_tv_notice_bottom, "field 'mNoticeBottomTv'", TextView.class);
      target.mNoticeTv = finder.findRequiredViewAsType(source, R.id.wallet_tv_notice, "field 'mNoticeTv'", TextView.class);
      // The notice row is both a field and a click target, so it is fetched as a plain View, cast
      // for the field, and kept for the listener.
      view = finder.findRequiredView(source, R.id.wallet_ll_notice_item, "field 'mNoticeItemLl' and method 'onViewClicked'");
      target.mNoticeItemLl = (LinearLayout) finder.castView(view, R.id.wallet_ll_notice_item, "field 'mNoticeItemLl'");
      view2131298747 = view;
      // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
      // thread, so a quick double tap does not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.mGraphTabs = finder.findRequiredViewAsType(source, R.id.wallet_tabs, "field 'mGraphTabs'", TabLayout.class);
      target.mGraphViewPager = finder.findRequiredViewAsType(source, R.id.wallet_viewpager, "field 'mGraphViewPager'", ViewPager.class);
      target.mLinearLayout01 = finder.findRequiredViewAsType(source, R.id.wallet_ll_to_history_01, "field 'mLinearLayout01'", LinearLayout.class);
      target.mTradeItemLl = finder.findRequiredViewAsType(source, R.id.wallet_ll_trade_item, "field 'mTradeItemLl'", LinearLayout.class);
      target.mFunctionItemLl = finder.findRequiredViewAsType(source, R.id.wallet_ll_function_item, "field 'mFunctionItemLl'", LinearLayout.class);
      target.mLinearLayout02 = finder.findRequiredViewAsType(source, R.id.wallet_ll_to_history_02, "field 'mLinearLayout02'", LinearLayout.class);
      target.mCountTv = finder.findRequiredViewAsType(source, R.id.position_tv_count, "field 'mCountTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of writing to a target that has already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views, so they can be collected
      // even if the activity object is still held.
      target.mTitleBackTv = null;
      target.mTitleMessageTv = null;
      target.mSubTitleTv = null;
      target.mTitleRightIbt = null;
      target.mAccumulatedProfitItemTv = null;
      target.mAccumulatedProfitTv = null;
      target.mSingleProfitTv = null;
      target.mSingleProfitDateTv = null;
      target.mFactorTv = null;
      target.mTotalAmountTv = null;
      target.mNoticeBottomTv = null;
      target.mNoticeTv = null;
      target.mNoticeItemLl = null;
      target.mGraphTabs = null;
      target.mGraphViewPager = null;
      target.mLinearLayout01 = null;
      target.mTradeItemLl = null;
      target.mFunctionItemLl = null;
      target.mLinearLayout02 = null;
      target.mCountTv = null;

      // Removing the listener also releases the listener's reference to target.
      view2131298747.setOnClickListener(null);
      view2131298747 = null;

      this.target = null;
    }
  }
}
