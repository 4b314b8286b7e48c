/*
 * Fills FundTradeInfoActivity's four view fields from its layout and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view. Each lookup is required,
 * so a missing view or one of the wrong type makes construction throw.
 */
package com.aldator.oldpage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.aldator.oldpage.R;

public class FundTradeInfoActivity_ViewBinding implements Unbinder {
  private FundTradeInfoActivity target;

  public FundTradeInfoActivity_ViewBinding(FundTradeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FundTradeInfoActivity_ViewBinding(FundTradeInfoActivity target, View source) {
    this.target = target;

    target.mTitleBackTv = Utils.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
    target.mTitleMessageTv = Utils.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.trade_record_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.trade_record_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FundTradeInfoActivity target = this.target;
    // unbind works only once, because a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackTv = null;
    target.mTitleMessageTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
