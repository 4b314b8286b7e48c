// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.network.interceptor

import com.lcgc.mvvm.base.appContext
import com.lcgc.mvvm.network.manager.isNetworkAvailable
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/** Without a network, answers from the HTTP cache with entries up to [day] days stale. */
class CacheInterceptor(var day: Int = 7) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!isNetworkAvailable(appContext)) {
            request = request.newBuilder()
                .cacheControl(CacheControl.Builder().onlyIfCached().maxStale(day, TimeUnit.DAYS).build())
                .build()
        }
        return chain.proceed(request)
    }
}
