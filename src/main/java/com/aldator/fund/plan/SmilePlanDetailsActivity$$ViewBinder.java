/*
 * Binds the view fields of SmilePlanDetailsActivity to views found in a given source, and later
 * clears them. bind passes the work to InnerUnbinder, whose constructor looks up each view by
 * resource id through the Finder and assigns it to the matching field. unbind then sets those same
 * fields to null. The unbinder holds the target only between these two calls.
 */
package com.aldator.fund.plan;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class SmilePlanDetailsActivity$$ViewBinder<T extends SmilePlanDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call creates a new unbinder, and the lookups run in its constructor, so every field
        // is set by the time bind returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the bound activity so unbind can reach its fields; a null target means the bindings
     * were already cleared.
     */
    protected static class InnerUnbinder<T extends SmilePlanDetailsActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when a view is missing or has a different type, and the
            // quoted field name goes into that failure message. Every id below must therefore
            // exist in the bound layout with the listed class.
            target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
            target.mRightIbt = finder.findRequiredViewAsType(source, R.id.title_item_right_ibt, "field 'mRightIbt'", ImageButton.class);
            target.mMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mMessageTv'", TextView.class);
            target.mBuyTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_buy, "field 'mBuyTv'", TextView.class);
            target.mCountdownBuyTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_countdown_buy, "field 'mCountdownBuyTv'", TextView.class);
            target.mBuyLl = finder.findRequiredViewAsType(source, R.id.smile_plan_ll_buy, "field 'mBuyLl'", LinearLayout.class);
            target.mEditLl = finder.findRequiredViewAsType(source, R.id.smile_plan_ll_edit, "field 'mEditLl'", LinearLayout.class);
            target.mEditTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_edit, "field 'mEditTv'", TextView.class);
            target.mStopTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_stop, "field 'mStopTv'", TextView.class);
            target.mAutoTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_auto, "field 'mAutoTv'", TextView.class);
            target.mRedeemTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_redeem, "field 'mRedeemTv'", TextView.class);
            target.mEditRedeemTv = finder.findRequiredViewAsType(source, R.id.smile_plan_tv_edit_redeem, "field 'mEditRedeemTv'", TextView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.plan_position_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
            target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws instead of doing nothing, because the first unbind nulls
            // target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling each field that the constructor bound drops the activity's references to its
            // views.
            target.mBackTv = null;
            target.mRightIbt = null;
            target.mMessageTv = null;
            target.mBuyTv = null;
            target.mCountdownBuyTv = null;
            target.mBuyLl = null;
            target.mEditLl = null;
            target.mEditTv = null;
            target.mStopTv = null;
            target.mAutoTv = null;
            target.mRedeemTv = null;
            target.mEditRedeemTv = null;
            target.mRecyclerView = null;
            target.mSwipyRefreshLayout = null;

            this.target = null;
        }
    }
}
