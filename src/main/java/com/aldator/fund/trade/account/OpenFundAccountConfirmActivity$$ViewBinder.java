/*
 * Connects the confirm screen's widget fields to views in its layout and later releases them. bind
 * builds an InnerUnbinder, whose constructor looks up each view by its id through the Finder and
 * assigns it to the matching field of the target activity. unbind sets those same fields back to
 * null, so the activity no longer holds its views.
 */
package com.aldator.fund.trade.account;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;
import com.aldator.fund.view.OpenAccountScheduleView;

public class OpenFundAccountConfirmActivity$$ViewBinder<T extends OpenFundAccountConfirmActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen in the InnerUnbinder constructor, so every field is set before this
        // method returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OpenFundAccountConfirmActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: if a view is missing from the layout or has a different
            // class, binding fails instead of leaving a null field. The quoted string names the
            // field in that error.
            target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
            target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
            target.mGetVCodeTv = finder.findRequiredViewAsType(source, R.id.bind_card_tv_getvcode, "field 'mGetVCodeTv'", TextView.class);
            target.mVCodeEt = finder.findRequiredViewAsType(source, R.id.bind_card_et_vcode, "field 'mVCodeEt'", EditText.class);
            target.mSubmitBt = finder.findRequiredViewAsType(source, R.id.bind_card_bt_submit, "field 'mSubmitBt'", Button.class);
            target.mTradePasswordEt = finder.findRequiredViewAsType(source, R.id.open_account_et_trade_password, "field 'mTradePasswordEt'", EditText.class);
            target.mPasswordDisplayIbt = finder.findRequiredViewAsType(source, R.id.password_display_ibt, "field 'mPasswordDisplayIbt'", ImageButton.class);
            target.mPasswordErrorTv = finder.findRequiredViewAsType(source, R.id.password_error_message_tv, "field 'mPasswordErrorTv'", TextView.class);
            target.openAccountScheduleview = finder.findRequiredViewAsType(source, R.id.open_account_scheduleview, "field 'openAccountScheduleview'", OpenAccountScheduleView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call to unbind fails here because the first call cleared the target
            // reference at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mBackTv = null;
            target.mTitleTv = null;
            target.mGetVCodeTv = null;
            target.mVCodeEt = null;
            target.mSubmitBt = null;
            target.mTradePasswordEt = null;
            target.mPasswordDisplayIbt = null;
            target.mPasswordErrorTv = null;
            target.openAccountScheduleview = null;

            this.target = null;
        }
    }
}
