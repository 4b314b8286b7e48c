package com.aldator.fund.network;

import com.aldator.fund.domain.network.ErrorInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Empty defaults, so a subclass overrides only the callbacks it needs. onSuccess(int, T) and
 * onFinish have no default here, so every concrete subclass must write them.
 */
public abstract class DefaultHttpResponseHandler<T> implements HttpResponseHandler<T> {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onSuccess(List<T> response) {

    }

    @Override
    public void onSuccess(JSONArray jsonArray) {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {

    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onSuccess(int statusCode) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {

    }

    @Override
    public void onFailure(String requestError) {

    }

    @Override
    public void onFailure(int statusCode) {

    }

    // The older screens' handlers spell this callback "onFalure"; onFailure(int, ErrorInfo) hands
    // over to it, so their overrides are reached (a subclass may still override onFailure itself).
    public void onFalure(int statusCode, ErrorInfo errorInfo) {

    }

    @Override
    public void onFailure(int statusCode, ErrorInfo errorInfo) {
        onFalure(statusCode, errorInfo);
    }

}
