/*
 * Binds the four views ReportListActivity uses and wires its back button, then undoes all of it on
 * unbind. bind hands the work to InnerUnbinder, whose constructor looks up each required view in
 * source by id and assigns it to the matching target field. The lookup fails if a view is missing
 * or has another type. The back view is kept in this object rather than in the target, so unbind
 * can detach its click listener.
 */
package com.aldator.fund.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class ReportListActivity$$ViewBinder<T extends ReportListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReportListActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener, because the activity has no field for this
     * view.
     */
    private View viewTitleItemBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.titleItemMessage = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'titleItemMessage'", TextView.class);
      target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
      viewTitleItemBack = finder.findRequiredView(source, R.id.title_item_back, "method 'onViewClicked'");
      // The debouncing listener collapses rapid repeat taps into one call of onViewClicked.
      viewTitleItemBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerview = null;
      target.mSwipyRefreshLayout = null;
      target.titleItemMessage = null;
      target.llEmpty = null;

      viewTitleItemBack.setOnClickListener(null);
      viewTitleItemBack = null;

      this.target = null;
    }
  }
}
