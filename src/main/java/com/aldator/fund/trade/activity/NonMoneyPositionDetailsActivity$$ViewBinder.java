/*
 * Binds the activity's view fields from its layout and later clears them. bind does no lookups
 * itself. It builds an InnerUnbinder whose constructor resolves each resource id against source
 * through the Finder, casts the view to the field's type and stores it in the target. That
 * unbinder's unbind sets the same sixteen fields back to null. The object returned by bind is the
 * only handle here that can clear the bindings, and it can clear them just once.
 */
package com.aldator.fund.trade.activity;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;
import com.aldator.fund.view.PositionHeaderView;

public class NonMoneyPositionDetailsActivity$$ViewBinder<T extends NonMoneyPositionDetailsActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {


        // Every lookup runs inside this constructor call, so a missing or mistyped view fails
        // before bind returns and no unbinder is handed out.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target only between binding and unbinding; a null target marks the bindings as
     * already cleared.
     */
    protected static class InnerUnbinder<T extends NonMoneyPositionDetailsActivity>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required: findRequiredViewAsType fails if the id is missing from
            // source or the view is not of the given class, and the quoted field text names the
            // field in that error. A field added to the activity needs a lookup here and a
            // matching null assignment in unbind.
            target.mBackTv = finder
                    .findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'",
                            TextView.class);
            target.mTitleTv = finder
                    .findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'",
                            TextView.class);
            target.mSubtitleTv = finder
                    .findRequiredViewAsType(source, R.id.title_item_subtitle, "field 'mSubtitleTv'",
                            TextView.class);
            target.mRightIbt = finder
                    .findRequiredViewAsType(source, R.id.title_item_right_ibt,
                            "field 'mRightIbt'",
                            ImageButton.class);
            target.mRedeemTv = finder
                    .findRequiredViewAsType(source, R.id.fund_position_tv_redeem,
                            "field 'mRedeemTv'",
                            TextView.class);
            target.mPurchaseTv = finder
                    .findRequiredViewAsType(source, R.id.fund_position_tv_purchase,
                            "field 'mPurchaseTv'",
                            TextView.class);
            target.mTradeItemLl = finder
                    .findRequiredViewAsType(source, R.id.fund_position_ll_trade_item,
                            "field 'mTradeItemLl'",
                            LinearLayout.class);
            target.mItemAipManagementLl = finder
                    .findRequiredViewAsType(source, R.id.fund_header_aip_management_ll_item,
                            "field 'mItemAipManagementLl'",
                            LinearLayout.class);
            target.mAipManagementTv = finder
                    .findRequiredViewAsType(source, R.id.fund_header_aip_management_tv,
                            "field 'mAipManagementTv'",
                            TextView.class);
            target.mItemTargetProfitLl = finder
                    .findRequiredViewAsType(source, R.id.fund_header_target_profit_ll_item,
                            "field 'mItemTargetProfitLl'",
                            LinearLayout.class);
            target.mTargetProfitTv = finder
                    .findRequiredViewAsType(source, R.id.fund_header_target_profit_tv,
                            "field 'mTargetProfitTv'",
                            TextView.class
                    );
            target.mCountTv = finder.findRequiredViewAsType(source,
                    R.id.fund_trade_tv_count, "field 'mCountTv'",
                    TextView.class);
            target.mItemDividendMethodLl = finder
                    .findRequiredViewAsType(source,
                            R.id.fund_header_dividend_method_ll_item,
                            "field 'mItemDividendMethodLl'",
                            LinearLayout.class);
            target.mDividendMethodTv = finder
                    .findRequiredViewAsType(source,
                            R.id.fund_header_dividend_method_tv,
                            "field 'mDividendMethodTv'",
                            TextView.class);
            target.mPositionHeaderView = finder
                    .findRequiredViewAsType(source,
                            R.id.fund_header_positionheaderview,
                            "field 'mPositionHeaderView'",
                            PositionHeaderView.class);
            target.mSwipyRefreshLayout =
                    finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout,
                            "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);

        }

        @Override
        public void unbind() {
            // A second call finds target already null and throws instead of quietly doing nothing.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Nulling the fields lets the views be released even while the activity object is
            // still referenced elsewhere.
            target.mBackTv = null;
            target.mTitleTv = null;
            target.mSubtitleTv = null;
            target.mRightIbt = null;
            target.mRedeemTv = null;
            target.mPurchaseTv = null;
            target.mTradeItemLl = null;
            target.mItemAipManagementLl = null;
            target.mAipManagementTv = null;
            target.mItemTargetProfitLl = null;
            target.mTargetProfitTv = null;
            target.mCountTv = null;
            target.mItemDividendMethodLl = null;
            target.mDividendMethodTv = null;
            target.mPositionHeaderView = null;
            target.mSwipyRefreshLayout = null;

            // Dropping the reference releases the activity from this unbinder and arms the check
            // above for any later call.
            this.target = null;
        }
    }

}
