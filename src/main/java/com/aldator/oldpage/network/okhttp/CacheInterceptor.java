/*
 * Asks for cached responses only when the device has no connected network; all other requests go
 * out unchanged. Connectivity is checked on every request through the application context.
 */
package com.aldator.oldpage.network.okhttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aldator.oldpage.base.FundApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serves requests from the HTTP cache while the device is offline; online requests and responses
 * pass through unchanged, so the server's own cache headers decide what is stored.
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isNetworkAvailable()) {
            // With FORCE_CACHE, OkHttp never uses the network; if nothing suitable is cached, the
            // call fails with a 504.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }

    private static boolean isNetworkAvailable() {
        Context context = FundApplication.appContext;
        if (context == null) {
            // With no context or no connectivity service, the device is treated as online and
            // requests go to the network as usual.
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        return info != null && info.isConnected();
    }
}
