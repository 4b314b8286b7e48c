/*
 * Asks the server for a notification tied to a place key and, if one comes back, shows it as a
 * dialog over the given activity. It then reports the user's open or close choice to analytics and
 * to the server. checkWindow sends the request, and its success callback calls dialog() to build a
 * text dialog with two buttons or an image dialog with a close button. Each click handler
 * dismisses the dialog and calls upload(). The single static Dialog field ties these together: it
 * blocks a new request while a dialog is showing, and the handlers close whatever it holds when
 * clicked.
 */
package com.aldator.fund.utils;

import com.aldator.oldpage.utils.AndroidUtils;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.licaigc.view.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetNotificationBean;
import com.aldator.fund.domain.network.NotificationBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;

public class CheckWindowUtils{
    /**
     * Holds the most recently built dialog, even after it closes. The click listeners read this
     * field when clicked rather than capturing a local, so they act on whatever dialog it holds at
     * that moment.
     */
    private static Dialog dialog;

    public static void checkWindow(final Activity context, final String placeKey) {
        // Only a dialog that is currently showing blocks a new request. Two calls made before the
        // first response both go through, but a response arriving while a dialog shows is dropped.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        CommService.notifyWindow(placeKey, new DefaultHttpResponseHandler<GetNotificationBean>() {
            @Override
            public void onSuccess(int i, GetNotificationBean bean) {
                // A dialog is built only when the response reports success and carries data, the
                // activity is not finishing and no dialog is showing; failures do nothing.
                if (bean.success) {
                    if (bean.data != null && !context.isFinishing() && (dialog == null || !dialog.isShowing())) {
                        dialog(context, bean.data);
                    }
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Builds the dialog from the bean's type: "WINDOW" uses the text layout and "MEDIA" the image
     * layout. Any other type, null included, returns before show(). The field then holds a dialog
     * that is not showing, so later checkWindow calls are not blocked.
     */
    private static void dialog(final Activity context, final NotificationBean mNotificationBean) {
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mNotificationBean.type != null && mNotificationBean.type.equals("WINDOW")) {
            dialog.setContentView(R.layout.dialog_layout_two_activity);
            TextView title = (TextView) ViewUtils.findViewById(dialog, R.id.two_tv_message);
            // The view found as two_bt_sure (stored in cancel) shows the server's button text and
            // opens the link. The one found as two_bt_cancel (stored in action) gets a fixed label
            // and only closes the dialog.
            Button action = (Button) ViewUtils.findViewById(dialog, R.id.two_bt_cancel);
            Button cancel = (Button) ViewUtils.findViewById(dialog, R.id.two_bt_sure);
            // Null texts from the server are replaced with empty strings before setText.
            title.setText(mNotificationBean.messages != null ? mNotificationBean.messages : "");
            cancel.setText(mNotificationBean.button != null ? mNotificationBean.button : "");
            action.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The dialog is dismissed before navigating, and "OPEN" is reported whether or
                    // not a url is present.
                    dialog.dismiss();
                    if (mNotificationBean.url != null) {
                        DispatchUtils.open(context, mNotificationBean.url, false, false);
                    }
                    upload("OPEN", mNotificationBean.msg_id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // cancel() also runs any cancel listener; none is set here, so it behaves like
                    // dismiss().
                    dialog.cancel();
                    upload("CLOSE", mNotificationBean.msg_id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if("MEDIA".equals(mNotificationBean.type)){
            dialog.setContentView(R.layout.dialog_media_layout);
            final ImageView contentIv = (ImageView) ViewUtils.findViewById(dialog, R.id.dialog_media_iv_content);
            // Width is 250 dp and height keeps a 412:568 ratio, with the multiply done before the
            // divide. If dip2px gives 750 px, the height is 750 * 568 / 412 = 1033 px after
            // integer division.
            contentIv.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtils.dip2px(context, 250), AndroidUtils.dip2px(context, 250) * 568 / 412));
            ImageButton closeBt = (ImageButton) ViewUtils.findViewById(dialog, R.id.dialog_media_ibt_close);
            // The image loads asynchronously and the dialog is shown without waiting. The
            // placeholder appears at start and on failure; a cancelled load leaves the current
            // image in place.
            ImageLoader.getInstance().loadImage(mNotificationBean.img, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    contentIv.setImageResource(R.drawable.icon_window_default);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    contentIv.setImageResource(R.drawable.icon_window_default);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    contentIv.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                }
            });

            // Tapping the image is the open action and mirrors the text dialog's link button.
            contentIv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mNotificationBean.url != null) {
                        DispatchUtils.open(context, mNotificationBean.url, false, false);
                    }
                    upload("OPEN", mNotificationBean.msg_id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            closeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.cancel();
                    upload("CLOSE", mNotificationBean.msg_id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            return;
        }
        // The back key and outside taps cannot close the dialog; only the handlers above do.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Does nothing when msg_id is null. "OPEN" maps to the click event and any other status to the
     * close event. The analytics event is sent first, then the server report, and the server's
     * reply is ignored.
     */
    private static void upload(String status, String msg_id) {
        if(msg_id != null){
            String action = status.equals("OPEN")?"e_dialog_click":"e_dialog_close";
            GrowingIOWrapper.track(action, "v_advertise_id", msg_id);
            CommService.closeWindow(status, msg_id, new DefaultHttpResponseHandler<ReceiveHeader>() {
                @Override
                public void onFailure(int i, ErrorInfo errorInfo) {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(int i, ReceiveHeader receiveHeader) {
                }
            });
        }

    }
}
