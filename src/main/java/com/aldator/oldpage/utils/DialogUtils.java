/*
 * Static factories that build Android dialogs from fixed layouts and wire their buttons to the
 * small callback interfaces declared alongside them. Most factories follow the same path: return
 * null for a context whose runtime class the application object belongs to, inflate a layout into
 * a Dialog styled with DialogStyle, copy each non-empty caller string into its view, then attach
 * click handlers. Every click handler runs the caller's callback if one was given and is non-null,
 * dismisses the dialog, and then reports the click to the Sensors Data auto-track helper. Dialogs
 * come back unshown, so callers must null-check the result and call show() themselves.
 */
package com.aldator.oldpage.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.FundApplication;

/**
 * 各种dialog布局
 */

public class DialogUtils {
    /**
     * Builds the code-entry layout with only its back image button wired; it takes no callback, so
     * closing it tells the caller nothing.
     */
    public static Dialog oneButtonDialog(Context context) {
        // The check is true when the application object is an instance of the context's runtime
        // class, for example when the application itself is passed in. A Dialog needs a window
        // from an activity-type context, so such a context gets null instead of a dialog.
        if (context.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_layout_vcode);
        ImageButton ibt_vcode_back = (ImageButton) dialog.findViewById(R.id.vcode_ibt_back);
        GridPasswordView gpwv_vcode_code = (GridPasswordView) dialog.findViewById(R.id.vcode_gpv_code);
        // Tapping back only dismisses the dialog and records the click; nothing else is notified.
        ibt_vcode_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return dialog;
    }

    /**
     * Single-button fingerprint prompt. Note the argument order: button text comes before the
     * message, the reverse of OnSinglButtonDialog and OnSinglDialog.
     */
    public static Dialog onFingerPrintDialog(Context context, String btnLulu, String message, final OnSingleButtonClickListener onTwoButtonClickListener) {
        if (context.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog twoButtonDialog = new Dialog(context, R.style.DialogStyle);
        twoButtonDialog.setContentView(R.layout.layout_fingerprint);
        Button btnLulus = (Button) twoButtonDialog.findViewById(R.id.single_bt_cancel);
        TextView btnMessage = (TextView) twoButtonDialog.findViewById(R.id.single_bt_message);
        // Set again just before returning, so the dialog stays non-cancelable: the back key does
        // not close it, and only the button can.
        twoButtonDialog.setCancelable(false);
        // TextUtils.isEmpty is true for both null and "", so passing either keeps the label the
        // layout declares.
        if (!TextUtils.isEmpty(btnLulu)) {
            btnLulus.setText(btnLulu);
        }
        if (!TextUtils.isEmpty(message)) {
            btnMessage.setText(message);
        }
        btnLulus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), while the dialog is still on screen. If the
                // callback throws, neither dismiss() nor the tracking call is reached.
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        twoButtonDialog.setCancelable(false);
        return twoButtonDialog;
    }


