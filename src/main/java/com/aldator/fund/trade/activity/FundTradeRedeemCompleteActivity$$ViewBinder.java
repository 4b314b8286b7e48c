/*
 * Connects the nine view fields of FundTradeRedeemCompleteActivity to their layout ids, and later
 * disconnects them. bind only creates an InnerUnbinder, whose constructor looks up each id through
 * the Finder and assigns the typed view to the matching field. unbind sets those same fields and
 * its own target reference to null. Because the reference is cleared, a second unbind call throws
 * instead of running again.
 */
package com.aldator.fund.trade.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class FundTradeRedeemCompleteActivity$$ViewBinder<T extends FundTradeRedeemCompleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FundTradeRedeemCompleteActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitleBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mCompleteBt = finder.findRequiredViewAsType(source, R.id.redeem_complete_bt_complete, "field 'mCompleteBt'", Button.class);
      target.mBankImgIv = finder.findRequiredViewAsType(source, R.id.redeem_complete_iv_bank_img, "field 'mBankImgIv'", ImageView.class);
      target.mAmountTv = finder.findRequiredViewAsType(source, R.id.redeem_complete_tv_amount, "field 'mAmountTv'", TextView.class);
      target.mAmountItemTv = finder.findRequiredViewAsType(source, R.id.redeem_complete_tv_amount_item, "field 'mAmountItemTv'", TextView.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.redeem_complete_tv_bank_name, "field 'mBankNameTv'", TextView.class);
      target.mBankNumberTv = finder.findRequiredViewAsType(source, R.id.redeem_complete_tv_bank_number, "field 'mBankNumberTv'", TextView.class);
      target.mFundNameTv = finder.findRequiredViewAsType(source, R.id.redeem_complete_tv_name, "field 'mFundNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so this check makes a second call fail
      // loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBackTv = null;
      target.mTitleMessageTv = null;
      target.mCompleteBt = null;
      target.mBankImgIv = null;
      target.mAmountTv = null;
      target.mAmountItemTv = null;
      target.mBankNameTv = null;
      target.mBankNumberTv = null;
      target.mFundNameTv = null;

      // Dropping the reference lets the activity be freed and marks this binder as used.
      this.target = null;
    }
  }
}
