// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.network.interceptor.logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/** Logs each request and its answer (method, url, headers, bodies, time) when the level is ALL. */
class LogInterceptor(private val level: Level = Level.ALL) : Interceptor {

    enum class Level { NONE, ALL }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        val body = request.body
        val sent = if (body == null || body.isOneShot()) "" else Buffer().also { body.writeTo(it) }.readUtf8()
        Log.d(TAG, "--> " + request.method + " " + request.url + "\n" + request.headers + sent)
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.d(TAG, "<-- HTTP FAILED: $e")
            throw e
        }
        val ms = elapsedMs(start)
        Log.d(TAG, "<-- " + response.code + " " + response.request.url + " (" + ms + "ms)\n" +
            response.headers + response.peekBody(MAX_BODY).string())
        return response
    }

    private fun elapsedMs(start: Long) = (System.nanoTime() - start) / 1_000_000

    private companion object {
        const val TAG = "LogInterceptor"
        const val MAX_BODY = 256L * 1024
    }
}
