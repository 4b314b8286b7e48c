/*
 * Assigns four views from FundTradeInfoActivity's layout to its fields and later clears them. bind
 * returns an InnerUnbinder whose constructor looks up each id in source and stores it on the
 * target; unbind nulls the same four fields and drops the target.
 */
package com.aldator.fund.trade.activity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class FundTradeInfoActivity$$ViewBinder<T extends FundTradeInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FundTradeInfoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Lookup fails when the id is absent or of a different type; the quoted field name goes into
      // that error message.
      target.mTitleBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.trade_record_tabs, "field 'mTabLayout'", TabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.trade_record_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already dropped and throws, so unbind runs once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBackTv = null;
      target.mTitleMessageTv = null;
      target.mTabLayout = null;
      target.mViewPager = null;

      this.target = null;
    }
  }
}
