/*
 * Adapts an OkHttp Callback to three overridable hooks. onResponse passes a 2xx status to
 * onSuccess and any other to onFailure, with the body read as a string; a transport error becomes
 * onFailure with status 0, empty headers and the exception text. Both paths first queue onFinish
 * on the main looper, ahead of anything a subclass posts, while the status hooks run on the thread
 * that invoked the callback.
 */
package com.aldator.fund.network.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.aldator.fund.utils.CustomLog;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * 功能：请求返回基类，按状态码分发原始返回数据
 */

public class BaseJsonHttpResponseHandler implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFinish();
            }
        });
        e.printStackTrace();
        onFailure(0, Headers.of(), e.toString());
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFinish();
            }
        });
        // HTTP_OK is 200 and HTTP_MULT_CHOICE 300, so for example 204 is success and 304 is
        // failure.
        if (response.code() >= HttpURLConnection.HTTP_OK && response.code() < HttpURLConnection.HTTP_MULT_CHOICE) {
            onSuccess(response.code(), response.headers(), response.body().string());
        } else {
            onFailure(response.code(), response.headers(), response.body().string());
        }
    }

    public void onSuccess(int statusCode, Headers headers, String response) {
        CustomLog.d(statusCode + "-------success response data--------\n" + response);
    }

    public void onFailure(int statusCode, Headers headers, String errorResponse) {
        CustomLog.d(statusCode + "---------fail response data------------\n" + errorResponse);
    }

    public void onFinish() {
        CustomLog.e("request finished");
    }

}
