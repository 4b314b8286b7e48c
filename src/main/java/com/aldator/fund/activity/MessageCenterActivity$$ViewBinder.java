/*
 * Binds the message center screen's views by ID. bind hands the finder, target and source to
 * InnerUnbinder, whose constructor looks up seven required views and stores them in the activity's
 * fields; unbind later clears those same fields.
 */
package com.aldator.fund.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbind; a null target means the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends MessageCenterActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup searches source for the ID and casts the view to the given class; the quoted
      // field name is used only in the error raised when the view is missing or of another type.
      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mRightTv = finder.findRequiredViewAsType(source, R.id.title_item_right, "field 'mRightTv'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.message_listview, "field 'mListView'", ListView.class);
      target.mEmptyItemLl = finder.findRequiredViewAsType(source, R.id.list_empty_iv_message, "field 'mEmptyItemLl'", LinearLayout.class);
      target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
      target.llNoticeItem = finder.findRequiredViewAsType(source, R.id.ll_notice_item, "field 'llNoticeItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mTitleTv = null;
      target.mRightTv = null;
      target.mListView = null;
      target.mEmptyItemLl = null;
      target.mSwipyRefreshLayout = null;
      target.llNoticeItem = null;

      this.target = null;
    }
  }
}
