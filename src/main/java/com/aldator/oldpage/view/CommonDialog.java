/*
 * Shows a borderless modal dialog with a title and confirm and cancel views, and passes the user's
 * choice to an optional listener. The title is kept from construction and applied in onCreate,
 * once the layout exists. A click on confirm or cancel calls the matching listener method, then
 * onFinish, then dismisses the dialog.
 */
package com.aldator.oldpage.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private String          mTitle;
    private TextView        mTitleTv;
    private View            mConfirmView;
    private View            mCancelView;
    private DialogEventListener mDialogEventListener;

    /**
     * Only stores the title, because the title view does not exist until onCreate inflates the
     * layout.
     */
    public CommonDialog(Context context, String title) {
        super(context);
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView, or the framework throws.
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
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

        // Touches outside the dialog do not close it. The back key can still cancel it by Dialog
        // default, and that path calls none of the listener methods.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_confirm) {
            if (mDialogEventListener != null) {
                mDialogEventListener.onConfirm();
                mDialogEventListener.onFinish();
            }
            // The dialog is dismissed even when no listener was set.
            dismiss();
        } else if (id == R.id.view_cancel) {
            if (mDialogEventListener != null) {
                mDialogEventListener.onCancel();
                mDialogEventListener.onFinish();
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface DialogEventListener {
        void onConfirm();

        void onCancel();

        void onFinish();
    }

    /**
     * No-op implementation, so callers can override only the callbacks they need.
     */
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

    public void setDialogEventListener(DialogEventListener Listener) {
        mDialogEventListener = Listener;
    }

}
