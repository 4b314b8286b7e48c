/*
 * Wraps the Umeng share SDK for one activity, sharing either a web page or a bitmap to a chosen
 * platform. Both methods check first that the platform's client is installed. If it is not, they
 * show a two-second toast instead. Before sharing they set the SDK's static Config.OpenEditor and
 * Log.LOG, so these flags are global and reflect the latest call.
 */
package com.aldator.fund.utils;

import com.aldator.oldpage.utils.CustomToast;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.aldator.fund.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class FundShareHelper {
	/**
	 * Every call needs this activity, and both share methods do nothing when it is null.
	 */
	private Activity mActivity;
	public FundShareHelper(Activity activity){
		mActivity=activity;
	}
	
	/**
	 * 分享网页，链接后附加来源平台参数
	 */
	public void setContentShow(String title,String content,String webUrl,String thumbnailUrl,SHARE_MEDIA platform,UMShareListener defaultListener,boolean editorOpen){
		// With no activity there is nothing to build the share or toast with, so the call returns
		// silently.
		if(mActivity==null){
			return;
		}
		boolean installed = UMShareAPI.get(mActivity).isInstall(mActivity, platform);
		if(installed){
			ShareAction shareAction = new ShareAction(mActivity)
					.setPlatform(platform).setCallback(defaultListener);
			// Only a non-empty URL gets the source parameters; an empty or null URL is passed to
			// UMWeb as is.
			if(!TextUtils.isEmpty(webUrl)){
				Uri mUri= Uri.parse(webUrl);
				String appRUl="";

				// Each of the four platforms maps to its own "location" value; for any other
				// platform appRUl stays empty, so only the separator is appended.
				if(platform.equals(SHARE_MEDIA.QQ)){
					appRUl="location=qq&dev=android";
				}else if (platform.equals(SHARE_MEDIA.WEIXIN)){
					appRUl="location=wx_chat&dev=android";
				}else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
					appRUl="location=wx_moments&dev=android";
				}else if (platform.equals(SHARE_MEDIA.SINA)){
					appRUl="location=weibo&dev=android";
				}

				// A URL that already has query parameters gets "&" plus the parameters, or just
				// the parameters if it ends with "?". For example, a URL ending "?id=1" shared to
				// WEIXIN becomes "?id=1&location=wx_chat&dev=android". A URL without parameters
				// gets "?" first.
				if (mUri.getQueryParameterNames() != null && mUri.getQueryParameterNames().size() > 0) {
					if(webUrl.endsWith("?")){
						webUrl =webUrl+appRUl;
					}else{
						webUrl =webUrl+"&" +appRUl;
					}
				}else {
					webUrl =webUrl+"?"+appRUl;
				}

			}
			UMWeb web = new UMWeb(webUrl);
			web.setTitle(title);
			web.setDescription(content);
			// Without a thumbnail URL, the bundled default share icon is decoded and used instead.
			if(thumbnailUrl!=null&&!thumbnailUrl.equals("")){
				UMImage image=new UMImage(mActivity,thumbnailUrl);
				web.setThumb(image);
			}else{
				UMImage image = new UMImage(mActivity, BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_share_default));
				web.setThumb(image);
			}
			shareAction.withMedia(web);
			Config.OpenEditor=editorOpen;
			Log.LOG=true;
			shareAction.share();
		}else{
			String ret="";
			// Only the WeChat and QQ platforms have a message; for others the toast text is empty.
			if(platform.equals(SHARE_MEDIA.WEIXIN)||platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
				ret = "微信客户端没有安装";
			}else if(platform.equals(SHARE_MEDIA.QQ)){
				ret = "手机QQ没有安装";
			}
			CustomToast.showToast(mActivity,ret,2000);
		}
	}
	
	/**
	 * 分享图片
	 */
	public void setUMImageShow(SHARE_MEDIA platform,UMShareListener defaultListener,boolean editorOpen,Bitmap bitmap){
		if(mActivity==null){
			return;
		}
		boolean installed = UMShareAPI.get(mActivity).isInstall(mActivity, platform);
		if(installed){
			ShareAction shareAction = new ShareAction(mActivity)
					.setPlatform(platform)
			.setCallback(defaultListener);
			UMImage image = new UMImage(mActivity, bitmap);
			// The bitmap is compressed by quality as JPEG before it is handed to the share action.
			image.compressStyle= UMImage.CompressStyle.QUALITY;
			image.compressFormat=Bitmap.CompressFormat.JPEG;
			Config.OpenEditor=editorOpen;
			Log.LOG=true;
			shareAction.withMedia(image).share();
		}else{
			String ret="";
			if(platform.equals(SHARE_MEDIA.WEIXIN)||platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
				ret = "微信客户端没有安装";
			}else if(platform.equals(SHARE_MEDIA.QQ)){
				ret = "手机QQ没有安装";
			}
			CustomToast.showToast(mActivity,ret,2000);
		}
	}
}
