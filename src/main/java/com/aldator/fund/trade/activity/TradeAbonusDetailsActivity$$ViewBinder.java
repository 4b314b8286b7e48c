/*
 * Fills the fourteen view fields of TradeAbonusDetailsActivity from the layout by resource id, and
 * clears them again on unbind. bind hands the finder, activity and source to InnerUnbinder, whose
 * constructor does every lookup. Thirteen fields go through findRequiredViewAsType, which also
 * checks the view class, and divider goes through findRequiredView as a plain View. The quoted
 * field name identifies the field when a lookup fails. unbind nulls the same fields and then the
 * held activity, so a second unbind throws IllegalStateException.
 */
package com.aldator.fund.trade.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;
import com.aldator.fund.view.AbonusDetailView;

public class TradeAbonusDetailsActivity$$ViewBinder<T extends TradeAbonusDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new InnerUnbinder per call; every field is set before bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradeAbonusDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Keeping target lets unbind reach the same activity later and clear exactly the fields set
     * here.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mDividendModeTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_abonus_mode, "field 'mDividendModeTv'", TextView.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_bank, "field 'mBankNameTv'", TextView.class);
      target.mConfirmMoneyTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_confirm_money, "field 'mConfirmMoneyTv'", TextView.class);
      target.mProductNameTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_name, "field 'mProductNameTv'", TextView.class);
      target.mDividendTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_abonus, "field 'mDividendTv'", TextView.class);
      target.mConfirmSharesTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_confirm_shares, "field 'mConfirmSharesTv'", TextView.class);
      target.mConfirmNAVTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_confirm_nav, "field 'mConfirmNAVTv'", TextView.class);
      target.mBankCardNumberTv = finder.findRequiredViewAsType(source, R.id.trade_record_details_tv_bank_number, "field 'mBankCardNumberTv'", TextView.class);
      target.mSharesItemLl = finder.findRequiredViewAsType(source, R.id.trade_record_details_ll_shares, "field 'mSharesItemLl'", LinearLayout.class);
      target.mBankImgIv = finder.findRequiredViewAsType(source, R.id.trade_record_details_iv_bank_img, "field 'mBankImgIv'", ImageView.class);
      // The header is the AbonusDetailView that the activity later fills with the three dividend
      // dates.
      target.mAbonusDetailView = finder.findRequiredViewAsType(source, R.id.trade_record_details_header, "field 'mAbonusDetailView'", AbonusDetailView.class);
      // divider is looked up without a class check because the activity only changes its
      // visibility.
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a repeated call ends here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mDividendModeTv = null;
      target.mBankNameTv = null;
      target.mConfirmMoneyTv = null;
      target.mProductNameTv = null;
      target.mDividendTv = null;
      target.mConfirmSharesTv = null;
      target.mConfirmNAVTv = null;
      target.mBankCardNumberTv = null;
      target.mSharesItemLl = null;
      target.mBankImgIv = null;
      target.mAbonusDetailView = null;
      target.divider = null;

      // Dropping the reference also marks this binding as already cleared for the check above.
      this.target = null;
    }
  }
}
