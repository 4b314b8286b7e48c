/*
 * Butter Knife binder for RealNameActivity. bind hands the activity to an InnerUnbinder. Its
 * constructor looks up each view in the source by id and stores it in the matching activity field.
 * Its unbind clears those fields again. Binding must come before unbinding, and unbind works only
 * once per binder.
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

public class RealNameActivity$$ViewBinder<T extends RealNameActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, so every view field is set once this
    // call returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RealNameActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. If the id is missing from the layout or the view is not of the
      // given class, Butter Knife raises an error that includes the quoted field description, and
      // binding stops at that view.
      target.titleItemBack = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'titleItemBack'", TextView.class);
      target.titleItemMessage = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'titleItemMessage'", TextView.class);
      target.openAccountScheduleview = finder.findRequiredViewAsType(source, R.id.open_account_scheduleview, "field 'openAccountScheduleview'", OpenAccountScheduleView.class);
      target.openAccountEtRealName = finder.findRequiredViewAsType(source, R.id.open_account_et_real_name, "field 'openAccountEtRealName'", EditText.class);
      target.openAccountEtIdCard = finder.findRequiredViewAsType(source, R.id.open_account_et_id_card, "field 'openAccountEtIdCard'", EditText.class);
      target.openAccountTvAgreement = finder.findRequiredViewAsType(source, R.id.open_account_tv_agreement, "field 'openAccountTvAgreement'", TextView.class);
      target.mSelectedIv = finder.findRequiredViewAsType(source, R.id.agreement_iv_selected, "field 'mSelectedIv'", ImageView.class);
      target.mSelectedItemLl = finder.findRequiredViewAsType(source, R.id.agreement_ll_selected, "field 'mSelectedItemLl'", LinearLayout.class);
      target.mAgreementItemLl = finder.findRequiredViewAsType(source, R.id.ll_agreement_item, "field 'mAgreementItemLl'", LinearLayout.class);
      target.openAccountBtNext = finder.findRequiredViewAsType(source, R.id.open_account_bt_next, "field 'openAccountBtNext'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Clearing this.target at the end of the first call means any later call fails here instead
      // of repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleItemBack = null;
      target.titleItemMessage = null;
      target.openAccountScheduleview = null;
      target.openAccountEtRealName = null;
      target.openAccountEtIdCard = null;
      target.openAccountTvAgreement = null;
      target.mSelectedIv = null;
      target.mSelectedItemLl = null;
      target.mAgreementItemLl = null;
      target.openAccountBtNext = null;

      this.target = null;
    }
  }
}
