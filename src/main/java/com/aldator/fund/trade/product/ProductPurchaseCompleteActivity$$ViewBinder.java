/*
 * Fills the fourteen view fields of ProductPurchaseCompleteActivity from a layout source and
 * clears them again: bind hands the work to an InnerUnbinder, whose constructor performs every
 * lookup and whose unbind nulls the same fourteen fields and then its own target.
 */
package com.aldator.fund.trade.product;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

/**
 * Writes the activity's fields directly, so those fields must stay non-private in
 * ProductPurchaseCompleteActivity.
 */
public class ProductPurchaseCompleteActivity$$ViewBinder<T extends ProductPurchaseCompleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ProductPurchaseCompleteActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * The target reference doubles as the bound state: it is non-null from construction until
   * unbind, and null afterwards.
   */
  protected static class InnerUnbinder<T extends ProductPurchaseCompleteActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup needs the id to be present in source and the found view to match the given
      // class; otherwise binding fails with a message naming the quoted field.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mCloseTv = finder.findRequiredViewAsType(source, R.id.title_item_close, "field 'mCloseTv'", TextView.class);
      target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.trade_complete_tv_money, "field 'mMoneyTv'", TextView.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.trade_complete_tv_name, "field 'mNameTv'", TextView.class);
      target.mItemTv = finder.findRequiredViewAsType(source, R.id.trade_complete_tv_item, "field 'mItemTv'", TextView.class);
      target.mCompleteBt = finder.findRequiredViewAsType(source, R.id.trade_complete_bt_complete, "field 'mCompleteBt'", Button.class);
      target.mPaymentRl = finder.findRequiredViewAsType(source, R.id.trade_record_details_rl_payment, "field 'mPaymentRl'", RelativeLayout.class);
      target.mConfirmNameTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_name_confirm, "field 'mConfirmNameTv'", TextView.class);
      target.mPaymentNameTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_name_payment, "field 'mPaymentNameTv'", TextView.class);
      target.mApplyDateTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_time_apply, "field 'mApplyDateTv'", TextView.class);
      target.mMoneyUnitTv = finder.findRequiredViewAsType(source, R.id.trade_complete_tv_money_unit, "field 'mMoneyUnitTv'", TextView.class);
      target.mTargetTv = finder.findRequiredViewAsType(source, R.id.trade_complete_tv_target, "field 'mTargetTv'", TextView.class);
      target.mTransferItemLl = finder.findRequiredViewAsType(source, R.id.trade_complete_ll_transfer, "field 'mTransferItemLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing, because the first one already set the
      // target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mCloseTv = null;
      target.mMoneyTv = null;
      target.mNameTv = null;
      target.mItemTv = null;
      target.mCompleteBt = null;
      target.mPaymentRl = null;
      target.mConfirmNameTv = null;
      target.mPaymentNameTv = null;
      target.mApplyDateTv = null;
      target.mMoneyUnitTv = null;
      target.mTargetTv = null;
      target.mTransferItemLl = null;

      // Clearing the target last is what makes a later unbind call fail with the exception above.
      this.target = null;
    }
  }
}
