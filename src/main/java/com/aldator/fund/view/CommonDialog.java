/*
 * Two-button confirm/cancel dialog with a title that reports the choice to an optional
 * DialogEventListener and then dismisses itself. onCreate binds the views, shows the title passed
 * to the constructor, and turns off cancelling on an outside touch. onClick calls onConfirm or
 * onCancel, then onFinish, then dismiss. SimpleDialogEventListener has empty bodies, so callers
 * override only the callbacks they need.
 */
package com.aldator.fund.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
  private View mConfirmView, mCancelView;
  private String mTitle;
  private TextView mTitleTv;
  private DialogEventListener mDialogEventListener;

  public CommonDialog(Context context, String title) {
    super(context);
    mTitle = title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The feature request must come before setContentView or the platform throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_common);
    mConfirmView = findViewById(R.id.view_confirm);
    mCancelView = findViewById(R.id.view_cancel);
    mTitleTv = (TextView) findViewById(R.id.tv_title);
    mConfirmView.setOnClickListener(this);
    mCancelView.setOnClickListener(this);
    mTitleTv.setText(mTitle);
    // Only outside touches are blocked: the back key can still cancel, and that path calls none of
    // the listener methods.
    setCanceledOnTouchOutside(false);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.view_confirm:
        if (mDialogEventListener != null) {
          mDialogEventListener.onConfirm();
          // onFinish runs after either choice and before the dialog is dismissed.
          mDialogEventListener.onFinish();
        }
        dismiss();
        break;

      case R.id.view_cancel:
        if (mDialogEventListener != null) {
          mDialogEventListener.onCancel();
          mDialogEventListener.onFinish();
        }
        dismiss();
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * The listener may be set at any time before a click. With null, the buttons still dismiss the
   * dialog but report nothing.
   */
  public void setDialogEventListener(DialogEventListener dialogEventListener) {
    mDialogEventListener = dialogEventListener;
  }

  public static class SimpleDialogEventListener implements DialogEventListener {
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }
  }

  public interface DialogEventListener {
    void onConfirm();

    void onCancel();

    void onFinish();
  }
}
