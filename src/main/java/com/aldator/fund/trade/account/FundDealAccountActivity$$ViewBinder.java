/*
 * Binds the account screen's view fields to views found by resource id, and clears them again
 * later. bind does no lookups itself: it returns an InnerUnbinder whose constructor fills all
 * twelve fields at once, so they are ready as soon as bind returns. unbind nulls the same twelve
 * fields and then drops the unbinder's reference to the activity.
 */
package com.aldator.fund.trade.account;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class FundDealAccountActivity$$ViewBinder<T extends FundDealAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding work happens inside the InnerUnbinder constructor, so the returned object is the
    // only handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between bind and unbind; a null target means the bindings were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends FundDealAccountActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The Required lookup fails at bind time if the id is missing or the view has another type,
      // and the quoted field name is what its error message reports.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mRiskAssessmentRl = finder.findRequiredViewAsType(source, R.id.account_fund_rl_risk_assessment, "field 'mRiskAssessmentRl'", RelativeLayout.class);
      target.mBankCardManagementRl = finder.findRequiredViewAsType(source, R.id.account_fund_rl_bankcard_management, "field 'mBankCardManagementRl'", RelativeLayout.class);
      target.mTeaderPasswordRl = finder.findRequiredViewAsType(source, R.id.account_fund_rl_trader_password, "field 'mTeaderPasswordRl'", RelativeLayout.class);
      target.mResetTeaderPasswordRl = finder.findRequiredViewAsType(source, R.id.account_fund_rl_reset_trader_password, "field 'mResetTeaderPasswordRl'", RelativeLayout.class);
      target.mAccountInfoRl = finder.findRequiredViewAsType(source, R.id.account_fund_rl_account_info, "field 'mAccountInfoRl'", RelativeLayout.class);
      target.mCrsInfoRl = finder.findRequiredViewAsType(source, R.id.account_fund_rl_crs_info, "field 'mCrsInfoRl'", RelativeLayout.class);
      target.mCrsInfoTv = finder.findRequiredViewAsType(source, R.id.account_fund_tv_crs_info, "field 'mCrsInfoTv'", TextView.class);
      target.mBankCardCountTv = finder.findRequiredViewAsType(source, R.id.account_tv_card_count, "field 'mBankCardCountTv'", TextView.class);
      target.mRealNameTv = finder.findRequiredViewAsType(source, R.id.account_tv_realname, "field 'mRealNameTv'", TextView.class);
      target.mRiskAssessmentTv = finder.findRequiredViewAsType(source, R.id.account_fund_tv_risk_assessment, "field 'mRiskAssessmentTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here, because the first one set target to null at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mRiskAssessmentRl = null;
      target.mBankCardManagementRl = null;
      target.mTeaderPasswordRl = null;
      target.mResetTeaderPasswordRl = null;
      target.mAccountInfoRl = null;
      target.mCrsInfoRl = null;
      target.mCrsInfoTv = null;
      target.mBankCardCountTv = null;
      target.mRealNameTv = null;
      target.mRiskAssessmentTv = null;

      // Clearing the reference last marks this unbinder as spent, which the null check above
      // depends on.
      this.target = null;
    }
  }
}
