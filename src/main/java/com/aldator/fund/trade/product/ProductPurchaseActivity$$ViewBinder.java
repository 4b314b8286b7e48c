/*
 * Binds the purchase screen's widget fields to views looked up by resource id, and later clears
 * them again. bind hands the target, finder and source to an InnerUnbinder, whose constructor
 * performs every lookup at once and writes each result straight into the target's fields. unbind
 * then sets those same fields back to null and may succeed only once per binding.
 */
package com.aldator.fund.trade.product;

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

public class ProductPurchaseActivity$$ViewBinder<T extends ProductPurchaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a new unbinder, so each binding carries its own one-shot unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps a reference to the bound target until unbind runs; whether this field is null is the
   * only record of whether the bindings are still live.
   */
  protected static class InnerUnbinder<T extends ProductPurchaseActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the quoted field name is the label used when the view is missing
      // or has the wrong type, and the Class argument makes the finder return the view already
      // cast to the field's declared type.
      target.mTitleItemBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleItemBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mSubmitBt = finder.findRequiredViewAsType(source, R.id.purchase_bt_submit, "field 'mSubmitBt'", Button.class);
      target.mBankImgIv = finder.findRequiredViewAsType(source, R.id.purchase_iv_bank_img, "field 'mBankImgIv'", ImageView.class);
      target.mMoneyEt = finder.findRequiredViewAsType(source, R.id.purchase_et_money, "field 'mMoneyEt'", EditText.class);
      target.mBankCradLimitTv = finder.findRequiredViewAsType(source, R.id.purchase_tv_bank_limit, "field 'mBankCradLimitTv'", TextView.class);
      target.mBankCardNumberTv = finder.findRequiredViewAsType(source, R.id.purchase_tv_bank_number, "field 'mBankCardNumberTv'", TextView.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.purchase_tv_bank_name, "field 'mBankNameTv'", TextView.class);
      target.mGetBankInfoTv = finder.findRequiredViewAsType(source, R.id.purchase_tv_get_bank_name, "field 'mGetBankInfoTv'", TextView.class);
      target.mProductNameTv = finder.findRequiredViewAsType(source, R.id.purchase_tv_fund_name, "field 'mProductNameTv'", TextView.class);
      // Fields declared as a plain View use the untyped lookup, because no cast is needed for
      // them.
      target.mBankMoreView = finder.findRequiredView(source, R.id.tv_bank_more, "field 'mBankMoreView'");
      target.mPurchaseLl = finder.findRequiredViewAsType(source, R.id.purchase_ll, "field 'mPurchaseLl'", LinearLayout.class);
      target.mUserAgrssmentContainerView = finder.findRequiredView(source, R.id.ll_user_agreement_container, "field 'mUserAgrssmentContainerView'");
      target.mUserAgreementHotspotView = finder.findRequiredView(source, R.id.ll_user_agreement_hotspot, "field 'mUserAgreementHotspotView'");
      target.mUserAgreementTv = finder.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mUserAgreementTv'", TextView.class);
      target.mItemPurchaseTv = finder.findRequiredViewAsType(source, R.id.purchase_tv_money_item, "field 'mItemPurchaseTv'", TextView.class);
      target.mUserAgreementSelectedIv = finder.findRequiredViewAsType(source, R.id.iv_user_agreement_selected, "field 'mUserAgreementSelectedIv'", ImageView.class);
      target.mDividerView = finder.findRequiredView(source, R.id.purchase_bank_limit_divider, "field 'mDividerView'");
      target.mOriginalFeeTv = finder.findRequiredViewAsType(source, R.id.purchase_tv_original_fee, "field 'mOriginalFeeTv'", TextView.class);
      target.mDiscountFeeTv = finder.findRequiredViewAsType(source, R.id.purchase_tv_discount_fee, "field 'mDiscountFeeTv'", TextView.class);
      target.mDiscountTv = finder.findRequiredViewAsType(source, R.id.purchase_tv_discount, "field 'mDiscountTv'", TextView.class);
      target.mConfirmDateTv = finder.findRequiredViewAsType(source, R.id.purchase_tv_confirm_date, "field 'mConfirmDateTv'", TextView.class);
      target.mFundItemLl = finder.findRequiredViewAsType(source, R.id.purchase_ll_fund_item, "field 'mFundItemLl'", LinearLayout.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.purchase_fee_loading, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
      // Copies the field into a local, so the null check and every following assignment act on the
      // same reference.
      T target = this.target;
      // A second call finds target already null and throws instead of doing nothing, which exposes
      // a double unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled here, so the activity stops referencing the
      // views; a field added to one list must be added to the other as well.
      target.mTitleItemBackTv = null;
      target.mTitleMessageTv = null;
      target.mSubmitBt = null;
      target.mBankImgIv = null;
      target.mMoneyEt = null;
      target.mBankCradLimitTv = null;
      target.mBankCardNumberTv = null;
      target.mBankNameTv = null;
      target.mGetBankInfoTv = null;
      target.mProductNameTv = null;
      target.mBankMoreView = null;
      target.mPurchaseLl = null;
      target.mUserAgrssmentContainerView = null;
      target.mUserAgreementHotspotView = null;
      target.mUserAgreementTv = null;
      target.mItemPurchaseTv = null;
      target.mUserAgreementSelectedIv = null;
      target.mDividerView = null;
      target.mOriginalFeeTv = null;
      target.mDiscountFeeTv = null;
      target.mDiscountTv = null;
      target.mConfirmDateTv = null;
      target.mFundItemLl = null;
      target.mProgressBar = null;

      // The target is cleared only after its fields, and this is what makes any later unbind fail
      // at the check above.
      this.target = null;
    }
  }
}
