/*
 * Binds the views of a TradeFundDetailsActivity to its annotated fields for ButterKnife, and later
 * clears those fields. bind hands all the work to InnerUnbinder. Its constructor looks up each
 * view id in source through the Finder and assigns the typed view to the matching activity field.
 * The returned Unbinder keeps the activity until unbind sets every one of those fields back to
 * null. unbind may be called only once per bind: a second call finds the target already cleared
 * and throws IllegalStateException.
 */
package com.aldator.fund.trade.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class TradeFundDetailsActivity$$ViewBinder<T extends TradeFundDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens eagerly in the InnerUnbinder constructor, so every view field is already set
    // when this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity from bind until unbind; the constructor does the whole lookup, and unbind
   * undoes it field by field.
   */
  protected static class InnerUnbinder<T extends TradeFundDetailsActivity> implements Unbinder {
    /**
     * Used only so unbind can reach the activity; null means the bindings have already been
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing from source or the view is not of the
      // given class. The quoted field name is used in that failure message, so renaming a field
      // means changing both the assignment and this text.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mItemRightTv = finder.findRequiredViewAsType(source, R.id.title_item_right, "field 'mItemRightTv'", TextView.class);
      target.mSubtitleTv = finder.findRequiredViewAsType(source, R.id.title_item_subtitle, "field 'mSubtitleTv'", TextView.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_fund_name, "field 'mNameTv'", TextView.class);
      target.mTypeTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_type, "field 'mTypeTv'", TextView.class);
      target.mRiskTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_risk, "field 'mRiskTv'", TextView.class);
      target.mDailyLimitTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_daily_limit, "field 'mDailyLimitTv'", TextView.class);
      target.mProfitWeekTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_yield_1_week, "field 'mProfitWeekTv'", TextView.class);
      target.mProfitQuarterTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_profit_quarter, "field 'mProfitQuarterTv'", TextView.class);
      target.mProfitYearTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_profit_year, "field 'mProfitYearTv'", TextView.class);
      target.mRankWeekTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_rank_1_week, "field 'mRankWeekTv'", TextView.class);
      target.mRankQuarterTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_rank_quarter, "field 'mRankQuarterTv'", TextView.class);
      target.mRankYearTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_rank_1_year, "field 'mRankYearTv'", TextView.class);
      target.mNavTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_nav, "field 'mNavTv'", TextView.class);
      target.mNavDateTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_nav_date, "field 'mNavDateTv'", TextView.class);
      target.mManagerTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_manager, "field 'mManagerTv'", TextView.class);
      target.mManagerItemRl = finder.findRequiredViewAsType(source, R.id.trade_fund_details_rl_manager, "field 'mManagerItemRl'", RelativeLayout.class);
      target.mInfoItemRl = finder.findRequiredViewAsType(source, R.id.trade_fund_details_rl_info, "field 'mInfoItemRl'", RelativeLayout.class);
      target.mDividendItemRl = finder.findRequiredViewAsType(source, R.id.trade_fund_details_rl_dividend_and_split, "field 'mDividendItemRl'", RelativeLayout.class);
      target.mPositionItemRl = finder.findRequiredViewAsType(source, R.id.trade_fund_details_rl_position, "field 'mPositionItemRl'", RelativeLayout.class);
      target.mFeeItemRl = finder.findRequiredViewAsType(source, R.id.trade_fund_details_rl_fee, "field 'mFeeItemRl'", RelativeLayout.class);
      target.mPurvhaseTv = finder.findRequiredViewAsType(source, R.id.trade_fund_details_tv_click_purchase, "field 'mPurvhaseTv'", TextView.class);
      target.mTradeItemLl = finder.findRequiredViewAsType(source, R.id.fund_details_ll_trade_item, "field 'mTradeItemLl'", LinearLayout.class);
      // The fixed-investment and purchase buttons of the two-button row use tfd_ ids and are
      // separate views from the single-button row's purchase button bound above.
      target.mFixedTv = finder.findRequiredViewAsType(source, R.id.tfd_tv_click_fixed, "field 'mFixedTv'", TextView.class);
      target.mPurchaseBothTv = finder.findRequiredViewAsType(source, R.id.tfd_tv_click_purchase, "field 'mPurchaseBothTv'", TextView.class);
      target.mTradeItemBothLl = finder.findRequiredViewAsType(source, R.id.fund_details_ll_trade_item_both, "field 'mTradeItemBothLl'", LinearLayout.class);
      target.mRankItemLl = finder.findRequiredViewAsType(source, R.id.trade_record_details_ll_rank, "field 'mRankItemLl'", LinearLayout.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
      // The reference is copied to a local so the fields can still be cleared after this.target is
      // nulled. Nulling it first makes any repeated unbind fail the check above instead of
      // clearing twice.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Every field assigned in the constructor is cleared here. A field added to one list must
      // also be added to the other, or the activity keeps a view reference after unbind.
      target.mBackTv = null;
      target.mTitleTv = null;
      target.mItemRightTv = null;
      target.mSubtitleTv = null;
      target.mNameTv = null;
      target.mTypeTv = null;
      target.mRiskTv = null;
      target.mDailyLimitTv = null;
      target.mProfitWeekTv = null;
      target.mProfitQuarterTv = null;
      target.mProfitYearTv = null;
      target.mRankWeekTv = null;
      target.mRankQuarterTv = null;
      target.mRankYearTv = null;
      target.mNavTv = null;
      target.mNavDateTv = null;
      target.mManagerTv = null;
      target.mManagerItemRl = null;
      target.mInfoItemRl = null;
      target.mDividendItemRl = null;
      target.mPositionItemRl = null;
      target.mFeeItemRl = null;
      target.mPurvhaseTv = null;
      target.mTradeItemLl = null;
      target.mFixedTv = null;
      target.mPurchaseBothTv = null;
      target.mTradeItemBothLl = null;
      target.mRankItemLl = null;
      target.mScrollView = null;
    }
  }
}
