/*
 * Binds the activity's eight annotated view fields by resource id and clears them again. bind
 * creates an InnerUnbinder whose constructor looks each view up through the Finder and assigns it
 * to the target; unbind nulls the same fields and drops the target reference, so a second unbind
 * throws IllegalStateException.
 */
package com.aldator.fund.trade.target;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;
import com.aldator.fund.view.StickyNestedScrollView;

public class TargetListActivity$$ViewBinder<T extends TargetListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TargetListActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the target so unbind can clear the same fields later.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails if the id is absent from the source or the view has another
      // type; the quoted field name only serves the failure message.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", StickyNestedScrollView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.mChart = finder.findRequiredViewAsType(source, R.id.target_chart, "field 'mChart'", LineChart.class);
      target.tvTargetDesc = finder.findRequiredViewAsType(source, R.id.tv_target_desc, "field 'tvTargetDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call is rejected instead of being
      // silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.nestedScrollView = null;
      target.mSwipyRefreshLayout = null;
      target.mChart = null;
      target.tvTargetDesc = null;

      // Clearing the reference releases the activity and marks this unbinder as spent.
      this.target = null;
    }
  }
}
