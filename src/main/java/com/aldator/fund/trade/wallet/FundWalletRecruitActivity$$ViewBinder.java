/*
 * Binds five views from the recruit activity's layout to that activity's fields, and clears them
 * again. The binder's bind creates an InnerUnbinder, whose constructor looks up each view by
 * resource id and type and stores it on the target. Its unbind nulls the same five fields.
 */
package com.aldator.fund.trade.wallet;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class FundWalletRecruitActivity$$ViewBinder<T extends FundWalletRecruitActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target so unbind can reach it later; a null target means unbinding already
     * happened.
     */
    protected static class InnerUnbinder<T extends FundWalletRecruitActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when an id is missing or has another type, and the
            // quoted field name is used to describe that failure.
            target.title_item_back = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'title_item_back'", TextView.class);
            target.title_item_message = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'title_item_message'", TextView.class);
            target.webview = finder.findRequiredViewAsType(source, R.id.activity_webview, "field 'webview'", WebView.class);
            target.mAipTv= finder.findRequiredViewAsType(source, R.id.tv_aip, "field 'mAipTv'", TextView.class);
            target.mBuyTv = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'mBuyTv'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws instead of quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.title_item_back = null;
            target.title_item_message = null;
            target.webview = null;
            target.mAipTv = null;
            target.mBuyTv = null;

            this.target = null;
        }
    }
}
