/*
 * An OkHttp interceptor that adds device and app headers to each request it sees. The values are
 * read from Constants at call time.
 */
package com.aldator.fund.network

import com.aldator.fund.app.Constants
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 头部拦截器
 *
 */
class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // For example, version 1.0, name N, model M, device version 10 and store S give
        // "Fund/1.0(NM; 10 S)". Name and model are joined with no separator.
        val userAgent =
            "Fund/" + Constants.X_APP_Version + "(" + Constants.X_Device_Name + Constants.X_Device_Model + "; " + Constants.X_Device_Version + " " + Constants.X_Pkg_Store + ")"

        val requestBuilder = chain.request().newBuilder()
        // header() replaces any header of the same name already on the request, so these values
        // win over ones set per call.
        requestBuilder.header("X-Device-Identifier", Constants.X_Device_Identifier)
            .header("X-Device-Model", Constants.X_Device_Model)
            .header("X-Device-Name", Constants.X_Device_Name)
            .header("X-Device-Version", Constants.X_Device_Version)
            .header("X-App-Version", Constants.X_APP_Version)
            .header("X-Pkg-Store", Constants.X_Pkg_Store)
            .header("X-Push-Alias", Constants.X_Push_Alias)
            .header("X-Push-Rid", Constants.X_Push_Rid)
            .header("User-Agent", userAgent)
            .header("X-Device-Info", Constants.X_Device_From)
        return chain.proceed(requestBuilder.build())
    }
}
