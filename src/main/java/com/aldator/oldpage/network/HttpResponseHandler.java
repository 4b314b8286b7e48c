/*
 * Callback contract for an HTTP request: onFinish, onSuccess overloads for each shape a result can
 * take (status code, raw string, parsed object or list, JSON object or array), onFailure overloads
 * with a description, status or ErrorInfo, and onNetworkError. The code that runs the request
 * decides which overloads it calls.
 */
package com.aldator.oldpage.network;

import com.aldator.oldpage.domain.ErrorInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/******************************************************************************
 * HttpResponseHandler.java
 * 自定义的httpResponse Handler
 ******************************************************************************/
public interface HttpResponseHandler<T> {

    void onFinish();


    void onSuccess(int statusCode);

    void onSuccess(int statusCode, T content);

    void onSuccess(String content);

    void onSuccess(T parseDataObj);

    void onSuccess(List<T> parseDataList);

    void onSuccess();

    void onSuccess(JSONObject json);

    void onSuccess(JSONArray arrayData);

    void onFailure(String desc);

    void onFailure(int statusCode, ErrorInfo err);

    void onFailure(ErrorInfo err);

    void onFailure();

    void onFailure(int statusCode);

    void onNetworkError();

}
