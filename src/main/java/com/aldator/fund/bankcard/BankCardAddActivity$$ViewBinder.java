/*
 * Binds the fourteen views of BankCardAddActivity for ButterKnife. bind creates an InnerUnbinder
 * whose constructor looks up each view by resource id in the given source and writes it into the
 * matching activity field; a missing view or one of the wrong class makes the lookup fail. unbind
 * later sets the same fields back to null and drops the target, so a binding can be cleared only
 * once.
 */
package com.aldator.fund.bankcard;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class BankCardAddActivity$$ViewBinder<T extends com.aldator.fund.bankcard.BankCardAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder, so the views are looked up again and every field is
    // overwritten.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.bankcard.BankCardAddActivity> implements Unbinder {
    /**
     * Held only until unbind runs; null afterwards marks this binding as already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field description is only used in the error message when the view is absent or
      // has another type.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.bind_card_tv_bank_name, "field 'mBankNameTv'", TextView.class);
      target.mAddressTv = finder.findRequiredViewAsType(source, R.id.bind_card_tv_open_bank_address, "field 'mAddressTv'", TextView.class);
      target.tvBranchBank = finder.findRequiredViewAsType(source, R.id.tv_bank_branch_content, "field 'tvBranchBank'", TextView.class);
      target.mBankNumberEt = finder.findRequiredViewAsType(source, R.id.bind_card_et_bank_number, "field 'mBankNumberEt'", EditText.class);
      target.mPhoneNumberEt = finder.findRequiredViewAsType(source, R.id.bind_card_et_phone_number, "field 'mPhoneNumberEt'", EditText.class);
      target.mSubmitBt = finder.findRequiredViewAsType(source, R.id.bind_card_bt_submit, "field 'mSubmitBt'", Button.class);
      target.mAgreementItemLl = finder.findRequiredViewAsType(source, R.id.bind_card_ll_agreement, "field 'mAgreementItemLl'", LinearLayout.class);
      target.mSelectedLl = finder.findRequiredViewAsType(source, R.id.bind_card_ll_selected, "field 'mSelectedLl'", LinearLayout.class);
      target.mSelectedIv = finder.findRequiredViewAsType(source, R.id.bind_card_iv_selected, "field 'mSelectedIv'", ImageView.class);
      target.mAgreementTv = finder.findRequiredViewAsType(source, R.id.bind_card_tv_agreement, "field 'mAgreementTv'", TextView.class);
      target.mMessageTv = finder.findRequiredViewAsType(source, R.id.bankcard_add_msg_tv, "field 'mMessageTv'", TextView.class);
      target.mBankNumberErrorTv = finder.findRequiredViewAsType(source, R.id.bank_number_error_message_tv, "field 'mBankNumberErrorTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mBankNameTv = null;
      target.mAddressTv = null;
      target.tvBranchBank = null;
      target.mBankNumberEt = null;
      target.mPhoneNumberEt = null;
      target.mSubmitBt = null;
      target.mAgreementItemLl = null;
      target.mSelectedLl = null;
      target.mSelectedIv = null;
      target.mAgreementTv = null;
      target.mMessageTv = null;
      target.mBankNumberErrorTv = null;

      // Dropping the reference lets the activity be collected even if this unbinder is still held.
      this.target = null;
    }
  }
}
