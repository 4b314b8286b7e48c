/*
 * Wires the redeem screen's view fields to the views in its layout and later clears them. bind
 * creates an InnerUnbinder, whose constructor looks up each view by resource ID through the Finder
 * and assigns it to the matching field on the target. The returned unbinder's unbind nulls those
 * same fields and drops its target reference, so it can run only once.
 */
package com.aldator.fund.trade.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

/**
 * Generic over subclasses of the activity, so one binder serves them all; it holds no state of its
 * own, and every bind call makes a fresh unbinder.
 */
public class FundTradeRedeemActivity$$ViewBinder<T extends FundTradeRedeemActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FundTradeRedeemActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target between binding and unbinding; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends FundTradeRedeemActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required: per ButterKnife's Finder, a missing ID or a wrong view type makes
     * it throw, and the quoted field description names the field in that error, so the layout must
     * contain every ID below.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitleBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mFundNameTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_fund_name, "field 'mFundNameTv'", TextView.class);
      target.mShareItemTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_fund_redeem_share_item, "field 'mShareItemTv'", TextView.class);
      target.mBankNameTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_bank_name, "field 'mBankNameTv'", TextView.class);
      target.mBankNumberTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_bank_number, "field 'mBankNumberTv'", TextView.class);
      target.mFundSharesEt = finder.findRequiredViewAsType(source, R.id.redeem_et_fund_shares, "field 'mFundSharesEt'", EditText.class);
      target.mBankImgTv = finder.findRequiredViewAsType(source, R.id.redeem_iv_bank_img, "field 'mBankImgTv'", ImageView.class);
      target.mBankMoreTv = finder.findRequiredViewAsType(source, R.id.redeem_iv_bank_more, "field 'mBankMoreTv'", ImageView.class);
      target.mSubmitBt = finder.findRequiredViewAsType(source, R.id.redeem_bt_submit, "field 'mSubmitBt'", Button.class);
      target.mContainerll = finder.findRequiredViewAsType(source, R.id.redeem_ll_container, "field 'mContainerll'", LinearLayout.class);
      target.mFundswhereaboutItemll = finder.findRequiredViewAsType(source, R.id.redeem_ll_fundswhereabout, "field 'mFundswhereaboutItemll'", LinearLayout.class);
      target.mAllRedeemIv = finder.findRequiredViewAsType(source, R.id.redeem_iv_all, "field 'mAllRedeemIv'", ImageView.class);
      target.mRedeemableSharesTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_shares, "field 'mRedeemableSharesTv'", TextView.class);
      target.mRedeemableSharesUnitTv = finder.findRequiredViewAsType(source, R.id.redeem_tv_shares_unit, "field 'mRedeemableSharesUnitTv'", TextView.class);
      // This field and two others are plain View, so the untyped lookup is used and no type check
      // applies.
      target.mUserAgrssmentContainerView = finder.findRequiredView(source, R.id.ll_user_agreement_container, "field 'mUserAgrssmentContainerView'");
      target.mUserAgreementHotspotView = finder.findRequiredView(source, R.id.ll_user_agreement_hotspot, "field 'mUserAgreementHotspotView'");
      target.mUserAgreementTv = finder.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mUserAgreementTv'", TextView.class);
      target.mUserAgreementSelectedIv = finder.findRequiredViewAsType(source, R.id.iv_user_agreement_selected, "field 'mUserAgreementSelectedIv'", ImageView.class);
      target.mDivider = finder.findRequiredView(source, R.id.redeem_fee_divider, "field 'mDivider'");
      target.mFeeMessageRl = finder.findRequiredViewAsType(source, R.id.redeem_fee_message_rl, "field 'mFeeMessageRl'", RelativeLayout.class);
      target.mFeeMessageTv = finder.findRequiredViewAsType(source, R.id.redeem_fee_message_tv, "field 'mFeeMessageTv'", TextView.class);
    }

    /**
     * Nulls every field set in the constructor so the activity stops referencing its views; keep
     * this list in step with the constructor when adding a binding.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBackTv = null;
      target.mTitleMessageTv = null;
      target.mFundNameTv = null;
      target.mShareItemTv = null;
      target.mBankNameTv = null;
      target.mBankNumberTv = null;
      target.mFundSharesEt = null;
      target.mBankImgTv = null;
      target.mBankMoreTv = null;
      target.mSubmitBt = null;
      target.mContainerll = null;
      target.mFundswhereaboutItemll = null;
      target.mAllRedeemIv = null;
      target.mRedeemableSharesTv = null;
      target.mRedeemableSharesUnitTv = null;
      target.mUserAgrssmentContainerView = null;
      target.mUserAgreementHotspotView = null;
      target.mUserAgreementTv = null;
      target.mUserAgreementSelectedIv = null;
      target.mDivider = null;
      target.mFeeMessageRl = null;
      target.mFeeMessageTv = null;

      // Cleared last, which is what the guard above checks on the next call.
      this.target = null;
    }
  }
}
