/*
 * Shows a share sheet as a PopupWindow at the bottom of the activity's window, with QQ, WeChat and
 * Moments buttons and a cancel view. shareImgPopup also shows an image loaded from a URL. Both
 * methods keep the popup in the single static field pw, and every click handler dismisses whatever
 * pw refers to when the click happens. While a sheet is open, the activity window's alpha is 0.6,
 * and each sheet's dismiss listener sets it back to 1.
 */
package com.aldator.oldpage.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;

public class SharePopupUtil {
	/**
	 * Read when a click happens rather than when a handler is built, so handlers created before pw
	 * is assigned below still reach the popup. As a static field it keeps the last popup, and the
	 * views inside it, referenced after dismissal.
	 */
	private static PopupWindow pw;

	public static void sharePopup(final Activity context, View v, int width, String ViewId, final OnCallBackListenr listener) {
		View pop_view = View.inflate(context, R.layout.pop_layout_share, null);
		ImageButton share_qq = (ImageButton) pop_view
				.findViewById(R.id.share_ibt_QQ);
		ImageButton share_wechat = (ImageButton) pop_view
				.findViewById(R.id.share_ibt_weixin);
		ImageButton share_moments = (ImageButton) pop_view
				.findViewById(R.id.share_ibt_weixin_circle);
		View share_cancel = pop_view
				.findViewById(R.id.share_tv_cancel);
		share_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pw.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// ViewId prefixes each label, e.g. "fund" gives "fund_QQ分享", so the same button gets a
		// different label on each calling screen. The image variant uses fixed labels instead.
		share_qq.setContentDescription( ViewId + "_" + "QQ分享");
		share_wechat.setContentDescription(ViewId + "_" + "微信");
		share_moments.setContentDescription(ViewId + "_" + "朋友圈");
		
		share_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener, a share button only records the click and leaves the popup
				// open; cancel, back or an outside touch still close it.
				if(listener!=null){
					listener.qqClick();
					pw.dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		share_wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.weChatClick();
					pw.dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		share_moments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.momentsClick();
					pw.dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		
		// Height is a fixed 150dp converted to pixels, while the width comes from the caller.
		pw = new PopupWindow(pop_view, width, AndroidUtils.dip2px(context, 150));
		// 设置弹出窗体动画效果
		pw.setAnimationStyle(R.style.head_popwin_anim_style);

		// 设置弹出窗体的背景
		pw.setBackgroundDrawable(new BitmapDrawable());
		// Focus lets the back key dismiss the sheet. Together with the background drawable set
		// above and outside touch, taps outside also close it through the normal dismiss path,
		// which restores the alpha.
		pw.setFocusable(true);
		// 点击窗体外部可关闭
		pw.setOutsideTouchable(true);
		pw.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
		// 设置屏幕变暗
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		// Dimming changes the activity window's own attributes, so it lasts until the onDismiss
		// below sets alpha back to 1.
		lp.alpha = 0.6f;
		context.getWindow().setAttributes(lp);
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// 恢复屏幕亮度
				WindowManager.LayoutParams lp = context.getWindow().getAttributes();
				lp.alpha = 1f;
				context.getWindow().setAttributes(lp);
			}
		});
	}
	
	
	public static void shareImgPopup(final Activity context, View v, int width,String imgUrl, final OnCallBackListenr listener) {
		View pop_view = View.inflate(context, R.layout.pop_layout_share_image, null);
		ImageButton share_qq = (ImageButton) pop_view
				.findViewById(R.id.share_ibt_QQ);
		ImageButton share_wechat = (ImageButton) pop_view
				.findViewById(R.id.share_ibt_weixin);
		ImageButton share_moments = (ImageButton) pop_view
				.findViewById(R.id.share_ibt_weixin_circle);
		ImageView share_img = (ImageView) pop_view
				.findViewById(R.id.share_iv_img);
		View share_cancel = pop_view	.findViewById(R.id.share_tv_cancel);
		share_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pw.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		share_qq.setContentDescription("share_QQ");
		share_wechat.setContentDescription("share_weixin");
		share_moments.setContentDescription("share_weixin_circle");
		// Loads imgUrl into the preview through ImageUtils before the popup is created.
		ImageUtils.showImage(share_img,imgUrl);
		share_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.qqClick();
					pw.dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		share_wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.weChatClick();
					pw.dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		share_moments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.momentsClick();
					pw.dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// Dismissing the previous sheet before pw is overwritten lets its onDismiss restore alpha
		// to 1 first; the new sheet then dims to 0.6 again. This also keeps an old popup from
		// staying on screen with nothing referring to it.
		if(pw!=null){
			if(pw.isShowing()){
				pw.dismiss();
			}
		}
		
		// Full height here, unlike the 150dp of sharePopup.
		pw = new PopupWindow(pop_view, width, ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体动画效果
		pw.setAnimationStyle(R.style.head_popwin_anim_style);
		// 设置弹出窗体的背景
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setFocusable(true);
		// 点击窗体外部可关闭
		pw.setOutsideTouchable(true);
		pw.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
		// 设置屏幕变暗
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = 0.6f;
		context.getWindow().setAttributes(lp);

		if(listener!=null){
			listener.isClickable(true);
		}
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// 恢复屏幕亮度
				WindowManager.LayoutParams lp = context.getWindow().getAttributes();
				lp.alpha = 1f;
				context.getWindow().setAttributes(lp);
			}
		});

	}
	
	/**
	 * One callback per share target. isClickable is invoked only by shareImgPopup, always with
	 * true, right after the popup is shown.
	 */
	public interface OnCallBackListenr{
		public void qqClick();
		public void weChatClick();
		public void momentsClick();
		public void isClickable(boolean flag);
	}
	
}
