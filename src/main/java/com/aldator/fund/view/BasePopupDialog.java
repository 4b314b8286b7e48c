/*
 * Abstract full-screen dialog that hosts a view supplied by a subclass inside a wrapper and slides
 * that wrapper vertically. onCreate inflates the base layout and asks getPopupView for content,
 * adding the result to mWrapperFl. It then stretches the window to match its parent and routes
 * taps on the outside view to onClickOutside. show slides the wrapper up from its own height;
 * dismissWithAnim slides it back down and only then dismisses.
 */
package com.aldator.fund.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;

public abstract class BasePopupDialog extends Dialog {
  protected FrameLayout mWrapperFl;
  protected LayoutInflater mLayoutInflater;
  protected View mOutsideView;

  public BasePopupDialog(Context context) {
    super(context);
  }

  public BasePopupDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  protected BasePopupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The inflater has to be ready before getPopupView receives it further down.
    mLayoutInflater = LayoutInflater.from(getContext());
    // Window features must be requested before setContentView, otherwise the platform throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_base_popup);
    mWrapperFl = $(R.id.content_wrapper);
    mOutsideView = $(R.id.view_outside);
    // The wrapper is passed as the parent so layout params resolve, but the view is added here; a
    // view already attached by getPopupView would make addView throw.
    mWrapperFl.addView(getPopupView(mLayoutInflater, mWrapperFl));
    // Stretching the window to match its parent lets the outside view cover the screen around the
    // popup.
    initFullScreen();

    mOutsideView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        onClickOutside();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  protected void initFullScreen() {
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(params);
  }

  @Override
  public void show() {
    // super.show() runs onCreate on the first call, so mWrapperFl exists from this point on.
    super.show();
    // Posting waits for layout; without it getHeight would still be 0 and the slide would start
    // from its end position.
    mWrapperFl.post(new Runnable() {
      @Override
      public void run() {
        ObjectAnimator
            .ofFloat(mWrapperFl, View.TRANSLATION_Y, mWrapperFl.getHeight(), 0)
            .setDuration(300)
            .start();
      }
    });
  }

  /**
   * This only works after the dialog has been created, because mWrapperFl is null before then.
   * Plain dismiss() closes the dialog without this animation.
   */
  public void dismissWithAnim() {
    Animator animator = ObjectAnimator
        .ofFloat(mWrapperFl, View.TRANSLATION_Y, 0, mWrapperFl.getHeight())
        .setDuration(300);
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // This calls Dialog.dismiss directly, so any dismiss override in a subclass is bypassed.
        BasePopupDialog.super.dismiss();
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

      @Override
      public void onAnimationStart(Animator animation) {
      }
    });
    animator.start();
  }

  protected abstract View getPopupView(LayoutInflater inflater, ViewGroup parent);

  protected abstract void onClickOutside();

  /**
   * The cast is unchecked; a wrong target type fails with ClassCastException where the caller
   * assigns the result.
   */
  @SuppressWarnings("unchecked")
  public <T extends View> T $(@IdRes int idRes) {
    return (T) findViewById(idRes);
  }

}
