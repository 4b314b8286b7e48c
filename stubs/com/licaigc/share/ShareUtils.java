// The maker's own library com.licaigc (written from its callers): shares a web page's ShareInfo to
// the platform it names (a ShareSDK platform name) through ShareSDK. A WeChat share with an appId is
// a mini program share (the link's path is the mini program page, the link itself the fallback
// page); a picture without a link is an image share; anything else is a web page share. The result
// goes to the listener.
package com.licaigc.share;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.licaigc.view.webpage.ShareInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareUtils {
    private static final int SHARE_WX_MINI_PROGRAM = 11;

    private ShareUtils() {
    }

    public static void share(Activity activity, ShareInfo info, PlatformActionListener listener) {
        if (info == null || TextUtils.isEmpty(info.getPlatform())) {
            if (listener != null) {
                listener.onError(null, 0, new IllegalArgumentException("no share platform given"));
            }
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(info.getTitle());
        params.setText(info.getDesc());
        String link = info.getLink();
        if (Wechat.NAME.equals(info.getPlatform()) && !TextUtils.isEmpty(info.getAppId())) {
            params.setShareType(SHARE_WX_MINI_PROGRAM);
            params.setWxUserName(info.getAppId());
            params.setUrl(link);
            if (!TextUtils.isEmpty(link)) {
                Uri uri = Uri.parse(link);
                String path = uri.getPath() == null ? "" : uri.getPath();
                params.setWxPath(uri.getQuery() == null ? path : path + "?" + uri.getQuery());
            }
            params.setWxMiniProgramType(0);
            params.setWxWithShareTicket(true);
            setImage(params, TextUtils.isEmpty(info.getIcon()) ? info.getPic() : info.getIcon());
        } else if (!TextUtils.isEmpty(info.getPic()) && TextUtils.isEmpty(link)) {
            params.setShareType(Platform.SHARE_IMAGE);
            setImage(params, info.getPic());
        } else {
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setUrl(link);
            params.setTitleUrl(link);
            setImage(params, info.getIcon());
        }
        Platform platform = ShareSDK.getPlatform(info.getPlatform());
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    private static void setImage(Platform.ShareParams params, String image) {
        if (TextUtils.isEmpty(image)) {
            return;
        }
        if (image.startsWith("http:") || image.startsWith("https:")) {
            params.setImageUrl(image);
        } else {
            params.setImagePath(image);
        }
    }
}
