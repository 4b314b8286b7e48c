/*
 * Fills the view fields of a BankCardBindingActivity from a view source and clears them again.
 * bind passes its arguments to an InnerUnbinder, whose constructor looks up each of the fifteen
 * views by resource id and assigns it, cast to the field's declared type. unbind later sets the
 * same fifteen fields to null. The unbinder keeps the target only until unbind runs, so unbind may
 * be called once; a second call finds no target and throws.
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
import com.aldator.fund.view.OpenAccountScheduleView;

// Generated code from Butter Knife. Do not modify!
public class BankCardBindingActivity$$ViewBinder<T extends BankCardBindingActivity> implements ViewBinder<T> {
  /**
   * Every view is assigned inside the InnerUnbinder constructor, so the target's fields are usable
   * as soon as bind returns.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding; target being null is the sign that unbind has
   * already run.
   */
  protected static class InnerUnbinder<T extends BankCardBindingActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, and the quoted field description is what the Finder uses to name
      // the field when a view is missing or has the wrong type. No lookup depends on another, so
      // the order of these lines does not matter.
      target.mBackTV = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTV'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.openAccountScheduleview = finder.findRequiredViewAsType(source, R.id.open_account_scheduleview, "field 'openAccountScheduleview'", OpenAccountScheduleView.class);
      target.mNextBt = finder.findRequiredViewAsType(source, R.id.open_account_bt_next, "field 'mNextBt'", Button.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.bind_card_tv_bank_name, "field 'mBankNameTv'", TextView.class);
      target.mBankAddressTv = finder.findRequiredViewAsType(source, R.id.bind_card_tv_open_bank_address, "field 'mBankAddressTv'", TextView.class);
      target.mBankNumberEt = finder.findRequiredViewAsType(source, R.id.bind_card_et_bank_number, "field 'mBankNumberEt'", EditText.class);
      target.mPhoneNumberEt = finder.findRequiredViewAsType(source, R.id.bind_card_et_phone_number, "field 'mPhoneNumberEt'", EditText.class);
      target.mSelectedLl = finder.findRequiredViewAsType(source, R.id.bind_card_ll_selected, "field 'mSelectedLl'", LinearLayout.class);
      target.mAgreementItemLl = finder.findRequiredViewAsType(source, R.id.bind_card_ll_agreement_item, "field 'mAgreementItemLl'", LinearLayout.class);
      target.mSelectedIv = finder.findRequiredViewAsType(source, R.id.bind_card_iv_selected, "field 'mSelectedIv'", ImageView.class);
      target.mBankAgreementTv = finder.findRequiredViewAsType(source, R.id.bind_card_tv_agreement, "field 'mBankAgreementTv'", TextView.class);
      target.mBankNumberErrorTv = finder.findRequiredViewAsType(source, R.id.bank_number_error_message_tv, "field 'mBankNumberErrorTv'", TextView.class);
      target.mAccountInfoTv = finder.findRequiredViewAsType(source, R.id.account_info_tv, "field 'mAccountInfoTv'", TextView.class);
      target.modifyInfoTv = finder.findRequiredViewAsType(source, R.id.modify_account_info_tv, "field 'modifyInfoTv'", TextView.class);
    }

    /**
     * Clearing the fields drops the activity's references to its views. Nulling this.target last
     * is what makes a repeated call stop at the check above rather than clearing twice.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTV = null;
      target.mTitleTv = null;
      target.openAccountScheduleview = null;
      target.mNextBt = null;
      target.mBankNameTv = null;
      target.mBankAddressTv = null;
      target.mBankNumberEt = null;
      target.mPhoneNumberEt = null;
      target.mSelectedLl = null;
      target.mAgreementItemLl = null;
      target.mSelectedIv = null;
      target.mBankAgreementTv = null;
      target.mBankNumberErrorTv = null;
      target.mAccountInfoTv = null;
      target.modifyInfoTv = null;

      this.target = null;
    }
  }
}
