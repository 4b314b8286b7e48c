/*
 * Wires PrivacyWebActivity's views for ButterKnife. bind creates an InnerUnbinder, whose
 * constructor puts the title TextView and the WebView into the activity's fields and attaches
 * click handlers to the back and close views, both routed to onViewClicked. The unbinder keeps the
 * target and both clickable views so that unbind can null the fields and detach the listeners, and
 * it refuses a second call.
 */
package com.aldator.fund.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class PrivacyWebActivity$$ViewBinder<T extends PrivacyWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PrivacyWebActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the listener from the back view.
     */
    private View view2131298331;

    private View view2131296805;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails with an error naming the field or method when the id is missing
      // from the layout, instead of leaving a null.
      target.titleItemMessage = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'titleItemMessage'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
      view = finder.findRequiredView(source, R.id.title_item_back, "method 'onViewClicked'");
      view2131298331 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
      view2131296805 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleItemMessage = null;
      target.webView = null;

      view2131298331.setOnClickListener(null);
      view2131298331 = null;
      view2131296805.setOnClickListener(null);
      view2131296805 = null;

      this.target = null;
    }
  }
}
