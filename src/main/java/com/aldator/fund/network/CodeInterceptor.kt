/*
 * An OkHttp interceptor that reacts to HTTP 401 replies. If the user is stored as logged in, it
 * clears the saved session and tells the UI about the logout. Then, for any URL containing
 * "login", it turns the 401 into a 200, so the error body reaches the caller as an ordinary
 * response.
 */
package com.aldator.fund.network

import com.aldator.fund.app.FundApp
import com.aldator.fund.app.appViewModel
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.utils.SPUtils
import com.aldator.oldpage.base.FundApplication
import com.aldator.oldpage.network.okhttp.HttpsUtils
import de.greenrobot.event.EventBus
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

/**
 * 拦截器处理401
 *
 */
class CodeInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The logout check comes first. A 401 on a login URL therefore still clears a stored
        // session before the code is rewritten.
        var response = chain.proceed(chain.request())
        if (response.code == 401 && SPUtils.isLogin()) {
            logout()
        }
        if (response.request.url.toString().contains("login")
            && response.code == 401
            && response.body != null
        ) {
            // string() reads the whole body and consumes it, so a new body is built from that
            // text. A 401 with no content type is returned unchanged.
            if (response.body!!.contentType() != null) {
                val body =
                    ResponseBody.create(response.body!!.contentType(), response.body!!.string())
                response = response.newBuilder()
                    .code(200)
                    .body(body)
                    .build()
            }
        }
        return response
    }

    private fun logout() {
        SPUtils.setUser(null)
        setUserInfo()
        HttpsUtils.clearCache()
        HttpsUtils.removeCookie()
        NetworkManager.INSTANCE.clearCookies()
        // The observable values are set on the UI thread of the top activity. If there is no top
        // activity, they are not updated.
        FundApp.topActivity?.runOnUiThread {
            appViewModel.userInfo.value = null
            eventViewModel.logoutSuccess.value = true
        }
        EventBus.getDefault().post(23)
    }

    private fun setUserInfo() {
        // Stored session values are reset to empty, with the default name shown when logged out.
        FundApplication.setSharedPreferences("token", "")
        FundApplication.setSharedPreferences("uid", "")
        FundApplication.setSharedPreferences("name", "请登录/注册")
        FundApplication.setSharedPreferences("avatar", "")
        FundApplication.setSharedPreferences("can_login", false)
        FundApplication.setSharedPreferences("isBound", true)
        FundApplication.setSharedPreferences("mobile", "")
        FundApplication.setLockFlag("lock_key")
    }
}
