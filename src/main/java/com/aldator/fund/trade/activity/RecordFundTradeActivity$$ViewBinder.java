/*
 * Binds four views of RecordFundTradeActivity to its fields by id: bind creates an InnerUnbinder,
 * whose constructor looks each view up and assigns it. findRequiredViewAsType fails if a view is
 * missing or has the wrong type. unbind sets the same four fields back to null and can run only
 * once per binding.
 */
package com.aldator.fund.trade.activity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class RecordFundTradeActivity$$ViewBinder<T extends com.aldator.fund.trade.activity.RecordFundTradeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.trade.activity.RecordFundTradeActivity> implements Unbinder {
    protected T target;

    /**
     * The target is kept so unbind can later clear exactly the fields set here.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitleBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mRecordTabs = finder.findRequiredViewAsType(source, R.id.trade_record_tabs, "field 'mRecordTabs'", TabLayout.class);
      target.mRecordViewPager = finder.findRequiredViewAsType(source, R.id.trade_record_viewpager, "field 'mRecordViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of clearing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBackTv = null;
      target.mTitleMessageTv = null;
      target.mRecordTabs = null;
      target.mRecordViewPager = null;

      // Dropping the reference makes the activity collectable and marks the binding as cleared.
      this.target = null;
    }
  }
}
