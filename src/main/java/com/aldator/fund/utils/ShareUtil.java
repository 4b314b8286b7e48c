/*
 * Sends images, web pages and WeChat mini-program cards to WeChat friends, WeChat Moments and QQ
 * through ShareSDK. Each share method fills a fresh Platform.ShareParams and picks its image
 * source through isImgUrl and, in some methods, the SocialKit.DEFAULT_SHARE_IMG marker. It then
 * attaches a new listener from getListener and calls share on the named platform. The single
 * instance keeps the Context from the first getInstance call and a Handler made in its
 * constructor, and every listener posts its result toast through that Handler, so the instance
 * must be created on a thread that has a Looper, such as the main thread.
 */
package com.aldator.fund.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.aldator.fund.R;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;

import java.util.HashMap;

public class ShareUtil {


    /**
     * Lazily created by getInstance and then reused; it holds the Context used for every result
     * toast.
     */
    private static ShareUtil shareUtil = null;
    private Context context;

    /**
     * Synchronized so that concurrent first calls build only one instance; the context from the
     * first call is kept, and the argument of any later call is ignored.
     */
    public static synchronized ShareUtil getInstance(Context context) {
        if (shareUtil == null) {
            shareUtil = new ShareUtil(context);
        }
        return shareUtil;
    }

    private ShareUtil(Context context) {
        this.context = context;
        // new Handler() binds to the calling thread's Looper, which is the thread where toastHere
        // later shows its Toast.
        handler = new Handler();
    }

