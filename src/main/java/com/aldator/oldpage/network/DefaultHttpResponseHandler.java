/*
 * Base handler that gives every HttpResponseHandler callback an empty body except onFinish,
 * onSuccess(int, T) and onFailure(int, ErrorInfo). A subclass, such as the anonymous one in the
 * risk fragment, must supply those three and may override any of the others.
 */
package com.aldator.oldpage.network;

import com.aldator.oldpage.domain.ErrorInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/******************************************************************************
 * DefaultHttpResponseHandler.java
 * 定义一个默认的httpResponse Handler,其他的handler继承DefaultHttpResponseHandler来使用
 ******************************************************************************/
public abstract class DefaultHttpResponseHandler<T> implements HttpResponseHandler<T> {

    /**
     * These defaults do nothing, so a result delivered to an overload the subclass does not
     * override is silently dropped.
     */
    @Override
    public void onSuccess(int statusCode) {
    }

    @Override
    public void onSuccess(String content) {
    }

    @Override
    public void onSuccess(List<T> parseDataList) {

    }

    @Override
    public void onSuccess(T parseDataObj) {

    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onSuccess(JSONObject json) {
    }

    @Override
    public void onSuccess(JSONArray arrayData) {
    }


    @Override
    public void onFailure(String desc) {
    }

    @Override
    public void onFailure(ErrorInfo err) {
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFailure(int statusCode) {

    }

    @Override
    public void onNetworkError() {

    }

}
