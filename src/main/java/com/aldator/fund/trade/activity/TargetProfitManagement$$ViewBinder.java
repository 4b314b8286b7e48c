/*
 * Fills the eight view fields of TargetProfitManagement with views looked up by resource id, and
 * clears them again on unbind. bind passes the finder, activity and source to InnerUnbinder. Its
 * constructor does every lookup through findRequiredViewAsType, which checks each view's type, and
 * the quoted field name identifies the field when a lookup fails. unbind nulls the same fields and
 * then drops the held activity, so the binding can be undone only once.
 */
package com.aldator.fund.trade.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;
import com.aldator.fund.view.WaveView;

public class TargetProfitManagement$$ViewBinder<T extends TargetProfitManagement> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call makes a new InnerUnbinder that does all lookups in its constructor, so every field
    // is set by the time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TargetProfitManagement> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mBackTv = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
      target.mRightTv = finder.findRequiredViewAsType(source, R.id.title_item_right, "field 'mRightTv'", TextView.class);
      target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'mTitleTv'", TextView.class);
      target.mMessageTv = finder.findRequiredViewAsType(source, R.id.target_profit_tv_message, "field 'mMessageTv'", TextView.class);
      target.mProgressTv = finder.findRequiredViewAsType(source, R.id.target_profit_tv_progress, "field 'mProgressTv'", TextView.class);
      target.mNumberEt = finder.findRequiredViewAsType(source, R.id.target_profit_et_number, "field 'mNumberEt'", EditText.class);
      target.mWaveView = finder.findRequiredViewAsType(source, R.id.target_profit_waveview, "field 'mWaveView'", WaveView.class);
      target.mFullCiv = finder.findRequiredViewAsType(source, R.id.target_profit_full, "field 'mFullCiv'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so a second call reaches this check and throws
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackTv = null;
      target.mRightTv = null;
      target.mTitleTv = null;
      target.mMessageTv = null;
      target.mProgressTv = null;
      target.mNumberEt = null;
      target.mWaveView = null;
      target.mFullCiv = null;

      this.target = null;
    }
  }
}