    /**
     * Single-button notice built from the activity single-button layout, with the message filled
     * before the button label. The dialog is non-cancelable, so only the button closes it.
     */
    public static Dialog OnSinglButtonDialog(Context context, String message, String btnLulu, final OnSingleButtonClickListener onTwoButtonClickListener) {
        if (context.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog twoButtonDialog = new Dialog(context, R.style.DialogStyle);
        twoButtonDialog.setContentView(R.layout.dialog_layout_single_activity);
        TextView btnMessage = (TextView) twoButtonDialog.findViewById(R.id.single_tv_message);
        Button btnLulus = (Button) twoButtonDialog.findViewById(R.id.single_bt_cancel);
        twoButtonDialog.setCancelable(false);
        if (!TextUtils.isEmpty(message)) {
            btnMessage.setText(message);
        }
        if (!TextUtils.isEmpty(btnLulu)) {
            btnLulus.setText(btnLulu);
        }
        btnLulus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        twoButtonDialog.setCancelable(false);
        return twoButtonDialog;
    }

    /**
     * Callback for the single-button dialogs, invoked just before the dialog dismisses itself.
     */
    public interface OnSingleButtonClickListener {

        void onButtonClick();

    }


    /**
     * Message dialog with cancel and confirm buttons. Five-argument calls resolve to this
     * overload; the six-argument overload further down adds a title.
     */
    public static Dialog OnTwoButtonDialog(Context context, String message, String DEFAULT_CANCEL, String SURE, final OnCommonTwoButtonClickListener onTwoButtonClickListener) {
        if (context.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog twoButtonDialog = new Dialog(context, R.style.DialogStyle);
        twoButtonDialog.setContentView(R.layout.dialog_layout_two_activity);
        TextView btnMessage = (TextView) twoButtonDialog.findViewById(R.id.two_tv_message);
        Button btnCancels = (Button) twoButtonDialog.findViewById(R.id.two_bt_cancel);
        Button btnSures = (Button) twoButtonDialog.findViewById(R.id.two_bt_sure);
        // Only the last setCancelable call counts, and it passes true.
        twoButtonDialog.setCancelable(false);
        if (!TextUtils.isEmpty(message)) {
            btnMessage.setText(message);
        }
        // Null or empty text leaves the layout's own label, for example SURE = "" keeps the
        // default confirm text.
        if (DEFAULT_CANCEL != null && !TextUtils.isEmpty(DEFAULT_CANCEL)) {
            btnCancels.setText(DEFAULT_CANCEL);
        }
        if (SURE != null && !TextUtils.isEmpty(SURE)) {
            btnSures.setText(SURE);
        }
        // The cancel button maps to onLeftButtonClick and the confirm button to
        // onRightButtonClick.
        btnCancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onLeftButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onRightButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // This dialog ends up cancelable. A back-key cancel closes it without calling either
        // listener method, because no cancel listener is registered.
        twoButtonDialog.setCancelable(true);
        return twoButtonDialog;
    }

    /**
     * Two-button callback: onLeftButtonClick is bound to the cancel button and onRightButtonClick
     * to the confirm button in every factory that takes this interface.
     */
    public interface OnCommonTwoButtonClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    /**
     * Two-line dialog: the title is bold text in the message slot, and the message goes in the
     * subtitle slot beneath it.
     */
    public static Dialog OnTwoButtonTwoMsgDialog(Context context, String title, String message,
                                                 String DEFAULT_CANCEL, String SURE, final OnCommonTwoButtonClickListener onTwoButtonClickListener) {
        if (context.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog twoButtonDialog = new Dialog(context, R.style.DialogStyle);
        twoButtonDialog.setContentView(R.layout.dialog_layout_two_msg_activity);
        // The title is written into the view with id two_tv_message and the message into
        // two_tv_message_subtitle, so the ids do not match the parameter names here.
        TextView btnTitle = (TextView) twoButtonDialog.findViewById(R.id.two_tv_message);
        TextView btnMessage = (TextView) twoButtonDialog.findViewById(R.id.two_tv_message_subtitle);
        Button btnCancels = (Button) twoButtonDialog.findViewById(R.id.two_bt_cancel);
        Button btnSures = (Button) twoButtonDialog.findViewById(R.id.two_bt_sure);
        twoButtonDialog.setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            btnTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            btnMessage.setText(message);
        }
        if (!TextUtils.isEmpty(DEFAULT_CANCEL)) {
            btnCancels.setText(DEFAULT_CANCEL);
        }
        if (!TextUtils.isEmpty(SURE)) {
            btnSures.setText(SURE);
        }
        btnCancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onLeftButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onRightButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        twoButtonDialog.setCancelable(true);
        return twoButtonDialog;
    }

    /**
     * Three-text dialog that requires an Activity rather than any Context. It ends non-cancelable,
     * so the user must pick one of its two buttons.
     */
    public static Dialog OnTwoButtonSmilePlanDialog(Activity activity, String title, String message, String tip,
                                                    String DEFAULT_CANCEL, String SURE, final OnCommonTwoButtonClickListener onTwoButtonClickListener) {
        // The same application-object guard as the other factories, applied to the activity's
        // runtime class.
        if (activity.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog twoButtonDialog = new Dialog(activity, R.style.DialogStyle);
        twoButtonDialog.setContentView(R.layout.dialog_layout_smile_plan);
        // The message goes in two_tv_message, the title in two_tv_title, and the tip in the
        // subtitle view.
        TextView btnMessage = (TextView) twoButtonDialog.findViewById(R.id.two_tv_message);
        TextView btnTitle = (TextView) twoButtonDialog.findViewById(R.id.two_tv_title);
        TextView btnTip = (TextView) twoButtonDialog.findViewById(R.id.two_tv_message_subtitle);
        Button btnCancels = (Button) twoButtonDialog.findViewById(R.id.two_bt_cancel);
        Button btnSures = (Button) twoButtonDialog.findViewById(R.id.two_bt_sure);
        if (!TextUtils.isEmpty(title)) {
            btnTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            btnMessage.setText(message);
        }
        if (!TextUtils.isEmpty(tip)) {
            btnTip.setText(tip);
        }
        if (!TextUtils.isEmpty(DEFAULT_CANCEL)) {
            btnCancels.setText(DEFAULT_CANCEL);
        }
        if (!TextUtils.isEmpty(SURE)) {
            btnSures.setText(SURE);
        }
        btnCancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onLeftButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onRightButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // This factory never sets cancelable earlier, and this single call makes it
        // non-cancelable, so only the two buttons close the dialog.
        twoButtonDialog.setCancelable(false);
        return twoButtonDialog;
    }

    /**
     * Reuses the plain two-button layout with a larger message text. Only the message and the two
     * button labels reach the layout.
     */
    public static Dialog OnTradeTwoButtonTwoMsgDialog(Context context, String message, String subMessage, String DEFAULT_CANCEL, String SURE,
                                                 final OnCommonTwoButtonClickListener onTwoButtonClickListener) {
        if (context.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog twoButtonDialog = new Dialog(context, R.style.DialogStyle);
        twoButtonDialog.setContentView(R.layout.dialog_layout_two_activity);
        TextView btnMessage = (TextView) twoButtonDialog.findViewById(R.id.two_tv_message);
        Button btnCancels = (Button) twoButtonDialog.findViewById(R.id.two_bt_cancel);
        Button btnSures = (Button) twoButtonDialog.findViewById(R.id.two_bt_sure);
        twoButtonDialog.setCancelable(false);
        // setTextSize(float) takes scaled pixels, so the message is shown at 16sp whatever size
        // the layout declares.
        btnMessage.setTextSize(16);
        if (!TextUtils.isEmpty(message)) {
            btnMessage.setText(message);
        }
        if (!TextUtils.isEmpty(DEFAULT_CANCEL)) {
            btnCancels.setText(DEFAULT_CANCEL);
        }
        if (!TextUtils.isEmpty(SURE)) {
            btnSures.setText(SURE);
        }
        btnCancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onLeftButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onRightButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The final setting wins, so back-key cancellation is allowed and notifies neither
        // callback.
        twoButtonDialog.setCancelable(true);
        return twoButtonDialog;
    }

    /**
     * Two-button dialog with a separate risk text view under the message; it ends cancelable.
     */
    public static Dialog OnTwoButtonRiskDialog(Context context, String message,String risk, String DEFAULT_CANCEL, String SURE,
                                               final OnCommonTwoButtonClickListener onTwoButtonClickListener) {
        if (context.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog twoButtonDialog = new Dialog(context, R.style.DialogStyle);
        twoButtonDialog.setContentView(R.layout.dialog_layout_two_risk);
        TextView btnMessage = (TextView) twoButtonDialog.findViewById(R.id.two_tv_message);
        // The risk text is filled only when non-empty, otherwise the layout's own text stays.
        TextView riskMessage = (TextView) twoButtonDialog.findViewById(R.id.two_tv_risk);
        Button btnCancels = (Button) twoButtonDialog.findViewById(R.id.two_bt_cancel);
        Button btnSures = (Button) twoButtonDialog.findViewById(R.id.two_bt_sure);
        twoButtonDialog.setCancelable(false);
        if (!TextUtils.isEmpty(message)) {
            btnMessage.setText(message);
        }
        if (!TextUtils.isEmpty(risk)) {
            riskMessage.setText(risk);
        }
        if (!TextUtils.isEmpty(DEFAULT_CANCEL)) {
            btnCancels.setText(DEFAULT_CANCEL);
        }
        if (!TextUtils.isEmpty(SURE)) {
            btnSures.setText(SURE);
        }
        btnCancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onLeftButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onRightButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        twoButtonDialog.setCancelable(true);
        return twoButtonDialog;
    }

    /**
     * Verification-code dialog whose confirm button passes the entered code to the caller. Like
     * oneButtonDialog, it uses the code-entry layout.
     */
    public static Dialog VcodeDialog(Context context, final OnCommonVcodeClickListener onTwoButtonClickListener) {
        if (context.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog twoButtonDialog = new Dialog(context, R.style.DialogStyle);
        twoButtonDialog.setContentView(R.layout.dialog_layout_vcode);
        Button btnCancels = (Button) twoButtonDialog.findViewById(R.id.two_bt_cancel);
        Button btnSures = (Button) twoButtonDialog.findViewById(R.id.two_bt_sure);
        // Declared final so that the confirm handler can read its current contents when the button
        // is clicked.
        final GridPasswordView vcode_gpv_code = (GridPasswordView) twoButtonDialog.findViewById(R.id.vcode_gpv_code);
        twoButtonDialog.setCancelable(false);
        btnCancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onLeftButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read only when a listener exists, and it is read at click time, so
                // the listener receives whatever is in the grid at that moment. Its length is not
                // checked here.
                if (onTwoButtonClickListener != null) {
                    String autoCode = vcode_gpv_code.getPassWord();
                    onTwoButtonClickListener.onRightButtonClick(autoCode);
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The dialog ends cancelable. Cancelling delivers no code and calls neither callback.
        twoButtonDialog.setCancelable(true);
        return twoButtonDialog;
    }

    /**
     * Code-entry callback: onLeftButtonClick for cancel, and onRightButtonClick with the text
     * taken from the password grid for confirm.
     */
    public interface OnCommonVcodeClickListener {
        void onLeftButtonClick();

        void onRightButtonClick(String autoCode);
    }

    /**
     * Single-button notice using the non-activity single layout. It stays non-cancelable until its
     * button is tapped.
     */
    public static Dialog OnSinglDialog(Context context, String message, String btnLulu, final OnSingleButtonClickListener onTwoButtonClickListener) {
        if (context.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog twoButtonDialog = new Dialog(context, R.style.DialogStyle);
        twoButtonDialog.setContentView(R.layout.dialog_layout_single);
        TextView btnMessage = (TextView) twoButtonDialog.findViewById(R.id.single_tv_message);
        // The button is looked up as a TextView, so the layout may use any TextView subclass
        // (Button is one) for it.
        TextView btnLulus = (TextView) twoButtonDialog.findViewById(R.id.single_bt_cancel);
        twoButtonDialog.setCancelable(false);
        if (!TextUtils.isEmpty(message)) {
            btnMessage.setText(message);
        }
        if (!TextUtils.isEmpty(btnLulu)) {
            btnLulus.setText(btnLulu);
        }
        btnLulus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        twoButtonDialog.setCancelable(false);
        return twoButtonDialog;
    }


    /**
     * Single-button notice with a title line above the message. Each of the three texts is applied
     * only when it is non-empty.
     */
    public static Dialog OnSinglDialogTitle(Context context, String title, String message, String btnLulu, final OnSingleButtonClickListener onTwoButtonClickListener) {
        if (context.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog twoButtonDialog = new Dialog(context, R.style.DialogStyle);
        twoButtonDialog.setContentView(R.layout.dialog_layout_single_title);
        TextView btnTitle = (TextView) twoButtonDialog.findViewById(R.id.single_tv_title);
        TextView btnMessage = (TextView) twoButtonDialog.findViewById(R.id.single_tv_message);
        TextView btnLulus = (TextView) twoButtonDialog.findViewById(R.id.single_bt_cancel);
        twoButtonDialog.setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            btnTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            btnMessage.setText(message);
        }
        if (!TextUtils.isEmpty(btnLulu)) {
            btnLulus.setText(btnLulu);
        }
        btnLulus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        twoButtonDialog.setCancelable(false);
        return twoButtonDialog;
    }

    /**
     * Six-argument overload with an optional title. Each button is made visible only when its
     * label is non-empty, which lets one layout show zero, one or two buttons.
     */
    public static Dialog OnTwoButtonDialog(Context context, String title, String message,
                                           String DEFAULT_CANCEL, String SURE, final OnCommonTwoButtonClickListener onTwoButtonClickListener) {
        if (context.getClass().isInstance(FundApplication.getInstance())) {
            return null;
        }
        final Dialog twoButtonDialog = new Dialog(context, R.style.DialogStyle);
        twoButtonDialog.setContentView(R.layout.dialog_layout_two_title);
        TextView btnTitle = (TextView) twoButtonDialog.findViewById(R.id.two_tv_title);
        TextView btnMessage = (TextView) twoButtonDialog.findViewById(R.id.two_tv_message);
        Button btnCancels = (Button) twoButtonDialog.findViewById(R.id.two_bt_cancel);
        Button btnSures = (Button) twoButtonDialog.findViewById(R.id.two_bt_sure);
        twoButtonDialog.setCancelable(false);

        // Visibility changes only when a title is given; otherwise the title view keeps whatever
        // visibility the layout declares.
        if (!TextUtils.isEmpty(title)) {
            btnTitle.setVisibility(View.VISIBLE);
            btnTitle.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            btnMessage.setText(message);
        }

        // Example: DEFAULT_CANCEL = null and SURE = "OK" shows only the confirm button labelled
        // OK, and the cancel button keeps its layout visibility.
        if (DEFAULT_CANCEL != null && !TextUtils.isEmpty(DEFAULT_CANCEL)) {
            btnCancels.setVisibility(View.VISIBLE);
            btnCancels.setText(DEFAULT_CANCEL);
        }

        // A non-empty SURE label always makes the confirm button visible, whether or not a cancel
        // label was given.
        if (SURE != null && !TextUtils.isEmpty(SURE)) {
            btnSures.setVisibility(View.VISIBLE);
            btnSures.setText(SURE);
        }

        // Without any button text, show a default confirm button
        if (TextUtils.isEmpty(DEFAULT_CANCEL) && TextUtils.isEmpty(SURE)) {
            btnSures.setVisibility(View.VISIBLE);
            btnSures.setText("确认");
        }

        // Handlers are attached even to buttons that stay hidden; they only fire if the layout
        // shows those buttons.
        btnCancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onLeftButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTwoButtonClickListener != null) {
                    onTwoButtonClickListener.onRightButtonClick();
                }
                twoButtonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The dialog ends cancelable. A back-key cancel closes it without any callback, so callers
        // that need an answer cannot rely on one of the two methods always being called.
        twoButtonDialog.setCancelable(true);
        return twoButtonDialog;

    }
}
