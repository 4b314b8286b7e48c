/*
 * Connects the view fields of a details screen to views looked up by resource id, and later clears
 * them. bind passes the finder, the screen and the view source to InnerUnbinder. Its constructor
 * performs every lookup at once and keeps the screen. unbind then sets each of those fields to
 * null and drops the screen, so it can run only once per binding. The constructor assigns thirty
 * fields and unbind clears the same thirty, so a view field added to the screen needs an entry in
 * both places.
 */
package com.aldator.fund.fof;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;
import com.aldator.fund.view.MyScrollListView;
import com.aldator.fund.view.PieChart;

/**
 * Typed to T so the same binder serves the screen class and any subclass of it; the field writes
 * below need only the fields declared on FoFDetailsActivity.
 */
public class FoFDetailsActivity$$ViewBinder<T extends FoFDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the InnerUnbinder constructor, so the returned object is ready to
    // unbind as soon as bind returns; the finder decides how source is searched.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FoFDetailsActivity> implements Unbinder {
    /**
     * Holds the screen between bind and unbind; null marks that unbind has already run.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup uses the Butter Knife required variant: a missing id in source throws, and the
      // error message quotes the third argument naming the field. A view of another class fails
      // the cast to the given type. Lookups run top to bottom, so a failure leaves earlier fields
      // assigned and later ones untouched.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mRightIbt = finder.findRequiredViewAsType(source, R.id.title_item_right_ibt, "field 'mRightIbt'", ImageButton.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mPurchaseTv = finder.findRequiredViewAsType(source, R.id.ffd_tv_purchase, "field 'mPurchaseTv'", TextView.class);
      target.mStartAmountTv = finder.findRequiredViewAsType(source, R.id.ffd_tv_start_amount, "field 'mStartAmountTv'", TextView.class);
      target.mCastSurelyTv = finder.findRequiredViewAsType(source, R.id.ffd_tv_cast_surely, "field 'mCastSurelyTv'", TextView.class);
      target.mCastSurelyStartAmountTv = finder.findRequiredViewAsType(source, R.id.ffd_tv_cast_surely_start_amount, "field 'mCastSurelyStartAmountTv'", TextView.class);
      target.mTradeItemLl = finder.findRequiredViewAsType(source, R.id.ffd_ll_trade_item, "field 'mTradeItemLl'", LinearLayout.class);
      target.mPurchaseItemLl = finder.findRequiredViewAsType(source, R.id.ffd_ll_click_purchase, "field 'mPurchaseItemLl'", LinearLayout.class);
      target.mCastSurelyItemLl = finder.findRequiredViewAsType(source, R.id.ffd_ll_click_cast_surely, "field 'mCastSurelyItemLl'", LinearLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.fof_detail_listview, "field 'mListView'", MyScrollListView.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollview_fof_detail, "field 'mScrollView'", ScrollView.class);
      target.policy_details_container = finder.findRequiredViewAsType(source, R.id.policy_details_container, "field 'policy_details_container'", RelativeLayout.class);
      target.ffd_rl_rate_description = finder.findRequiredViewAsType(source, R.id.ffd_rl_rate_description, "field 'ffd_rl_rate_description'", RelativeLayout.class);
      target.mBannerIv = finder.findRequiredViewAsType(source, R.id.ffd_header_iv_banner, "field 'mBannerIv'", ImageView.class);
      target.mProfitTv = finder.findRequiredViewAsType(source, R.id.ffd_tv_profit, "field 'mProfitTv'", TextView.class);
      target.mFollowNumTv = finder.findRequiredViewAsType(source, R.id.ffd_tv_count_people, "field 'mFollowNumTv'", TextView.class);
      target.ffd_tv_msg = finder.findRequiredViewAsType(source, R.id.ffd_tv_msg, "field 'ffd_tv_msg'", TextView.class);
      target.ffd_tv_flag_02 = finder.findRequiredViewAsType(source, R.id.ffd_tv_flag_02, "field 'ffd_tv_flag_02'", TextView.class);
      target.ffd_tv_flag_01 = finder.findRequiredViewAsType(source, R.id.ffd_tv_flag_01, "field 'ffd_tv_flag_01'", TextView.class);
      target.ffd_tv_flag_03 = finder.findRequiredViewAsType(source, R.id.ffd_tv_flag_03, "field 'ffd_tv_flag_03'", TextView.class);
      target.ffd_tv_flag_04 = finder.findRequiredViewAsType(source, R.id.ffd_tv_flag_04, "field 'ffd_tv_flag_04'", TextView.class);
      target.ffd_header_rl_banner = finder.findRequiredViewAsType(source, R.id.ffd_header_rl_banner, "field 'ffd_header_rl_banner'", RelativeLayout.class);
      target.mProfitItemTv = finder.findRequiredViewAsType(source, R.id.ffd_tv_profit_item, "field 'mProfitItemTv'", TextView.class);
      target.mMaxLossTv = finder.findRequiredViewAsType(source, R.id.ffd_tv_loss, "field 'mMaxLossTv'", TextView.class);
      target.mExplainProfitIv = finder.findRequiredViewAsType(source, R.id.ffd_iv_profit_explain, "field 'mExplainProfitIv'", ImageView.class);
      target.mExplainLossIv = finder.findRequiredViewAsType(source, R.id.ffd_iv_loss_explain, "field 'mExplainLossIv'", ImageView.class);
      target.mPieChart = finder.findRequiredViewAsType(source, R.id.ffd_footer_piechart, "field 'mPieChart'", PieChart.class);
      // The layout must use these exact tab and pager classes from the imported material and
      // androidx libraries, or the cast fails.
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.ffd_tabs, "field 'mTabLayout'", TabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.ffd_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      // Copies the field to a local so the null check and all the writes below use one reference.
      T target = this.target;
      // A second call after a completed unbind throws here rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every view field lets the views be released even if the screen object lives on,
      // and any later access through the screen sees null.
      target.mBackTv = null;
      target.mRightIbt = null;
      target.mTitleTv = null;
      target.mPurchaseTv = null;
      target.mStartAmountTv = null;
      target.mCastSurelyTv = null;
      target.mCastSurelyStartAmountTv = null;
      target.mTradeItemLl = null;
      target.mPurchaseItemLl = null;
      target.mCastSurelyItemLl = null;
      target.mListView = null;
      target.mScrollView = null;
      target.policy_details_container = null;
      target.ffd_rl_rate_description = null;
      target.mBannerIv = null;
      target.mProfitTv = null;
      target.mFollowNumTv = null;
      target.ffd_tv_msg = null;
      target.ffd_tv_flag_02 = null;
      target.ffd_tv_flag_01 = null;
      target.ffd_tv_flag_03 = null;
      target.ffd_tv_flag_04 = null;
      target.ffd_header_rl_banner = null;
      target.mProfitItemTv = null;
      target.mMaxLossTv = null;
      target.mExplainProfitIv = null;
      target.mExplainLossIv = null;
      target.mPieChart = null;
      target.mTabLayout = null;
      target.mViewPager = null;

      // Cleared last, after all field writes, so the guard above only trips once the fields have
      // actually been released.
      this.target = null;
    }
  }
}
