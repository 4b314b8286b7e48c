/*
 * Binds the nine view fields of FundTradeRedeemConfirmActivity to views looked up by ID, and
 * clears them again on unbind. bind creates an InnerUnbinder, whose constructor does every lookup
 * at once and keeps the target. unbind nulls the same fields and the stored target, so it can run
 * only once per bind.
 */
package com.aldator.fund.trade.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class FundTradeRedeemConfirmActivity$$ViewBinder<T extends FundTradeRedeemConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller keeps this Unbinder to undo the bindings later; the binder itself stores nothing.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FundTradeRedeemConfirmActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind treats null here as a sign of a
     * second call.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the quoted field, when the ID is absent from source
      // or the view is not of the given class, so a layout missing any of these IDs stops binding.
      target.mTitleBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mFundNameTv = finder.findRequiredViewAsType(source, R.id.redeem_confirm_tv_fund_name, "field 'mFundNameTv'", TextView.class);
      target.mSharesTv = finder.findRequiredViewAsType(source, R.id.redeem_confirm_tv_fund_share, "field 'mSharesTv'", TextView.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.redeem_confirm_tv_bank_name, "field 'mBankNameTv'", TextView.class);
      target.mConfirmDateTv = finder.findRequiredViewAsType(source, R.id.redeem_confirm_tv_confirm_date, "field 'mConfirmDateTv'", TextView.class);
      target.mBankNumberTv = finder.findRequiredViewAsType(source, R.id.redeem_confirm_tv_bank_number, "field 'mBankNumberTv'", TextView.class);
      target.mBankImgIv = finder.findRequiredViewAsType(source, R.id.redeem_confirm_iv_bank_img, "field 'mBankImgIv'", ImageView.class);
      target.mSumbitBt = finder.findRequiredViewAsType(source, R.id.redeem_confirm_bt_submit, "field 'mSumbitBt'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBackTv = null;
      target.mTitleMessageTv = null;
      target.mFundNameTv = null;
      target.mSharesTv = null;
      target.mBankNameTv = null;
      target.mConfirmDateTv = null;
      target.mBankNumberTv = null;
      target.mBankImgIv = null;
      target.mSumbitBt = null;

      // Clearing the target lets the check above catch a repeat call and drops the reference to
      // the activity.
      this.target = null;
    }
  }
}
