/*
 * Connects each @BindView field of TradeFundDetailsActivity to the view with the matching id under
 * a root view, and clears those fields again in unbind. The one-argument constructor takes the
 * window's decor view as the root, so any id in the activity's content can be found. Each lookup
 * goes through ButterKnife's Utils.findRequiredViewAsType, which fails on a missing view or a
 * wrong type and names the field in its message. unbind works once: it clears target first, so a
 * second call hits the guard and throws.
 */
package com.aldator.oldpage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.oldpage.R;

public class TradeFundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings have already been cleared.
   */
  private TradeFundDetailsActivity target;

  public TradeFundDetailsActivity_ViewBinding(TradeFundDetailsActivity target) {
    // Delegates to the two-argument constructor with the decor view as the source, so ids anywhere
    // in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  public TradeFundDetailsActivity_ViewBinding(TradeFundDetailsActivity target, View source) {
    this.target = target;

    // Every field uses the same pattern: look up the id under source, check it is the field's view
    // class, and assign it straight into the activity. Each lookup is independent, so their order
    // does not matter. The description string identifies which field failed if a view is absent or
    // has the wrong type.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
    target.mItemRightTv = Utils.findRequiredViewAsType(source, R.id.title_item_right, "field 'mItemRightTv'", TextView.class);
    target.mSubtitleTv = Utils.findRequiredViewAsType(source, R.id.title_item_subtitle, "field 'mSubtitleTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_fund_name, "field 'mNameTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_type, "field 'mTypeTv'", TextView.class);
    target.mRiskTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_risk, "field 'mRiskTv'", TextView.class);
    target.mDailyLimitTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_daily_limit, "field 'mDailyLimitTv'", TextView.class);
    target.mProfitWeekTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_yield_1_week, "field 'mProfitWeekTv'", TextView.class);
    target.mProfitQuarterTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_profit_quarter, "field 'mProfitQuarterTv'", TextView.class);
    target.mProfitYearTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_profit_year, "field 'mProfitYearTv'", TextView.class);
    target.mRankWeekTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_rank_1_week, "field 'mRankWeekTv'", TextView.class);
    target.mRankQuarterTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_rank_quarter, "field 'mRankQuarterTv'", TextView.class);
    target.mRankYearTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_rank_1_year, "field 'mRankYearTv'", TextView.class);
    target.mNavTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_nav, "field 'mNavTv'", TextView.class);
    target.mNavDateTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_nav_date, "field 'mNavDateTv'", TextView.class);
    target.mManagerTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_manager, "field 'mManagerTv'", TextView.class);
    target.mManagerItemRl = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_rl_manager, "field 'mManagerItemRl'", RelativeLayout.class);
    target.mInfoItemRl = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_rl_info, "field 'mInfoItemRl'", RelativeLayout.class);
    target.mDividendItemRl = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_rl_dividend_and_split, "field 'mDividendItemRl'", RelativeLayout.class);
    target.mPositionItemRl = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_rl_position, "field 'mPositionItemRl'", RelativeLayout.class);
    target.mFeeItemRl = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_rl_fee, "field 'mFeeItemRl'", RelativeLayout.class);
    target.mPurvhaseTv = Utils.findRequiredViewAsType(source, R.id.trade_fund_details_tv_click_purchase, "field 'mPurvhaseTv'", TextView.class);
    target.mTradeItemLl = Utils.findRequiredViewAsType(source, R.id.fund_details_ll_trade_item, "field 'mTradeItemLl'", LinearLayout.class);
    target.mFixedTv = Utils.findRequiredViewAsType(source, R.id.tfd_tv_click_fixed, "field 'mFixedTv'", TextView.class);
    target.mPurchaseBothTv = Utils.findRequiredViewAsType(source, R.id.tfd_tv_click_purchase, "field 'mPurchaseBothTv'", TextView.class);
    target.mTradeItemBothLl = Utils.findRequiredViewAsType(source, R.id.fund_details_ll_trade_item_both, "field 'mTradeItemBothLl'", LinearLayout.class);
    target.mRankItemLl = Utils.findRequiredViewAsType(source, R.id.trade_record_details_ll_rank, "field 'mRankItemLl'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TradeFundDetailsActivity target = this.target;
    // Guards against a second unbind; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the guard above instead of
    // running again.
    this.target = null;

    // Every bound field is set back to null so the activity keeps no view references after unbind.
    // Code that reads these fields afterwards gets null.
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
