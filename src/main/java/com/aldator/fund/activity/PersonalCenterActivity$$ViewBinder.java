/*
 * Binds each view field of a PersonalCenterActivity to the view with the matching id in the
 * source, and can later clear those fields. bind hands all the work to an InnerUnbinder, whose
 * constructor looks up every view through the Finder. The returned Unbinder keeps the target until
 * unbind sets all nineteen fields to null and then drops its own reference. Because of that,
 * unbind can run only once.
 */
package com.aldator.fund.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ViewBinder<T> {
  /**
   * The source is the object the Finder searches for views. Every lookup happens in the
   * InnerUnbinder constructor, so this returns only after all views were found.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonalCenterActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind runs. A null value marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another class, and the
      // quoted field text goes into that error. A layout that lacks any of these ids therefore
      // fails the bind at the first missing one.
      target.mBackTV = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTV'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mLogoutRl = finder.findRequiredViewAsType(source, R.id.personal_rl_logout, "field 'mLogoutRl'", RelativeLayout.class);
      target.mAboutRl = finder.findRequiredViewAsType(source, R.id.personal_rl_about, "field 'mAboutRl'", RelativeLayout.class);
      target.mShareRl = finder.findRequiredViewAsType(source, R.id.personal_rl_share, "field 'mShareRl'", RelativeLayout.class);
      target.mPersonalIv = finder.findRequiredViewAsType(source, R.id.personal_iv_personal, "field 'mPersonalIv'", ImageView.class);
      target.mTransactionAccountTv = finder.findRequiredViewAsType(source, R.id.personal_tv_fund_transaction_account, "field 'mTransactionAccountTv'", TextView.class);
      target.mTransactionAccountRl = finder.findRequiredViewAsType(source, R.id.personal_rl_fund_transaction_account, "field 'mTransactionAccountRl'", RelativeLayout.class);
      target.mAccountSettingRl = finder.findRequiredViewAsType(source, R.id.personal_rl_account, "field 'mAccountSettingRl'", RelativeLayout.class);
      target.mWelfareRl = finder.findRequiredViewAsType(source, R.id.personal_rl_welfare, "field 'mWelfareRl'", RelativeLayout.class);
      target.mFeedbackRl = finder.findRequiredViewAsType(source, R.id.personal_rl_feedback, "field 'mFeedbackRl'", RelativeLayout.class);
      target.mHelpRl = finder.findRequiredViewAsType(source, R.id.personal_rl_help, "field 'mHelpRl'", RelativeLayout.class);
      target.mFishRl = finder.findRequiredViewAsType(source, R.id.personal_rl_fish, "field 'mFishRl'", RelativeLayout.class);
      target.personal_rl_bank = finder.findRequiredViewAsType(source, R.id.personal_rl_bank, "field 'personal_rl_bank'", RelativeLayout.class);
      target.mMobileTv = finder.findRequiredViewAsType(source, R.id.personal_tv_mobile, "field 'mMobileTv'", TextView.class);
      target.mAccountTv = finder.findRequiredViewAsType(source, R.id.personal_tv_account, "field 'mAccountTv'", TextView.class);
      target.tvTargetCard = finder.findRequiredViewAsType(source, R.id.tv_target_card, "field 'tvTargetCard'", TextView.class);
      // The field is declared as a plain View, so findRequiredView is used and no type check is
      // needed.
      target.mDoubiView = finder.findRequiredView(source, R.id.tv_doubi_center, "field 'mDoubiView'");
      target.feedbackDotIv = finder.findRequiredViewAsType(source, R.id.feedback_iv_dot, "field 'feedbackDotIv'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call ends here, because the first call set this.target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTV = null;
      target.mTitleTv = null;
      target.mLogoutRl = null;
      target.mAboutRl = null;
      target.mShareRl = null;
      target.mPersonalIv = null;
      target.mTransactionAccountTv = null;
      target.mTransactionAccountRl = null;
      target.mAccountSettingRl = null;
      target.mWelfareRl = null;
      target.mFeedbackRl = null;
      target.mHelpRl = null;
      target.mFishRl = null;
      target.personal_rl_bank = null;
      target.mMobileTv = null;
      target.mAccountTv = null;
      target.tvTargetCard = null;
      target.mDoubiView = null;
      target.feedbackDotIv = null;

      // Without this reference, the activity can be collected even if this Unbinder is still held.
      this.target = null;
    }
  }
}
