/*
 * Wires the redeem screen's view fields to the widgets in its layout and later releases them. bind
 * hands the target, finder and source to an InnerUnbinder, whose constructor looks up each widget
 * by resource id and casts it to the field's type, assigning all thirteen fields in one pass.
 * unbind nulls the same fields and drops the target reference, so it can succeed only once per
 * bind.
 */
package com.aldator.fund.trade.wallet;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class FundWalletRedeemActivity$$ViewBinder<T extends FundWalletRedeemActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a fresh unbinder, so the caller must keep the returned object to release
    // exactly this binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FundWalletRedeemActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType looks each id up in source and casts the result to the given class;
     * the quoted field name lets a missing or mismatched view be reported by the field it was
     * meant for.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitleBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mFundNameTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_fund_name, "field 'mFundNameTv'", TextView.class);
      target.mAllRedeemTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_all_redeem, "field 'mAllRedeemTv'", TextView.class);
      target.mShareItemTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_fund_redeem_share_item, "field 'mShareItemTv'", TextView.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_bank_name, "field 'mBankNameTv'", TextView.class);
      target.mGetBankInfoTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_get_bank_name, "field 'mGetBankInfoTv'", TextView.class);
      target.mBankNumberTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_bank_number, "field 'mBankNumberTv'", TextView.class);
      target.mFundSharesEt = finder.findRequiredViewAsType(source, R.id.redeem_et_fund_shares, "field 'mFundSharesEt'", EditText.class);
      target.mBankImgTv = finder.findRequiredViewAsType(source, R.id.redeem_iv_bank_img, "field 'mBankImgTv'", ImageView.class);
      target.mBankMoreIv = finder.findRequiredViewAsType(source, R.id.redeem_iv_bank_more, "field 'mBankMoreIv'", ImageView.class);
      target.mBankItemLl = finder.findRequiredViewAsType(source, R.id.redeem_bank_item_ll, "field 'mBankItemLl'", LinearLayout.class);
      target.mSubmitBt = finder.findRequiredViewAsType(source, R.id.redeem_bt_submit, "field 'mSubmitBt'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails at once instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBackTv = null;
      target.mTitleMessageTv = null;
      target.mFundNameTv = null;
      target.mAllRedeemTv = null;
      target.mShareItemTv = null;
      target.mBankNameTv = null;
      target.mGetBankInfoTv = null;
      target.mBankNumberTv = null;
      target.mFundSharesEt = null;
      target.mBankImgTv = null;
      target.mBankMoreIv = null;
      target.mBankItemLl = null;
      target.mSubmitBt = null;

      // Clearing the target last is what arms the check above for any later call.
      this.target = null;
    }
  }
}
