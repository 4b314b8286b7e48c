/*
 * Copies the detail activity's layout views into its package-visible fields and later clears them.
 * bind creates an InnerUnbinder, whose constructor resolves each view by resource id through the
 * Finder and assigns it to the matching field of the target. unbind sets those same fields back to
 * null and drops the target. The field list here must match the @BindView fields of
 * FundTradeRecordDetailsActivity one for one. A binding can be cleared only once, because a second
 * unbind finds no target and throws.
 */
package com.aldator.fund.trade.activity;

import androidx.core.widget.NestedScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;
import com.aldator.fund.view.FundTransformationView;
import com.aldator.fund.view.TradeDetailsTransView;
import com.aldator.fund.view.TradeProgressColumnView;
import com.aldator.fund.view.TradeProgressView;

/**
 * Binds any FundTradeRecordDetailsActivity or subclass; the type bound lets the code below write
 * the activity's fields directly, without casts.
 */
public class FundTradeRecordDetailsActivity$$ViewBinder<T extends com.aldator.fund.trade.activity.FundTradeRecordDetailsActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups happen eagerly inside the InnerUnbinder constructor, so when bind returns
    // every field is set, or the lookup failure has already been thrown; the returned object is
    // the only handle for undoing the binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding: it holds the target from construction until unbind, and that held reference
   * is what marks the binding as still active.
   */
  protected static class InnerUnbinder<T extends com.aldator.fund.trade.activity.FundTradeRecordDetailsActivity>
      implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which turns any later unbind call into an
     * IllegalStateException.
     */
    protected T target;

    /**
     * Each findRequiredViewAsType call looks up the id in source and fails instead of returning
     * null when the view is absent or of a different class; the quoted field name is only used to
     * build that failure message. The widget class in the layout must therefore match the field
     * type declared in the activity.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTV = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTV'", TextView.class);
      target.mCloseTv = finder.findRequiredViewAsType(source, R.id.title_item_close, "field 'mCloseTv'", TextView.class);
      target.mFeeTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_fee, "field 'mFeeTv'", TextView.class);
      target.mBankTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_bank, "field 'mBankTv'", TextView.class);
      target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_money, "field 'mMoneyTv'", TextView.class);
      target.mStateTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_state, "field 'mStateTv'", TextView.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_name, "field 'mNameTv'", TextView.class);
      target.mConfirmSharesTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_confirm_shares, "field 'mConfirmSharesTv'", TextView.class);
      target.mConfirmNavTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_confirm_nav, "field 'mConfirmNavTv'", TextView.class);
      target.mTransTypeTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_item, "field 'mTransTypeTv'", TextView.class);
      target.mItemBankTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_item_bank, "field 'mItemBankTv'", TextView.class);
      target.mExplaninInfoTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_explain_info, "field 'mExplaninInfoTv'", TextView.class);
      target.mCancelExplaninInfoTv = finder.findRequiredViewAsType(source, R.id.cancel_time_tv_explain_info, "field 'mCancelExplaninInfoTv'", TextView.class);
      target.mBankNumberTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_bank_number, "field 'mBankNumberTv'", TextView.class);
      target.mBankImgIv = finder.findRequiredViewAsType(source, R.id.trade_record_details_iv_bank_img, "field 'mBankImgIv'", ImageView.class);
      target.mCancelBt = finder.findRequiredViewAsType(source, R.id.trade_record_details_bt_cancel_time, "field 'mCancelBt'", TextView.class);
      target.mFundTransformationView = finder.findRequiredViewAsType(source, R.id.trade_record_details_fundtransformationview, "field 'mFundTransformationView'", FundTransformationView.class);
      target.mCancelLl = finder.findRequiredViewAsType(source, R.id.trade_record_details_ll_cancel_time, "field 'mCancelLl'", LinearLayout.class);
      target.ll_cancel_container = finder.findRequiredViewAsType(source, R.id.ll_cancel_container, "field 'll_cancel_container'", LinearLayout.class);
      target.mTradeProgressView = finder.findRequiredViewAsType(source, R.id.trade_record_details_tradeprogressview, "field 'mTradeProgressView'", TradeProgressView.class);
      target.tradeProgressColumnView = finder.findRequiredViewAsType(source, R.id.trade_progress_column_view, "field 'tradeProgressColumnView'", TradeProgressColumnView.class);
      target.mMoneyUnitTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_money_unit, "field 'mMoneyUnitTv'", TextView.class);
      target.mConfirmMoneyItemTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_confirm_money_item, "field 'mConfirmMoneyItemTv'", TextView.class);
      target.mConfirmMoneyUnitTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_confirm_money_unit, "field 'mConfirmMoneyUnitTv'", TextView.class);
      target.mNavItemLl = finder.findRequiredViewAsType(source, R.id.trade_record_details_ll_nav, "field 'mNavItemLl'", LinearLayout.class);
      // mNavView needs only a plain View, so this lookup uses findRequiredView with no class
      // check, and any widget with this id is accepted.
      target.mNavView = finder.findRequiredView(source, R.id.trade_record_details_view_nav, "field 'mNavView'");
      target.mExplainLl = finder.findRequiredViewAsType(source, R.id.trade_record_details_ll_explain, "field 'mExplainLl'", LinearLayout.class);
      target.mTransItmeLl = finder.findRequiredViewAsType(source, R.id.trade_record_details_trans_item_ll, "field 'mTransItmeLl'", LinearLayout.class);
      target.mTransItmeTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_trans_item_tv, "field 'mTransItmeTv'", TextView.class);
      target.mBankItmeLl = finder.findRequiredViewAsType(source, R.id.trade_record_details_ll_bank, "field 'mBankItmeLl'", LinearLayout.class);
      target.mProgerssLl = finder.findRequiredViewAsType(source, R.id.trade_record_details_ll_progress, "field 'mProgerssLl'", LinearLayout.class);
      target.mTradeDetailsTransView = finder.findRequiredViewAsType(source, R.id.trade_record_details_trans, "field 'mTradeDetailsTransView'", TradeDetailsTransView.class);
      // nsContainer is the NestedScrollView that handleRedeem in the activity shows or hides as a
      // whole.
      target.nsContainer = finder.findRequiredViewAsType(source, R.id.ns_container, "field 'nsContainer'", NestedScrollView.class);
      target.tv_fund_name = finder.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tv_fund_name'", TextView.class);
      target.tv_shares_num = finder.findRequiredViewAsType(source, R.id.tv_shares_num, "field 'tv_shares_num'", TextView.class);
      target.tv_trade_confirm_value = finder.findRequiredViewAsType(source, R.id.tv_trade_confirm_value, "field 'tv_trade_confirm_value'", TextView.class);
      target.tv_trade_fee = finder.findRequiredViewAsType(source, R.id.tv_trade_fee, "field 'tv_trade_fee'", TextView.class);
      target.tv_trade_confirm_amount = finder.findRequiredViewAsType(source, R.id.tv_trade_confirm_amount, "field 'tv_trade_confirm_amount'", TextView.class);
      target.tv_trade_bank_info = finder.findRequiredViewAsType(source, R.id.tv_trade_bank_info, "field 'tv_trade_bank_info'", TextView.class);
      target.tv_trade_bank_image = finder.findRequiredViewAsType(source, R.id.tv_trade_bank_image, "field 'tv_trade_bank_image'", ImageView.class);
      target.tv_cancel_message = finder.findRequiredViewAsType(source, R.id.tv_cancel_message, "field 'tv_cancel_message'", TextView.class);
      target.tv_cancel_trade = finder.findRequiredViewAsType(source, R.id.tv_cancel_trade, "field 'tv_cancel_trade'", TextView.class);
      // v_placeholder is likewise an untyped View, matching its declaration in the activity.
      target.v_placeholder = finder.findRequiredView(source, R.id.v_placeholder, "field 'v_placeholder'");
    }

    @Override
    public void unbind() {
      // The target is read into a local first, so the null check and all the clears below work on
      // one reference.
      T target = this.target;
      // A second unbind reaches here with null and stops before touching any field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Each field set in the constructor is cleared here in the same order, so the activity holds
      // no view references once unbound; adding a bound field means adding it both above and here.
      target.mBackTv = null;
      target.mTitleTV = null;
      target.mCloseTv = null;
      target.mFeeTv = null;
      target.mBankTv = null;
      target.mMoneyTv = null;
      target.mStateTv = null;
      target.mNameTv = null;
      target.mConfirmSharesTv = null;
      target.mConfirmNavTv = null;
      target.mTransTypeTv = null;
      target.mItemBankTv = null;
      target.mExplaninInfoTv = null;
      target.mCancelExplaninInfoTv = null;
      target.mBankNumberTv = null;
      target.mBankImgIv = null;
      target.mCancelBt = null;
      target.mFundTransformationView = null;
      target.mCancelLl = null;
      target.ll_cancel_container = null;
      target.mTradeProgressView = null;
      target.tradeProgressColumnView = null;
      target.mMoneyUnitTv = null;
      target.mConfirmMoneyItemTv = null;
      target.mConfirmMoneyUnitTv = null;
      target.mNavItemLl = null;
      target.mNavView = null;
      target.mExplainLl = null;
      target.mTransItmeLl = null;
      target.mTransItmeTv = null;
      target.mBankItmeLl = null;
      target.mProgerssLl = null;
      target.mTradeDetailsTransView = null;
      target.nsContainer = null;
      target.tv_fund_name = null;
      target.tv_shares_num = null;
      target.tv_trade_confirm_value = null;
      target.tv_trade_fee = null;
      target.tv_trade_confirm_amount = null;
      target.tv_trade_bank_info = null;
      target.tv_trade_bank_image = null;
      target.tv_cancel_message = null;
      target.tv_cancel_trade = null;
      target.v_placeholder = null;

      // Dropping the target last makes this unbinder single-use and lets the activity be released
      // independently of it.
      this.target = null;
    }
  }
}
