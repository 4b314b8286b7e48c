/*
 * Builds ShareSDK share parameters for image, web-page and WeChat mini-program shares and sends
 * them to QQ, WeChat or WeChat Moments. Each public method creates a fresh Platform.ShareParams
 * and uses isImgUrl to decide how the image travels: as a remote URL or as a local path. The
 * web-page shares other than the mini program also accept SocialKit.DEFAULT_SHARE_IMG, which sends
 * the bundled launcher icon instead. Each method then attaches the listener and calls share.
 * Results come back through that listener, which posts a toast through the handler. One instance
 * is kept in the companion object and handed out by getInstance.
 */
package com.aldator.fund.utils.share

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.sharesdk.wechat.utils.WechatClientNotExistException
import com.aldator.fund.R
import com.aldator.fund.app.Constants
import com.aldator.fund.app.FundApp
import java.util.HashMap

/**
 * ShareSDK 分享的封装
 */
class ShareUtil
/**
 * The constructor is private, so instances come only from getInstance; the context passed there is
 * kept for showing toasts.
 */
private constructor(private val context: Context) {
    // Bound to the looper of the thread that constructs this object, so toasts posted from SDK
    // callbacks run on that thread.
    private val handler: Handler = Handler()

    fun shareImage2Wechatmoments(img: String) {
        val sp = Platform.ShareParams()
        sp.setShareType(Platform.SHARE_IMAGE)
        // An empty img leaves both image fields unset. A value starting with "http" goes to
        // imageUrl, and anything else, e.g. "/sdcard/a.png", is set as a local file path.
        if (!TextUtils.isEmpty(img)) {
            if (isImgUrl(img)) {
                sp.imageUrl = img
            } else {
                sp.imagePath = img
            }
        }
        val wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME)
        wechatmoments.platformActionListener = listener
        wechatmoments.share(sp)
    }

    fun shareImage2Wechat(img: String) {
        val sp = Platform.ShareParams()
        sp.setShareType(Platform.SHARE_IMAGE)
        if (!TextUtils.isEmpty(img)) {
            if (isImgUrl(img)) {
                sp.imageUrl = img
            } else {
                sp.imagePath = img
            }
        }
        val wechatmoments = ShareSDK.getPlatform(Wechat.NAME)
        wechatmoments.platformActionListener = listener
        wechatmoments.share(sp)
    }

    // No share type is set here, unlike the two WeChat image shares; only the image fields are
    // filled.
    fun shareImg2QQ(img: String) {
        val sp = Platform.ShareParams()
        if (!TextUtils.isEmpty(img)) {
            if (isImgUrl(img)) {
                sp.imageUrl = img
            } else {
                sp.imagePath = img
            }
        }
        val wechatmoments = ShareSDK.getPlatform(QQ.NAME)
        wechatmoments.platformActionListener = listener
        wechatmoments.share(sp)
    }

    fun shareWebPage2Wechatmoments(title: String?, url: String?, img: String, content: String?) {
        val sp = Platform.ShareParams()
        sp.setShareType(Platform.SHARE_WEBPAGE)
        sp.setTitle(content)
        sp.setUrl(url)
        if (!TextUtils.isEmpty(img)) {
            if (isImgUrl(img)) {
                sp.imageUrl = img
            } else if (SocialKit.DEFAULT_SHARE_IMG == img) {
                val res = FundApp.context.resources
                val bmp = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher)
                sp.setImageData(bmp)
            } else {
                sp.imagePath = img
            }
        }
        val wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME)
        wechatmoments.platformActionListener = listener
        wechatmoments.share(sp)
    }

    fun shareWebPage2QQ(title: String?, url: String?, img: String, content: String?) {
        val sp = Platform.ShareParams()
        sp.setShareType(Platform.SHARE_WEBPAGE)
        sp.setTitle(title)
        sp.setTitleUrl(url)
        // A null content returns before share is called, so no share is started and the title and
        // URL set above go nowhere.
        if (content == null) {
            return
        }
        var _content = content
        // Texts longer than 200 characters are cut to their first 195 plus "...", so 250
        // characters become 198; a text of exactly 200 stays as is.
        if (content.length > 200) {
            _content = _content.substring(0, 195) + "..."
        }
        sp.setText(_content)
        if (!TextUtils.isEmpty(img)) {
            if (isImgUrl(img)) {
                sp.imageUrl = img
            } else if (SocialKit.DEFAULT_SHARE_IMG == img) {
                val res = FundApp.context.resources
                val bmp = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher)
                sp.setImageData(bmp)
            } else {
                sp.imagePath = img
            }
        }
        val wechatmoments = ShareSDK.getPlatform(QQ.NAME)
        wechatmoments.platformActionListener = listener
        wechatmoments.share(sp)
    }

    fun shareWebPage2Wechat(title: String?, url: String?, img: String, content: String?) {
        val sp = Platform.ShareParams()
        sp.setShareType(Platform.SHARE_WEBPAGE)
        sp.setTitle(title)
        sp.setUrl(url)
        // Same null rule as the QQ web-page share: nothing is sent when content is null.
        if (content == null) {
            return
        }
        var _content = content
        // Same cut as the QQ share: above 200 characters, keep 195 and append "...".
        if (content.length > 200) {
            _content = _content.substring(0, 195) + "..."
        }
        sp.setText(_content)
        if (!TextUtils.isEmpty(img)) {
            if (isImgUrl(img)) {
                sp.imageUrl = img
            } else if (SocialKit.DEFAULT_SHARE_IMG == img) {
                val res = FundApp.context.resources
                val bmp = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher)
                sp.setImageData(bmp)
            } else {
                sp.imagePath = img
            }
        }
        val wechatmoments = ShareSDK.getPlatform(Wechat.NAME)
        wechatmoments.platformActionListener = listener
        wechatmoments.share(sp)
    }

    fun shareWebPage2Miniprogram(title: String?, url: String?, img: String, content: String?, userName: String?, path: String?) {
        val sp = Platform.ShareParams()
        // 微信小程序分享类型
        sp.setShareType(11)
        sp.setTitle(title)
        // A null or empty url falls back to Constants.HOST, so a link is always set.
        if (url != null && url.length > 0) {
            sp.setUrl(url)
        } else {
            sp.setUrl(Constants.HOST)
        }
        sp.setWxPath(path)
        sp.setWxUserName(userName)
        // The mini-program type follows the app's debug flag: 1 in debug builds, 0 otherwise.
        if (FundApp.isDebug) {
            sp.setWxMiniProgramType(1)
        } else {
            sp.setWxMiniProgramType(0)
        }
        sp.setWxWithShareTicket(true)

        // Unlike the QQ and WeChat web-page shares, a null content does not abort. It becomes
        // empty text and the share still goes out, with the same 200/195 cut for long text.
        var _content = content ?: ""
        if (content != null && content.length > 200) {
            _content = content.substring(0, 195) + "..."
        }
        sp.setText(_content)
        if (!TextUtils.isEmpty(img)) {
            if (isImgUrl(img)) {
                sp.imageUrl = img
            } else {
                sp.imagePath = img
            }
        }
        val wechatmoments = ShareSDK.getPlatform(Wechat.NAME)
        wechatmoments.platformActionListener = listener
        wechatmoments.share(sp)
    }

    // This is a getter, not a stored field, so each access builds a new listener object and each
    // share gets its own callbacks.
    private val listener: PlatformActionListener
        get() = object : PlatformActionListener {
            override fun onError(arg0: Platform, action: Int, arg2: Throwable) {
                // A missing WeChat client gets its own message; every other throwable gets the
                // generic failure toast.
                if (arg2 is WechatClientNotExistException) {
                    toastHere("没有安装微信客户端")
                } else {
                    toastHere("分享失败")
                }
            }

            override fun onComplete(arg0: Platform, action: Int, arg2: HashMap<String, Any>) {
                toastHere("分享成功")
            }

            override fun onCancel(arg0: Platform, arg1: Int) {
                toastHere("取消分享")
            }

            // SDK callbacks are routed through handler so the Toast is shown on the handler's
            // thread rather than on the thread that delivered the callback.
            private fun toastHere(content: String) {
                handler.post { Toast.makeText(context, content, Toast.LENGTH_SHORT).show() }
            }
        }

    companion object {

        private var instance: ShareUtil? = null

        /**
         * Synchronized so that concurrent first calls create only one instance. Later calls ignore
         * their context argument and return the instance built first.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ShareUtil {
            if (instance == null) {
                instance = ShareUtil(context)
            }
            return instance as ShareUtil
        }

        private fun isImgUrl(img: String?): Boolean {
            return if (TextUtils.isEmpty(img)) false else img!!.startsWith("http")
        }
    }
}
