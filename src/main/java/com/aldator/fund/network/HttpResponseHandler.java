/*
 * Callbacks a request's caller implements for results, errors and completion;
 * FundJsonHttpResponseHandler calls only onSuccess(int, T), onFailure(int, ErrorInfo) and
 * onFinish, each on the main thread.
 */
package com.aldator.fund.network;

import com.aldator.fund.domain.network.ErrorInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * http请求成功和失败的回调
 *
 * @param <T>
 */
public interface HttpResponseHandler<T> {

    void onSuccess();

    void onSuccess(T response);

    void onSuccess(List<T> response);

    void onSuccess(JSONArray response);

    void onSuccess(JSONObject response);

    void onSuccess(String response);

    void onSuccess(int statusCode);

    /**
     * data is the body parsed by Gson into the caller's class, or null for an empty body.
     */
    void onSuccess(int statusCode, T data);

    void onFailure();

    // 没有网络
    void onNetworkError();

    // 返回项目错误码
    void onFailure(ErrorInfo errorInfo);

    // 返回请求结果异常
    void onFailure(String requestError);

    // 返回请求结果异常,状态码
    void onFailure(int statusCode);

    void onFailure(int statusCode, ErrorInfo errorInfo);

    void onFinish();
}
