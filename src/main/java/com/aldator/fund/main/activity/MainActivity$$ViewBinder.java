/*
 * Fills MainActivity's view fields from its layout and later clears them, following ButterKnife's
 * ViewBinder and Unbinder contract. bind creates an InnerUnbinder whose constructor does every
 * lookup at once through the supplied Finder. The returned Unbinder's unbind sets the same fields
 * back to null. The fields written in the constructor and the fields cleared in unbind must stay
 * the same set; a field added to only one list would either never be filled or stay bound after
 * unbind. unbind may run once per bind.
 */
package com.aldator.fund.main.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldator.fund.R;

/**
 * Writing the fields directly works because this binder sits in the same package as MainActivity,
 * whose bound fields are package-private.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the work happens in the InnerUnbinder constructor, so binding and getting the handle
    // that undoes it are a single step.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup resolves the id within source and casts the view to the given class.
     * ButterKnife's finder throws when the view is absent or of another type, and the quoted field
     * name appears in that message. A missing id therefore fails here, not later as a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitleMessageTv = finder.findRequiredViewAsType(source, R.id.main_title_tv_message, "field 'mTitleMessageTv'", TextView.class);
      target.mFooterMineIv = finder.findRequiredViewAsType(source, R.id.home_button_iv_user, "field 'mFooterMineIv'", ImageView.class);
      target.mFooterMineDotIv = finder.findRequiredViewAsType(source, R.id.home_button_iv_dot, "field 'mFooterMineDotIv'", ImageView.class);
      target.mFooterMineLl = finder.findRequiredViewAsType(source, R.id.home_button_ll_user, "field 'mFooterMineLl'", LinearLayout.class);
      target.mFooterMineTv = finder.findRequiredViewAsType(source, R.id.home_button_tv_user, "field 'mFooterMineTv'", TextView.class);
      target.mTitleBgRl = finder.findRequiredViewAsType(source, R.id.title_rl_bg, "field 'mTitleBgRl'", RelativeLayout.class);
      target.mTitleRightIbt = finder.findRequiredViewAsType(source, R.id.main_title_ibt_right, "field 'mTitleRightIbt'", ImageButton.class);
      target.main_title_ibt_feed = finder.findRequiredViewAsType(source, R.id.main_title_ibt_feed, "field 'main_title_ibt_feed'", ImageButton.class);
      target.mTitlePersonalLl = finder.findRequiredViewAsType(source, R.id.main_title_ll_personal, "field 'mTitlePersonalLl'", LinearLayout.class);
      target.mFooterAIPIv = finder.findRequiredViewAsType(source, R.id.home_button_iv_aip, "field 'mFooterAIPIv'", ImageView.class);
      target.mFooterAIPLl = finder.findRequiredViewAsType(source, R.id.home_button_ll_aip, "field 'mFooterAIPLl'", LinearLayout.class);
      target.mFooterAIPTv = finder.findRequiredViewAsType(source, R.id.home_button_tv_aip, "field 'mFooterAIPTv'", TextView.class);
      target.mFooterFOFIv = finder.findRequiredViewAsType(source, R.id.home_button_iv_fof, "field 'mFooterFOFIv'", ImageView.class);
      target.mFooterFOFLl = finder.findRequiredViewAsType(source, R.id.home_button_ll_fof, "field 'mFooterFOFLl'", LinearLayout.class);
      target.mFooterFOFTv = finder.findRequiredViewAsType(source, R.id.home_button_tv_fof, "field 'mFooterFOFTv'", TextView.class);
      target.mFooterFishIv = finder.findRequiredViewAsType(source, R.id.home_button_iv_fish, "field 'mFooterFishIv'", ImageView.class);
      target.mFooterFishLl = finder.findRequiredViewAsType(source, R.id.home_button_ll_fish, "field 'mFooterFishLl'", LinearLayout.class);
      target.mFooterFishTv = finder.findRequiredViewAsType(source, R.id.home_button_tv_fish, "field 'mFooterFishTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so callers must keep to one unbind
      // per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleMessageTv = null;
      target.mFooterMineIv = null;
      target.mFooterMineDotIv = null;
      target.mFooterMineLl = null;
      target.mFooterMineTv = null;
      target.mTitleBgRl = null;
      target.mTitleRightIbt = null;
      target.main_title_ibt_feed = null;
      target.mTitlePersonalLl = null;
      target.mFooterAIPIv = null;
      target.mFooterAIPLl = null;
      target.mFooterAIPTv = null;
      target.mFooterFOFIv = null;
      target.mFooterFOFLl = null;
      target.mFooterFOFTv = null;
      target.mFooterFishIv = null;
      target.mFooterFishLl = null;
      target.mFooterFishTv = null;

      // Dropping the reference releases the activity and arms the check above.
      this.target = null;
    }
  }
}
