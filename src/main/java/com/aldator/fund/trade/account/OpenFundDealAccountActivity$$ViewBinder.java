/*
 * Binds the views of the open-account screen into an OpenFundDealAccountActivity for Butter Knife.
 * bind hands off to an InnerUnbinder, whose constructor looks up thirteen views by resource id in
 * the given source. It assigns each one to a package-visible field of the activity, and unbind
 * later sets those same fields back to null. The fields must be bound before the activity reads
 * them, and unbind may run only once per binding.
 */
package com.aldator.fund.trade.account;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class OpenFundDealAccountActivity$$ViewBinder<T extends OpenFundDealAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the constructor, so the fields are filled as soon as bind returns.
    // The returned object is the only way to clear them again.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OpenFundDealAccountActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails at once if the id is missing or the view is not of the given
      // class. The quoted field name only labels that error.
      target.mBackTV = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTV'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mRealNameEt = finder.findRequiredViewAsType(source, R.id.open_account_et_real_name, "field 'mRealNameEt'", EditText.class);
      target.mIdCardEt = finder.findRequiredViewAsType(source, R.id.open_account_et_id_card, "field 'mIdCardEt'", EditText.class);
      target.mNextBt = finder.findRequiredViewAsType(source, R.id.open_account_bt_next, "field 'mNextBt'", Button.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.bind_card_tv_bank_name, "field 'mBankNameTv'", TextView.class);
      target.mBankAddressTv = finder.findRequiredViewAsType(source, R.id.bind_card_tv_open_bank_address, "field 'mBankAddressTv'", TextView.class);
      target.mBankNameEt = finder.findRequiredViewAsType(source, R.id.bind_card_et_bank_number, "field 'mBankNameEt'", EditText.class);
      target.mPhoneNumberEt = finder.findRequiredViewAsType(source, R.id.bind_card_et_phone_number, "field 'mPhoneNumberEt'", EditText.class);
      target.mSelectedLl = finder.findRequiredViewAsType(source, R.id.bind_card_ll_selected, "field 'mSelectedLl'", LinearLayout.class);
      target.mSelectedIv = finder.findRequiredViewAsType(source, R.id.bind_card_iv_selected, "field 'mSelectedIv'", ImageView.class);
      target.mBankAgreementTv = finder.findRequiredViewAsType(source, R.id.bind_card_tv_agreement, "field 'mBankAgreementTv'", TextView.class);
      target.mAgreementTv = finder.findRequiredViewAsType(source, R.id.open_account_tv_agreement, "field 'mAgreementTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target reference is nulled at the end of unbind, so a second call lands here and
      // throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTV = null;
      target.mTitleTv = null;
      target.mRealNameEt = null;
      target.mIdCardEt = null;
      target.mNextBt = null;
      target.mBankNameTv = null;
      target.mBankAddressTv = null;
      target.mBankNameEt = null;
      target.mPhoneNumberEt = null;
      target.mSelectedLl = null;
      target.mSelectedIv = null;
      target.mBankAgreementTv = null;
      target.mAgreementTv = null;

      this.target = null;
    }
  }
}
