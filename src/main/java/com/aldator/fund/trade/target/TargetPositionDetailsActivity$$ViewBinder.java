/*
 * Binds the ten annotated view fields of TargetPositionDetailsActivity to views found in a source
 * by resource id, and clears them again. bind creates an InnerUnbinder whose constructor does
 * every lookup at once. The returned Unbinder's unbind nulls the same fields and can run only
 * once.
 */
package com.aldator.fund.trade.target;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class TargetPositionDetailsActivity$$ViewBinder<T extends com.aldator.fund.trade.target.TargetPositionDetailsActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder keeps the target so that unbind can later null exactly the fields set here.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.aldator.fund.trade.target.TargetPositionDetailsActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required, and the quoted field name labels the field in any failure the
         * finder reports for a missing id or a wrong view type.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
            target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
            target.mRightIbt = finder.findRequiredViewAsType(source, R.id.title_item_right_ibt, "field 'mRightIbt'", ImageButton.class);
            target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            target.mRedeemTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_click_redeem, "field 'mRedeemTv'", TextView.class);
            target.mMessageTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_message, "field 'mMessageTv'", TextView.class);
            // The divider is looked up without a type because the field is declared as a plain
            // View.
            target.mDividerTv = finder.findRequiredView(source, R.id.position_details_divider, "field 'mDividerTv'");
            target.mPurchaseTv = finder.findRequiredViewAsType(source, R.id.position_details_tv_click_purchase, "field 'mPurchaseTv'", TextView.class);
            target.mTradeItemLl = finder.findRequiredViewAsType(source, R.id.position_ll_trade_item, "field 'mTradeItemLl'", LinearLayout.class);
        }

        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each binding is cleared
            // once.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mBackTv = null;
                target.mTitleTv = null;
                target.mRightIbt = null;
                target.mSwipyRefreshLayout = null;
                target.mRecyclerView = null;
                target.mRedeemTv = null;
                target.mMessageTv = null;
                target.mDividerTv = null;
                target.mPurchaseTv = null;
                target.mTradeItemLl = null;
                // Dropping the reference last releases the activity and marks this unbinder as
                // used.
                this.target = null;
            }
        }
    }
}
