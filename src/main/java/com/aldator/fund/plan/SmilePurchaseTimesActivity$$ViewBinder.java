/*
 * Binds each view field of the purchase-times screen to its layout view by resource id, and later
 * releases those bindings. bind gives the Finder, the target screen and the source to a new
 * InnerUnbinder. Its constructor looks up and assigns all fields at once. The returned Unbinder's
 * unbind sets the same fields back to null and then clears its own target reference, so a second
 * call fails.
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

public class SmilePurchaseTimesActivity$$ViewBinder<T extends com.aldator.fund.plan.SmilePurchaseTimesActivity> implements ViewBinder<T> {
  /**
   * All lookups happen now, inside the unbinder's constructor. The caller keeps the returned
   * Unbinder and calls unbind when the screen's views should be released.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.plan.SmilePurchaseTimesActivity> implements Unbinder {
    /**
     * Holds the bound screen from construction until unbind. A null value afterwards marks the
     * bindings as already released.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails, rather than assigning null, when the id is absent from the
      // source, and the quoted field name goes into that failure message. The AsType variant also
      // checks the view against the given class before assigning it.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mNextBt = finder.findRequiredViewAsType(source, R.id.smile_pct_bt_next, "field 'mNextBt'", Button.class);
      target.mBankImgIv = finder.findRequiredViewAsType(source, R.id.smile_pct_iv_bank_img, "field 'mBankImgIv'", ImageView.class);
      target.mBankCardNumberTv = finder.findRequiredViewAsType(source, R.id.smile_pct_tv_bank_number, "field 'mBankCardNumberTv'", TextView.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.smile_pct_tv_bank_name, "field 'mBankNameTv'", TextView.class);
      target.mPlanIdTv = finder.findRequiredViewAsType(source, R.id.smile_pct_tv_plan_id, "field 'mPlanIdTv'", TextView.class);
      target.mTotalAmountTv = finder.findRequiredViewAsType(source, R.id.smile_pct_tv_total_amount, "field 'mTotalAmountTv'", TextView.class);
      target.mGetBankInfoTv = finder.findRequiredViewAsType(source, R.id.smile_pct_tv_get_bank_name, "field 'mGetBankInfoTv'", TextView.class);
      target.mBankInfoLl = finder.findRequiredViewAsType(source, R.id.smile_pct_ll_bank, "field 'mBankInfoLl'", LinearLayout.class);
      target.mMinusIv = finder.findRequiredViewAsType(source, R.id.smile_pct_iv_minus, "field 'mMinusIv'", ImageView.class);
      target.mPlusIv = finder.findRequiredViewAsType(source, R.id.smile_pct_iv_plus, "field 'mPlusIv'", ImageView.class);
      target.mBankMoreIv = finder.findRequiredViewAsType(source, R.id.smile_pct_iv_bank_more, "field 'mBankMoreIv'", ImageView.class);
      target.mCountTv = finder.findRequiredViewAsType(source, R.id.smile_pct_tv_count, "field 'mCountTv'", TextView.class);
      // This field, the hotspot and the limit divider use the untyped lookup, so they receive a
      // plain View with no class check.
      target.mUserAgrssmentContainerView = finder.findRequiredView(source, R.id.ll_user_agreement_container, "field 'mUserAgrssmentContainerView'");
      target.mUserAgreementHotspotView = finder.findRequiredView(source, R.id.ll_user_agreement_hotspot, "field 'mUserAgreementHotspotView'");
      target.mUserAgreementTv = finder.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mUserAgreementTv'", TextView.class);
      target.mUserAgreementSelectedIv = finder.findRequiredViewAsType(source, R.id.iv_user_agreement_selected, "field 'mUserAgreementSelectedIv'", ImageView.class);
      target.mLimitDivider = finder.findRequiredView(source, R.id.smile_pct_bank_limit_divider, "field 'mLimitDivider'");
      target.mLimitTv = finder.findRequiredViewAsType(source, R.id.smile_pct_tv_bank_limit, "field 'mLimitTv'", TextView.class);
      target.mOriginalFeeTv = finder.findRequiredViewAsType(source, R.id.smile_pct_tv_original_fee, "field 'mOriginalFeeTv'", TextView.class);
      target.mDiscountFeeTv = finder.findRequiredViewAsType(source, R.id.smile_pct_tv_discount_fee, "field 'mDiscountFeeTv'", TextView.class);
      target.mConfirmDateTv = finder.findRequiredViewAsType(source, R.id.smile_pct_tv_confirm_date, "field 'mConfirmDateTv'", TextView.class);
      target.mDiscountTv = finder.findRequiredViewAsType(source, R.id.smile_pct_tv_discount, "field 'mDiscountTv'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A repeated unbind throws here instead of doing nothing, because the first call left target
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field bound above is cleared here, so the screen no longer holds its views. Code in
      // the screen must not read these fields after unbind.
      target.mBackTv = null;
      target.mTitleTv = null;
      target.mNextBt = null;
      target.mBankImgIv = null;
      target.mBankCardNumberTv = null;
      target.mBankNameTv = null;
      target.mPlanIdTv = null;
      target.mTotalAmountTv = null;
      target.mGetBankInfoTv = null;
      target.mBankInfoLl = null;
      target.mMinusIv = null;
      target.mPlusIv = null;
      target.mBankMoreIv = null;
      target.mCountTv = null;
      target.mUserAgrssmentContainerView = null;
      target.mUserAgreementHotspotView = null;
      target.mUserAgreementTv = null;
      target.mUserAgreementSelectedIv = null;
      target.mLimitDivider = null;
      target.mLimitTv = null;
      target.mOriginalFeeTv = null;
      target.mDiscountFeeTv = null;
      target.mConfirmDateTv = null;
      target.mDiscountTv = null;

      // Dropping the reference is what makes the guard above trip on any later call.
      this.target = null;
    }
  }
}
