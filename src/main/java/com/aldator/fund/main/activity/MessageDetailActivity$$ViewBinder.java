/*
 * Butter Knife view binder for MessageDetailActivity. bind returns an InnerUnbinder whose
 * constructor fills the activity's four TextView fields from the source layout. The constructor
 * also routes clicks on the back view to onViewClicked. unbind reverses all of this and drops the
 * target, so a second call throws.
 */
package com.aldator.fund.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class MessageDetailActivity$$ViewBinder<T extends com.aldator.fund.main.activity.MessageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.main.activity.MessageDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View titleItemBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The findRequired calls fail at bind time when an id is missing or has the wrong view type;
      // the quoted text names the field in that error.
      target.titleItemMessage = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'titleItemMessage'", TextView.class);
      target.messageTvTitle = finder.findRequiredViewAsType(source, R.id.message_tv_title, "field 'messageTvTitle'", TextView.class);
      target.messageTvTime = finder.findRequiredViewAsType(source, R.id.message_tv_time, "field 'messageTvTime'", TextView.class);
      target.messageTvBody = finder.findRequiredViewAsType(source, R.id.message_tv_body, "field 'messageTvBody'", TextView.class);
      view = finder.findRequiredView(source, R.id.title_item_back, "method 'onViewClicked'");
      titleItemBackView = view;
      // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
      // finishes the activity only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleItemMessage = null;
      target.messageTvTitle = null;
      target.messageTvTime = null;
      target.messageTvBody = null;

      titleItemBackView.setOnClickListener(null);
      titleItemBackView = null;

      this.target = null;
    }
  }
}
