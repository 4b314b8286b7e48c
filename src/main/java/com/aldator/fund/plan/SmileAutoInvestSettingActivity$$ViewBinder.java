/*
 * Binds the 24 annotated view fields of SmileAutoInvestSettingActivity to views found by resource
 * id, and later clears them again. bind hands everything to InnerUnbinder, whose constructor does
 * every lookup at once through the Finder on the given source. The required lookups fail for any
 * id that is missing, so the layout must contain all of them. The returned Unbinder nulls the same
 * fields and forgets its target, so it can be used only once.
 */
package com.aldator.fund.plan;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

/**
 * Implementation that ButterKnife.bind(this) resolves for the activity; it only creates the
 * unbinder, which does the actual work.
 */
public class SmileAutoInvestSettingActivity$$ViewBinder<T extends com.aldator.fund.plan.SmileAutoInvestSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target so that unbind can reach the same object later; the field is protected
   * so a subclass binder can reuse it.
   */
  protected static class InnerUnbinder<T extends com.aldator.fund.plan.SmileAutoInvestSettingActivity> implements Unbinder {
    protected T target;

    /**
     * Assigns the fields in layout-id order; each lookup names its field in the description string
     * so a failure message points at the right member.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mNextBt = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_bt_next, "field 'mNextBt'", Button.class);
      target.mBank = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_iv_bank_img, "field 'mBank'", ImageView.class);
      target.mBankCardNumberTv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_tv_bank_number, "field 'mBankCardNumberTv'", TextView.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_tv_bank_name, "field 'mBankNameTv'", TextView.class);
      target.mTotalAmountTv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_tv_total_amount, "field 'mTotalAmountTv'", TextView.class);
      target.mGetBankInfoTv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_tv_get_bank_name, "field 'mGetBankInfoTv'", TextView.class);
      target.mMinueIv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_iv_minus, "field 'mMinueIv'", ImageView.class);
      target.mPlusIv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_iv_plus, "field 'mPlusIv'", ImageView.class);
      target.mCountTv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_tv_count, "field 'mCountTv'", TextView.class);
      target.mDebitDayTv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_tv_debit_day, "field 'mDebitDayTv'", TextView.class);
      target.mFrequencyTv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_tv_frequency, "field 'mFrequencyTv'", TextView.class);
      target.mAgreementTv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_tv_agreement, "field 'mAgreementTv'", TextView.class);
      target.mTradeAgreementTv = finder.findRequiredViewAsType(source, R.id.smile_auto_trade_tv_agreement, "field 'mTradeAgreementTv'", TextView.class);
      target.mSelectedIv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_iv_selected, "field 'mSelectedIv'", ImageView.class);
      target.mSelectedLl = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_ll_selected, "field 'mSelectedLl'", LinearLayout.class);
      target.mDebitDayLl = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_ll_debit_day, "field 'mDebitDayLl'", LinearLayout.class);
      target.mBankInfoLl = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_ll_bank, "field 'mBankInfoLl'", LinearLayout.class);
      target.mBankMoreIv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_iv_more, "field 'mBankMoreIv'", ImageView.class);
      // Looked up as a plain View without a type check, because the field is declared only as
      // View.
      target.mLimitDivider = finder.findRequiredView(source, R.id.smile_as_bank_limit_divider, "field 'mLimitDivider'");
      target.mLimitTv = finder.findRequiredViewAsType(source, R.id.smile_as_tv_bank_limit, "field 'mLimitTv'", TextView.class);
      target.mDiscountFeeTv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_tv_discount_fee, "field 'mDiscountFeeTv'", TextView.class);
      target.mFirstDebitDayTv = finder.findRequiredViewAsType(source, R.id.smile_auto_setting_tv_first_debit_day, "field 'mFirstDebitDayTv'", TextView.class);
    }

    /**
     * Releases the view references so the activity no longer holds views after it is torn down.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, which makes double unbinding visible
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mNextBt = null;
      target.mBank = null;
      target.mBankCardNumberTv = null;
      target.mBankNameTv = null;
      target.mTotalAmountTv = null;
      target.mGetBankInfoTv = null;
      target.mMinueIv = null;
      target.mPlusIv = null;
      target.mCountTv = null;
      target.mDebitDayTv = null;
      target.mFrequencyTv = null;
      target.mAgreementTv = null;
      target.mTradeAgreementTv = null;
      target.mSelectedIv = null;
      target.mSelectedLl = null;
      target.mDebitDayLl = null;
      target.mBankInfoLl = null;
      target.mBankMoreIv = null;
      target.mLimitDivider = null;
      target.mLimitTv = null;
      target.mDiscountFeeTv = null;
      target.mFirstDebitDayTv = null;

      // Dropping the target after clearing is what turns any later call into the exception above.
      this.target = null;
    }
  }
}
