/*
 * Builds and shows a share popup at the bottom of the window with QQ, WeChat and Moments buttons,
 * in either a title-based layout or one with an image preview, and passes each button tap to an
 * OnCallBackListenr. Both sharePopup overloads store the window in the static pw field, which
 * every click handler reads when it dismisses the popup, so only one popup is tracked at a time.
 * While a popup is showing, the activity window is dimmed to alpha 0.6, and the dismiss listener
 * sets it back to 1.
 */
package com.aldator.fund.utils;

import com.aldator.oldpage.utils.AndroidUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fund.R;

public class ShareUtils {

    /**
     * Shared by both overloads and all click handlers. It is reassigned on each call, so any
     * handler dismisses whichever popup was stored most recently.
     */
    private static PopupWindow pw;

    /**
     * Text-share variant: share_title only feeds the buttons' content descriptions, and the popup
     * height comes from AndroidUtils.dip2px applied to 150 rather than filling the screen.
     */
    public static void sharePopup(final Activity context, View anchor, int width, String share_title, final OnCallBackListenr listener) {
        @SuppressLint("InflateParams") View contentView = View.inflate(context, R.layout.pop_layout_share, null);
        ImageButton share_ibt_qq = (ImageButton) contentView.findViewById(R.id.share_ibt_QQ);
        ImageButton share_ibt_weixin = (ImageButton) contentView.findViewById(R.id.share_ibt_weixin);
        ImageButton share_ibt_weixin_circle = (ImageButton) contentView.findViewById(R.id.share_ibt_weixin_circle);

        View share_tv_cancel = contentView.findViewById(R.id.share_tv_cancel);
        share_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the tap to the GrowingIO agent before closing the popup; the share
                // handlers below do the same.
                VdsAgent.onClick(this, view);
                pw.dismiss();
            }
        });

        // For a title of "Fund" the QQ button's description becomes "Fund_QQ分享"; a null title is
        // concatenated as "null".
        share_ibt_qq.setContentDescription(share_title+"_QQ分享");
        share_ibt_weixin.setContentDescription(share_title+"_微信");
        share_ibt_weixin_circle.setContentDescription(share_title+"_朋友圈");
        share_ibt_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener, the tap is reported but nothing else happens and the popup
                // stays open, because dismiss is inside the check.
                if (listener != null) {
                    listener.qqClick();
                    pw.dismiss();
                }
            }
        });

        share_ibt_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.weChatClick();
                    pw.dismiss();
                }
            }
        });

        share_ibt_weixin_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.momentsClick();
                    pw.dismiss();
                }
            }
        });

        // Closing a previous popup runs its dismiss listener, which restores alpha to 1, before
        // the new popup dims the window again; dimming first would let that restore undo the dim.
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
        pw = new PopupWindow(contentView, width, AndroidUtils.dip2px(context,150.0F));
        pw.setAnimationStyle(R.style.head_popwin_anim_style);//设置动画
        // Giving the focusable, outside-touchable popup a background, even an empty
        // BitmapDrawable, lets outside touches and the back key close it.
        pw.setBackgroundDrawable(new BitmapDrawable());

        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        // Showing against the root view with Gravity.BOTTOM and zero offsets places the popup at
        // the bottom of the window, wherever anchor itself sits.
        View rootview = anchor.getRootView();
        VdsAgent.showAtLocation(pw, rootview, Gravity.BOTTOM, 0, 0);

        // 设置背景颜色变暗
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Dims the whole activity window, not just a backdrop; only the dismiss listener below
        // brings it back.
        lp.alpha = 0.6f;
        context.getWindow().setAttributes(lp);

        // Every dismissal, whether from a button, an outside touch or the next sharePopup call,
        // resets alpha to 1.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Image-share variant: uses a layout with a preview ImageView, fixed content descriptions and
     * a popup whose height is MATCH_PARENT.
     */
    public static void sharePopup(final Activity context, View anchor, int width, Bitmap bitmap, final OnCallBackListenr listener) {
        @SuppressLint("InflateParams") View contentView = View.inflate(context, R.layout.pop_layout_share_image, null);
        ImageButton share_ibt_qq = (ImageButton) contentView.findViewById(R.id.share_ibt_QQ);
        ImageButton share_ibt_weixin = (ImageButton) contentView.findViewById(R.id.share_ibt_weixin);
        ImageButton share_ibt_weixin_circle = (ImageButton) contentView.findViewById(R.id.share_ibt_weixin_circle);

        View share_tv_cancel = contentView.findViewById(R.id.share_tv_cancel);
        ImageView share_iv_img = (ImageView) contentView.findViewById(R.id.share_iv_img);
        share_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                pw.dismiss();
            }
        });

        share_ibt_qq.setContentDescription("share_QQ");
        share_ibt_weixin.setContentDescription("share_weixin");
        share_ibt_weixin_circle.setContentDescription("share_weixin_circle");

        // A null bitmap leaves the ImageView as the layout defines it.
        if (bitmap != null) {
            share_iv_img.setImageBitmap(bitmap);
        }

        share_ibt_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.qqClick();
                    pw.dismiss();
                }
            }
        });

        share_ibt_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.weChatClick();
                    pw.dismiss();
                }
            }
        });

        share_ibt_weixin_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.momentsClick();
                    pw.dismiss();
                }
            }
        });
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
        pw = new PopupWindow(contentView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setAnimationStyle(R.style.head_popwin_anim_style);//设置动画
        pw.setBackgroundDrawable(new BitmapDrawable());

        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        View rootview = anchor.getRootView();

        VdsAgent.showAtLocation(pw, rootview, Gravity.BOTTOM, 0, 0);

        // 设置背景颜色变暗
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.6f;
        context.getWindow().setAttributes(lp);

        // Only this overload calls isClickable, always with true, after the popup is shown and the
        // window dimmed.
        if (listener != null) {
            listener.isClickable(true);
        }

        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Callbacks for the share buttons; each share callback runs before the popup is dismissed.
     */
    public interface OnCallBackListenr
    {
        void qqClick();
        void weChatClick();
        void momentsClick();
        void isClickable(boolean isClickable);
    }
}
