/*
 * Assigns the redeem screen's title back view, title text view and list view from the given
 * source, and clears them again on unbind. bind returns an InnerUnbinder whose constructor does
 * every lookup, so the three fields are set as soon as bind returns.
 */
package com.aldator.fund.trade.product;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

public class ProductRedeemActivity$$ViewBinder<T extends com.aldator.fund.trade.product.ProductRedeemActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.aldator.fund.trade.product.ProductRedeemActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: ButterKnife throws if the id is missing or the view is not of the
      // given class, and the quoted field text names the field in that error.
      target.mTitleBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mTitleBackTv'", TextView.class);
      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleMessageTv'", TextView.class);
      target.mSubFundsRv = finder.findRequiredViewAsType(source, R.id.plan_redeem_recyclerview, "field 'mSubFundsRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works once, because it clears the held target last, so a second call finds null and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBackTv = null;
      target.mTitleMessageTv = null;
      target.mSubFundsRv = null;

      this.target = null;
    }
  }
}
