/*
 * Binds the thirteen annotated view fields of MoneyPositionDetailsActivity to views found by
 * resource id, and later clears them. bind hands the work to an InnerUnbinder, whose constructor
 * does every lookup and keeps the target until unbind releases it.
 */
package com.aldator.fund.trade.activity;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class MoneyPositionDetailsActivity$$ViewBinder<T extends com.aldator.fund.trade.activity.MoneyPositionDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.trade.activity.MoneyPositionDetailsActivity> implements Unbinder {
    /**
     * Held only between binding and unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each lookup uses findRequiredViewAsType, which fails if the id is absent from source or the
     * view is not of the given class. The quoted field name is used in that failure message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_name, "field 'mNameTv'", TextView.class);
      target.mTypeTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_type, "field 'mTypeTv'", TextView.class);
      target.mTotalAmountTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_total_money, "field 'mTotalAmountTv'", TextView.class);
      target.mIncome10kTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_income_10k, "field 'mIncome10kTv'", TextView.class);
      target.position_details_tv_income_yesterday = finder.findRequiredViewAsType(source, R.id.position_details_tv_income_yesterday, "field 'position_details_tv_income_yesterday'", TextView.class);
      target.mIncome10kDateTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_income_10k_date, "field 'mIncome10kDateTv'", TextView.class);
      target.mRedeemTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_click_redeem, "field 'mRedeemTv'", TextView.class);
      target.mPurchaseTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_click_purchase, "field 'mPurchaseTv'", TextView.class);
      target.mAccumulatedIncomeTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_income_total, "field 'mAccumulatedIncomeTv'", TextView.class);
      target.mTradeItemLl = finder.findRequiredViewAsType(source, R.id.fund_position_ll_trade_item, "field 'mTradeItemLl'", LinearLayout.class);
      target.mTitleRightIbt = finder.findRequiredViewAsType(source, R.id.title_item_right_ibt, "field 'mTitleRightIbt'", ImageButton.class);
    }

    /**
     * Must be called at most once: the first call nulls target, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every bound field so the activity no longer references its views.
      target.mBackTv = null;
      target.mTitleTv = null;
      target.mNameTv = null;
      target.mTypeTv = null;
      target.mTotalAmountTv = null;
      target.mIncome10kTv = null;
      target.position_details_tv_income_yesterday = null;
      target.mIncome10kDateTv = null;
      target.mRedeemTv = null;
      target.mPurchaseTv = null;
      target.mAccumulatedIncomeTv = null;
      target.mTradeItemLl = null;
      target.mTitleRightIbt = null;

      this.target = null;
    }
  }
}
