/*
 * Supplies the OkHttp client and Retrofit builder settings through the BaseNetworkManager override
 * hooks, kept in one lazily created shared instance. The client gets a disk cache, a persistent
 * cookie jar, header and code network interceptors, cache and log interceptors and timeouts, and
 * is then handed to RetrofitUrlManager so requests can be sent to a switched host. Retrofit gets a
 * plain Gson converter. The same cookie jar feeds the client and clearCookies, so clearing it
 * affects later requests.
 */
package com.aldator.fund.network

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.google.gson.GsonBuilder
import com.lcgc.mvvm.base.appContext
import com.lcgc.mvvm.network.BaseNetworkManager
import com.lcgc.mvvm.network.interceptor.CacheInterceptor
import com.lcgc.mvvm.network.interceptor.logging.LogInterceptor
import com.aldator.fund.app.FundApp
import com.aldator.oldpage.network.okhttp.HttpsUtils
import kotlin.LazyThreadSafetyMode
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 网络请求管理
 */
class NetworkManager : BaseNetworkManager() {

    /**
     * 持久化 Cookie
     */
    val cookieJar: ClearableCookieJar by lazy {
        HttpsUtils.getCookieJar()
    }

    companion object {
        /**
         * SYNCHRONIZED lazy builds exactly one NetworkManager even when several threads touch
         * INSTANCE first; apiService depends on this single instance.
         */
        val INSTANCE: NetworkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkManager() }
    }

    /**
     * Cache size is 10 * 1024 * 1024 = 10,485,760 bytes. Network interceptors run only for calls
     * that reach the network, while application interceptors run once per call. Logging is ALL
     * only in debug builds. Connect may take 15 s; reads and writes fail after 5 s.
     */
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        //设置缓存 10M
        builder.cache(Cache(File(appContext.cacheDir, "http_cache"), 10 * 1024 * 1024L))
            .cookieJar(cookieJar)
            .addNetworkInterceptor(HeaderInterceptor())
            .addNetworkInterceptor(CodeInterceptor())
            .addInterceptor(CacheInterceptor(1))
            .addInterceptor(LogInterceptor(if (FundApp.isDebug()) LogInterceptor.Level.ALL else LogInterceptor.Level.NONE))
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(5L, TimeUnit.SECONDS)
            .writeTimeout(5L, TimeUnit.SECONDS)
        // RetrofitUrlManager moves the calls on setGlobalDomain (host switch).
        return RetrofitUrlManager.getInstance().with(builder)
    }

    /**
     * The Gson instance has default settings, so JSON fields map to Kotlin properties by their
     * plain names.
     */
    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        return builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .create()))
    }

    /**
     * 清除 Cookie
     */
    fun clearCookies() {
        // Both calls act on the same jar that the client uses, so the next request goes out
        // without the cleared cookies.
        cookieJar.clear()
        cookieJar.clearSession()
    }


}
