/*
 * Binds each annotated view field of the account activity to its view, looked up by resource id
 * through a Finder against a source object, and clears those fields again on unbind. bind() only
 * creates an InnerUnbinder, whose constructor does every lookup at once. That same object later
 * nulls each field it set and drops its reference to the target, so one bind pairs with exactly
 * one unbind.
 */
package com.aldator.fund.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;
import com.aldator.fund.weight.FundSwitchButton;

/**
 * Holds no state of its own; each bind call creates a fresh unbinder tied to that one target.
 */
public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccountActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards is what marks the bindings as
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType fails if the id is not found in the source
      // or the view is not of the given class, and the quoted field description is what that
      // failure names.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mNickNameTv = finder.findRequiredViewAsType(source, R.id.account_tv_nickname, "field 'mNickNameTv'", TextView.class);
      target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.account_tv_number, "field 'mPhoneTv'", TextView.class);
      target.mHeadPortraitRl = finder.findRequiredViewAsType(source, R.id.account_rl_head_portrait, "field 'mHeadPortraitRl'", RelativeLayout.class);
      target.mPhoneNumberRl = finder.findRequiredViewAsType(source, R.id.account_rl_phone_number, "field 'mPhoneNumberRl'", RelativeLayout.class);
      target.mModifyLoginPswRl = finder.findRequiredViewAsType(source, R.id.account_rl_modify, "field 'mModifyLoginPswRl'", RelativeLayout.class);
      target.mNickNameRl = finder.findRequiredViewAsType(source, R.id.account_rl_nickname, "field 'mNickNameRl'", RelativeLayout.class);
      target.mHeadPortraitCiv = finder.findRequiredViewAsType(source, R.id.account_iv_head_portrait, "field 'mHeadPortraitCiv'", ImageView.class);
      target.mModifyGesturePswRl = finder.findRequiredViewAsType(source, R.id.account_rl_modify_gesture_password, "field 'mModifyGesturePswRl'", RelativeLayout.class);
      target.mGesturePswBt = finder.findRequiredViewAsType(source, R.id.account_iv_gesture_password, "field 'mGesturePswBt'", FundSwitchButton.class);
      target.mFingerprintPswBt = finder.findRequiredViewAsType(source, R.id.account_bt_fingerprint_password, "field 'mFingerprintPswBt'", FundSwitchButton.class);
      target.mFingerprintPswRl = finder.findRequiredViewAsType(source, R.id.account_rl_fingerprint_password, "field 'mFingerprintPswRl'", RelativeLayout.class);
      target.mTransactionAccountRl = finder.findRequiredViewAsType(source, R.id.personal_rl_fund_transaction_account, "field 'mTransactionAccountRl'", RelativeLayout.class);
      target.mTransactionAccountTv = finder.findRequiredViewAsType(source, R.id.personal_tv_fund_transaction_account, "field 'mTransactionAccountTv'", TextView.class);
      target.mWelfareRl = finder.findRequiredViewAsType(source, R.id.personal_rl_welfare, "field 'mWelfareRl'", RelativeLayout.class);
      // Looked up with findRequiredView rather than the typed variant, so no class check is made;
      // the matching activity field is a plain View.
      target.mDoubiView = finder.findRequiredView(source, R.id.tv_doubi_center, "field 'mDoubiView'");
      target.mHelpRl = finder.findRequiredViewAsType(source, R.id.personal_rl_help, "field 'mHelpRl'", RelativeLayout.class);
      target.mAboutRl = finder.findRequiredViewAsType(source, R.id.personal_rl_about, "field 'mAboutRl'", RelativeLayout.class);
      target.mLogoutRl = finder.findRequiredViewAsType(source, R.id.personal_rl_logout, "field 'mLogoutRl'", RelativeLayout.class);
      target.recyclerViewList = finder.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'recyclerViewList'", RecyclerView.class);
      target.recyclerViewPlace = finder.findRequiredView(source, R.id.recyclerView_place, "field 'recyclerViewPlace'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently passing, since the target reference has already
      // been dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field releases the activity's hold on the views; activity code that touches
      // these fields after unbind sees null.
      target.mBackTv = null;
      target.mTitleTv = null;
      target.mNickNameTv = null;
      target.mPhoneTv = null;
      target.mHeadPortraitRl = null;
      target.mPhoneNumberRl = null;
      target.mModifyLoginPswRl = null;
      target.mNickNameRl = null;
      target.mHeadPortraitCiv = null;
      target.mModifyGesturePswRl = null;
      target.mGesturePswBt = null;
      target.mFingerprintPswBt = null;
      target.mFingerprintPswRl = null;
      target.mTransactionAccountRl = null;
      target.mTransactionAccountTv = null;
      target.mWelfareRl = null;
      target.mDoubiView = null;
      target.mHelpRl = null;
      target.mAboutRl = null;
      target.mLogoutRl = null;
      target.recyclerViewList = null;
      target.recyclerViewPlace = null;

      // Dropping the target last is what makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}
