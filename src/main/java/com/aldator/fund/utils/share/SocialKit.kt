/*
 * Gives the app a single static entry point for sharing. initSDK stores the ShareUtil singleton,
 * and each share method forwards its arguments to it after asserting that the image is non-null.
 * initSDK must run before any share call, or the shareUtil!! dereference throws. getPlatformStr
 * maps ShareSDK platform names to display labels.
 */
package com.aldator.fund.utils.share

import android.app.Application
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

/**
 * ShareSDK 分享入口
 */
object SocialKit {
    /**
     * Marker value that callers pass as img to get the launcher icon instead of a URL or file
     * path; ShareUtil compares it by equality.
     */
    var DEFAULT_SHARE_IMG = "DEFAULT_SHARE_IMG"
    private var shareUtil: ShareUtil? = null

    fun initSDK(app: Application?) {
        shareUtil = ShareUtil.getInstance(app!!)
    }

    fun stopSDK(app: Application?) {

    }

    fun shareImage2Wechatmoments(img: String?) {
        shareUtil!!.shareImage2Wechatmoments(img!!)
    }

    fun shareImage2Wechat(img: String?) {
        shareUtil!!.shareImage2Wechat(img!!)
    }

    fun shareImage2QQ(img: String?) {
        shareUtil!!.shareImg2QQ(img!!)
    }

    fun shareWebPage2Wechatmoments(title: String?, url: String?, img: String?, content: String?) {
        shareUtil!!.shareWebPage2Wechatmoments(title, url, img!!, content)
    }

    fun shareWebPage2QQ(title: String?, url: String?, img: String?, content: String?) {
        shareUtil!!.shareWebPage2QQ(title, url, img!!, content)
    }

    /**
     * Returns null for any platform name other than QQ, Wechat or WechatMoments.
     */
    fun getPlatformStr(platform: String?): String? {
        when (platform) {
            QQ.NAME -> return "QQ好友"
            Wechat.NAME -> return "微信好友"
            WechatMoments.NAME -> return "朋友圈"
        }
        return null
    }

    fun shareWebPage2Wechat(title: String?, url: String?, img: String?, content: String?) {
        shareUtil!!.shareWebPage2Wechat(title, url, img!!, content)
    }

    /**
     * The appId argument is passed on as ShareUtil's userName, which is set as the WeChat
     * mini-program user name.
     */
    fun shareWebPage2Miniprogram(title: String?, url: String?, img: String?, content: String?, appId: String?, path: String?) {
        shareUtil!!.shareWebPage2Miniprogram(title, url, img!!, content, appId, path)
    }
}
