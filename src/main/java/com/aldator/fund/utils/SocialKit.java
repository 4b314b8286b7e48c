/*
 * Offers a static front for social sharing: initSDK stores the ShareUtil singleton built from the
 * Application, and each share method forwards to it. Because of this, initSDK must run before any
 * share call. It also holds the DEFAULT_SHARE_IMG marker that ShareUtil compares image arguments
 * against, two private storage helpers, and a lookup from platform names to display labels.
 */
package com.aldator.fund.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aldator.fund.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 第三方社交SDK的统一入口：
 * 分享图片到微信朋友圈
 *
 * 分享图片给微信好友
 *
 * 分享图片给QQ好友
 *
 * 分享网页到微信朋友圈
 *
 * 分享网页给QQ好友
 *
 * 分享网页给微信好友
 *
 * 分享网页小程序给微信好友
 *
 */
public class SocialKit {
    //默认分享图的标记/路径,图片参数等于它时使用本地默认图
    public static String DEFAULT_SHARE_IMG = "DEFAULT_SHARE_IMG";

    /**
     * Picks external storage if mounted, else the app files directory, and rewrites
     * DEFAULT_SHARE_IMG to that jijindou PNG path, which ShareUtil's marker checks then compare
     * against. The PNG is written from icon_share_default only when the file is absent; any
     * Throwable is printed and swallowed.
     */
    private static void initImagePath(Context context) {
        FileOutputStream fileOutputStream = null;
        try {
            if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
                DEFAULT_SHARE_IMG =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/jijindou/fund_share_img.png";
            }else{
                DEFAULT_SHARE_IMG =  context.getFilesDir().getAbsolutePath() + "/jijindou/fund_share_img.png";
            }
            File file = new File(DEFAULT_SHARE_IMG);
            if(!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            if(!file.exists()){
                file.createNewFile();
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_default);
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
        }catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if(fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same storage choice and, only if the .nomedia image exists, deletes it and then its
     * folder; deleting a non-empty folder returns false, so the folder stays in that case.
     */
    private static void fix(Context context) {
    	String filePath;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
        	filePath =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/.nomedia/timi_share_img.png";
        }else{
       	 	filePath =  context.getFilesDir().getAbsolutePath() + "/.nomedia/timi_share_img.png";
        }
        File file = new File(filePath);
        File parentFile = file.getParentFile();
        if(file.exists()){
            try {
                file.delete();
            }catch (Exception e) {}
            try {
                parentFile.delete();
            }catch (Exception e) {}
        }
    }

    /**
     * Null until initSDK runs; every share method dereferences it.
     */
    private static ShareUtil shareUtil;

    public static void initSDK(Application application){
          // The Application becomes the Context kept by the singleton only if this is the first
          // getInstance call.
          shareUtil = ShareUtil.getInstance(application);
    }

    /**
     * The body is empty, so the ShareUtil instance stays set.
     */
    public static void stopSDK(Application application){
    }

    public static void shareImage2Wechatmoments(String path) {
        shareUtil.shareImage2Wechatmoments(path);
    }

    public static void shareImage2Wechat(String path) {
        shareUtil.shareImage2Wechat(path);
    }

    public static void shareImage2QQ(String path) {
        shareUtil.shareImg2QQ(path);
    }

    public static void shareWebPage2Wechatmoments(String webpageUrl, String mediaUrl, String textUrl,
                                           String title) {
        // Arguments are passed by position: mediaUrl becomes ShareUtil's textUrl, the page link,
        // and textUrl becomes smallIconUrl, the icon.
        shareUtil.shareWebPage2Wechatmoments(webpageUrl,mediaUrl,textUrl,title);
    }

    public static void shareWebPage2QQ(String title, String urlTxt, String mediaUrl, String text) {
        shareUtil.shareWebPage2QQ(title,urlTxt,mediaUrl,text);
    }

    /**
     * Any other name, including null, yields null.
     */
    public static String getPlatformStr(String platform) {
        if (QQ.NAME.equals(platform)) {
            return "QQ好友";
        } else if (Wechat.NAME.equals(platform)) {
            return "微信好友";
        } else if (WechatMoments.NAME.equals(platform)) {
            return "朋友圈";
        } else {
            return null;
        }
    }

    public static void shareWebPage2Wechat(String title, String urlTxt, String imgUrl, String text) {
       shareUtil.shareWebPage2Wechat(title,urlTxt,imgUrl,text);
    }

    public static void shareWebPage2Miniprogram(String title, String urlTxt, String imgUrl, String text, String wxUserName, String wxPath) {
        shareUtil.shareWebPage2Miniprogram(title,urlTxt,imgUrl,text,wxUserName,wxPath);
    }

}
