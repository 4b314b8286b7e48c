/*
 * Binds the activity's view fields to the views found by resource id, and clears those fields
 * again. bind creates an InnerUnbinder, and that object's constructor assigns each field from the
 * source through the Finder, so binding happens as part of construction. unbind later sets the
 * same fields and the stored target to null. The two lists must name the same fields, or a field
 * will stay bound after unbind or will never be set. Each binding can be undone only once.
 */
package com.aldator.fund.trade.aip;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

/**
 * Holds no state of its own, so one instance can bind any number of activities, and each binding
 * gets its own unbinder.
 */
public class FundTradeAIPActivity$$ViewBinder<T extends com.aldator.fund.trade.aip.FundTradeAIPActivity> implements ViewBinder<T> {
  /**
   * Binds every view field of target at once and returns the object that undoes it. source is the
   * object the finder searches, and it is passed through unchanged.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so that unbind can clear exactly the fields this constructor set. It is
   * protected, so a subclass can extend it.
   */
  protected static class InnerUnbinder<T extends com.aldator.fund.trade.aip.FundTradeAIPActivity> implements Unbinder {
    /**
     * Set to null by unbind. That null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * All lookups run here, so every field below is set before bind returns.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. If the id is missing from source, or the view has a different
      // class, the finder fails with the quoted field name in its message, so a layout change
      // breaks here instead of later with a null field.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mSubmitBt = finder.findRequiredViewAsType(source, R.id.fund_trade_aip_bt_submit, "field 'mSubmitBt'", Button.class);
      target.mBankImgIv = finder.findRequiredViewAsType(source, R.id.fund_trade_aip_iv_bank_img, "field 'mBankImgIv'", ImageView.class);
      target.mMoneyEt = finder.findRequiredViewAsType(source, R.id.fund_trade_aip_et_money, "field 'mMoneyEt'", EditText.class);
      target.mBankLimitTv = finder.findRequiredViewAsType(source, R.id.fund_trade_aip_tv_bank_limit, "field 'mBankLimitTv'", TextView.class);
      target.mBankNumberTv = finder.findRequiredViewAsType(source, R.id.fund_trade_aip_tv_bank_number, "field 'mBankNumberTv'", TextView.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.fund_trade_aip_tv_bank_name, "field 'mBankNameTv'", TextView.class);
      target.mGetBankNameTv = finder.findRequiredViewAsType(source, R.id.fund_trade_aip_tv_get_bank_name, "field 'mGetBankNameTv'", TextView.class);
      target.mAipFundNameTv = finder.findRequiredViewAsType(source, R.id.fund_trade_aip_tv_fund_name, "field 'mAipFundNameTv'", TextView.class);
      target.mBankInfoLl = finder.findRequiredViewAsType(source, R.id.fund_trade_aip_bank_info_ll, "field 'mBankInfoLl'", LinearLayout.class);
      target.mFrequencyTv = finder.findRequiredViewAsType(source, R.id.fund_trade_aip_tv_frequency, "field 'mFrequencyTv'", TextView.class);
      target.mAgreementHotspotLl = finder.findRequiredViewAsType(source, R.id.trade_aip_ll_user_agreement_hotspot, "field 'mAgreementHotspotLl'", LinearLayout.class);
      target.mAgreementTv = finder.findRequiredViewAsType(source, R.id.trade_aip_tv_user_agreement, "field 'mAgreementTv'", TextView.class);
      target.mAgreementSelectedIv = finder.findRequiredViewAsType(source, R.id.trade_aip_iv_user_agreement_selected, "field 'mAgreementSelectedIv'", ImageView.class);
      target.mBankMoreIv = finder.findRequiredViewAsType(source, R.id.tv_bank_more, "field 'mBankMoreIv'", ImageView.class);
      target.mBankLimitLl = finder.findRequiredViewAsType(source, R.id.fund_trade_aip_bank_limit_ll, "field 'mBankLimitLl'", LinearLayout.class);
      target.mOriginalFeeTv = finder.findRequiredViewAsType(source, R.id.aip_tv_original_fee, "field 'mOriginalFeeTv'", TextView.class);
      target.mDiscountFeeTv = finder.findRequiredViewAsType(source, R.id.aip_tv_discount_fee, "field 'mDiscountFeeTv'", TextView.class);
      target.mDiscountTv = finder.findRequiredViewAsType(source, R.id.aip_tv_discount, "field 'mDiscountTv'", TextView.class);
      target.mConfirmDateTv = finder.findRequiredViewAsType(source, R.id.aip_tv_next_date, "field 'mConfirmDateTv'", TextView.class);
      target.mAgreementAIPTv = finder.findRequiredViewAsType(source, R.id.trade_aip_tv_agreement, "field 'mAgreementAIPTv'", TextView.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.aip_fee_loading, "field 'mProgressBar'", ProgressBar.class);
      target.mFeeItemLl = finder.findRequiredViewAsType(source, R.id.aip_ll_fee_item, "field 'mFeeItemLl'", LinearLayout.class);
      target.mFrequencyItemTv = finder.findRequiredViewAsType(source, R.id.aip_tv_frequency_item, "field 'mFrequencyItemTv'", TextView.class);
      target.mAmountItemTv = finder.findRequiredViewAsType(source, R.id.aip_tv_amount_item, "field 'mAmountItemTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call after the bindings were cleared throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this point the activity holds no references to these views, and any code that
      // touches them sees null.
      target.mBackTv = null;
      target.mTitleTv = null;
      target.mSubmitBt = null;
      target.mBankImgIv = null;
      target.mMoneyEt = null;
      target.mBankLimitTv = null;
      target.mBankNumberTv = null;
      target.mBankNameTv = null;
      target.mGetBankNameTv = null;
      target.mAipFundNameTv = null;
      target.mBankInfoLl = null;
      target.mFrequencyTv = null;
      target.mAgreementHotspotLl = null;
      target.mAgreementTv = null;
      target.mAgreementSelectedIv = null;
      target.mBankMoreIv = null;
      target.mBankLimitLl = null;
      target.mOriginalFeeTv = null;
      target.mDiscountFeeTv = null;
      target.mDiscountTv = null;
      target.mConfirmDateTv = null;
      target.mAgreementAIPTv = null;
      target.mProgressBar = null;
      target.mFeeItemLl = null;
      target.mFrequencyItemTv = null;
      target.mAmountItemTv = null;

      // Dropping the target releases the activity and marks this unbinder as used.
      this.target = null;
    }
  }
}