    /*
      分享图片到微信朋友圈
       */
    public void shareImage2Wechatmoments(String path) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        // A null or empty path leaves the image unset; otherwise isImgUrl sends strings starting
        // with http to setImageUrl and every other string to setImagePath as a local file.
        if (!TextUtils.isEmpty(path)) {
            if (isImgUrl(path))
                sp.setImageUrl(path);
            else
                sp.setImagePath(path);
        }

        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        // A new listener for each share, so each share reports its own success, failure or cancel
        // toast.
        wechat.setPlatformActionListener(getListener());
        wechat.share(sp);

    }

    /**
     * 分享图片到微信好友
     */
    public void shareImage2Wechat(String path) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        if (!TextUtils.isEmpty(path)) {
            if (isImgUrl(path))
                sp.setImageUrl(path);
            else
                sp.setImagePath(path);
        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(getListener());
        wechat.share(sp);

    }

    /**
     * 分享图片到QQ
     */

    public void shareImg2QQ(String path) {
        // Unlike the WeChat image methods, no share type is set here; only the image source is
        // filled before sharing.
        Platform.ShareParams sp = new Platform.ShareParams();
        if (!TextUtils.isEmpty(path)) {
            if (isImgUrl(path))
                sp.setImageUrl(path);
            else
                sp.setImagePath(path);
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(getListener());
        qq.share(sp);

    }
    /**
     * 分享网页到微信朋友圈
     * webpageUrl 未使用
     * textUrl  分享页面地址
     * smallIconUrl 小图标地址
     * title    分享标题
     */

    public void shareWebPage2Wechatmoments(String webpageUrl, String textUrl, String smallIconUrl, String title) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setUrl(textUrl);
        // The order matters: an http address wins, then a value equal to
        // SocialKit.DEFAULT_SHARE_IMG at call time decodes the bundled R.drawable.icon instead of
        // reading a file, and anything else is taken as a local path.
        if (!TextUtils.isEmpty(smallIconUrl)) {
            if (isImgUrl(smallIconUrl))
                sp.setImageUrl(smallIconUrl);
            else if (SocialKit.DEFAULT_SHARE_IMG.equals(smallIconUrl)) {
                //用本机内的图
                sp.setImageData(BitmapFactory.decodeResource(FundApplication.getInstance().getResources(), R.drawable.icon));
            } else
                sp.setImagePath(smallIconUrl);
        }

        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(getListener());
        wechat.share(sp);
    }


    /*
   分享网页到QQ
    */

    public void shareWebPage2QQ(String title, String titleUrl, String imageUrl, String text) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);

        // A null text returns before share is called, so nothing is sent and no toast appears;
        // empty text still goes through.
        if (text == null) {
            return;
        }
        // Text longer than 200 characters keeps its first 195 and gains an ellipsis, so 250
        // characters become 198; exactly 200 characters are sent unchanged.
        sp.setText(text.length() > 200 ? text.substring(0, 195) + "..." : text);
        if (!TextUtils.isEmpty(imageUrl)) {
            if (isImgUrl(imageUrl)) {
                sp.setImageUrl(imageUrl);
            } else if (SocialKit.DEFAULT_SHARE_IMG.equals(imageUrl)) {
                //用本机内的图
                sp.setImageData(BitmapFactory.decodeResource(FundApplication.getInstance().getResources(), R.drawable.icon));
            } else {
                sp.setImagePath(imageUrl);
            }

        }

        Platform wechat = ShareSDK.getPlatform(QQ.NAME);
        wechat.setPlatformActionListener(getListener());
        wechat.share(sp);
    }

    /**
     * 分享网页到微信
     * title 分享标题
     * urlTxt  分享内容的地址
     * imgUrl           分享的图标
     * text             分享的文字简介
     */

    public void shareWebPage2Wechat(String title, String urlTxt, String imgUrl, String text) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setUrl(urlTxt);
        // Same early return as the QQ version: a null text means no share and no toast.
        if (text == null) {
            return;
        }
        sp.setText(text.length() > 200 ? text.substring(0, 195) + "..." : text);
        if (!TextUtils.isEmpty(imgUrl)) {
            if (isImgUrl(imgUrl)) {
                sp.setImageUrl(imgUrl);
            } else if (SocialKit.DEFAULT_SHARE_IMG.equals(imgUrl)) {
                //用本机内的图
                sp.setImageData(BitmapFactory.decodeResource(FundApplication.getInstance().getResources(), R.drawable.icon));
            } else {
                sp.setImagePath(imgUrl);
            }

        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(getListener());
        wechat.share(sp);
    }

    /**
     * 分享网页到微信小程序
     * title 分享标题
     * urlTxt 分享内容的地址
     * imgUrl 分享的图标
     * text 分享的文字简介
     * wxUserName 小程序id  分享小程序用到
     * wxPath                   分享小程序的访问地址 包括参数  分享小程序用到
     */

    public void shareWebPage2Miniprogram(String title, String urlTxt, String imgUrl, String text, String wxUserName, String wxPath) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // 微信小程序分享类型
        sp.setShareType(11);
        sp.setTitle(title);

        // A null or empty link falls back to Constants.HOST, so the card always carries a web
        // address.
        if (urlTxt == null || urlTxt.length() <= 0) {
            urlTxt = Constants.HOST;
        }

        sp.setUrl(urlTxt);
        sp.setWxPath(wxPath);
        sp.setWxUserName(wxUserName);
        // 正式版小程序
        sp.setWxMiniProgramType(0);
        sp.setWxWithShareTicket(true);

        // Unlike the other web-page methods, a null text does not stop the share here; it becomes
        // an empty string, and long text is cut to 195 characters plus an ellipsis.
        String sptext = (text != null && text.length() > 200 ? text.substring(0, 195) + "..." : (text != null ? text : ""));
        sp.setText(sptext);

        // There is no DEFAULT_SHARE_IMG check here: the marker text, if passed, is not an http
        // address and so goes to setImagePath.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (isImgUrl(imgUrl))
                sp.setImageUrl(imgUrl);
            else
                sp.setImagePath(imgUrl);
        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(getListener());
        wechat.share(sp);
    }

    private static boolean isImgUrl(String mediaUrl) {
        if (TextUtils.isEmpty(mediaUrl)) {
            return false;
        }
        return mediaUrl.startsWith("http");
    }

    /**
     * Shared by all listeners and created once in the constructor.
     */
    private Handler handler;

    /**
     * Returns a fresh anonymous listener on each call; each callback only shows a short toast and
     * ignores the platform, action and result arguments.
     */
    private PlatformActionListener getListener() {
        return new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // A missing WeChat client gets its own message; any other failure gets a generic
                // share-failed toast.
                if (throwable instanceof WechatClientNotExistException) {
                    toastHere("没有安装微信客户端");
                } else {
                    toastHere("分享失败");
                }
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                toastHere("分享成功");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toastHere("取消分享");
            }

            private void toastHere(final String content) {
                // Posting through handler runs the Toast on the Looper thread captured at
                // construction, whichever thread ShareSDK uses for the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        };
    }
}
