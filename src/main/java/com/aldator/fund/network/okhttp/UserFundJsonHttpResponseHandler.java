/*
 * Turns a raw HTTP result into a typed callback on an HttpResponseHandler, and clears the stored
 * login when the server rejects the user. Success statuses go through processRequest, which uses
 * fastjson to parse the body into objClazz. Every other status, whether it arrives through
 * onSuccess or onFailure, ends in sendError, which parses the body as ErrorInfo. Most results for
 * the wrapped handler are posted to the main looper, while the overridable onResult and
 * onFailure(int, Object) hooks run on the thread that delivered the response.
 */
package com.aldator.fund.network.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.oldpage.domain.StatusCode;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.utils.LogUtil;

import okhttp3.Headers;

public class UserFundJsonHttpResponseHandler extends BaseJsonHttpResponseHandler {
    /**
     * Receives the typed callbacks; it may be null, and every use checks for that first.
     */
    private HttpResponseHandler handler;
    /**
     * Class that a successful body is parsed into; it must be non-null whenever a success status
     * arrives, or processRequest throws a RuntimeException.
     */
    private Class objClazz;

    public UserFundJsonHttpResponseHandler(HttpResponseHandler handler,Class objClazz) {
        this.handler = handler;
        this.objClazz=objClazz;
    }

    /**
     * Runs the base class work first and then routes by status code, so a non-success code that
     * reaches onSuccess still ends in sendError.
     */
    @Override
    public void onSuccess(int statusCode, Headers headers, String response) {
        super.onSuccess(statusCode, headers, response);
        processRequest(statusCode, response);
    }

    @Override
    public void onFailure(int statusCode, Headers headers, String response) {
        super.onFailure(statusCode, headers, response);
        sendError(statusCode,response);
    }

    /**
     * Forwards completion after the base class, calling the handler directly rather than posting
     * to the main looper.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if(handler!=null){
            handler.onFinish();
        }
    }

    /**
     * Two paths: UNAUTHORIZED and BAD_REQUEST always clear the stored login and return without
     * calling the onFailure hook. Any other status calls the hook only when the body is non-empty,
     * and clears the login only for FORBIDDEN with a body.
     */
    private void sendError(final int statusCode, String response) {
        if (statusCode == StatusCode.UNAUTHORIZED.getValue() || statusCode == StatusCode.BAD_REQUEST.getValue()) {
            if (!TextUtils.isEmpty(response)) {
                ErrorInfo errorInfo = null;
                try {
                    // A body that is not valid ErrorInfo JSON leaves errorInfo null, and the else
                    // branch below then behaves exactly like the empty-body branch.
                    errorInfo = JSON.parseObject(response, ErrorInfo.class);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (errorInfo != null) {
                    initUserInfo();

                    if (handler != null) {
                        final ErrorInfo finalErrorInfo = errorInfo;
                        // Only a parsed ErrorInfo is posted to the main looper; the null-error
                        // notifications in the two branches below call the handler on the current
                        // thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onFailure(statusCode, finalErrorInfo);
                            }
                        });
                    }
                } else {
                    initUserInfo();
                    if (handler != null) {
                        handler.onFailure(statusCode, null);
                    }
                }
            } else {
                initUserInfo();
                if (handler != null) {
                    handler.onFailure(statusCode, null);
                }
            }
            return;
        }

        if (!TextUtils.isEmpty(response)) {

            ErrorInfo errorInfo = null;
            try {
                // A parse failure is not fatal here: errorInfo stays null and is still passed to
                // both the handler and the hook.
                errorInfo = JSON.parseObject(response, ErrorInfo.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (statusCode == StatusCode.FORBIDDEN.getValue()) {
                initUserInfo();
            }

            if (handler != null) {
                final ErrorInfo finalErrorInfo = errorInfo;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(statusCode, finalErrorInfo);
                    }
                });
            }
            // Runs on the current thread, so it may run before the posted handler.onFailure.
            onFailure(statusCode, errorInfo);
        }else{
            // An empty body reaches the handler directly with no ErrorInfo and skips the onFailure
            // hook.
            if(handler!=null){
                handler.onFailure(statusCode,null);
            }
        }
    }

    /**
     * process request and init error information
     *
     * @param statusCode
     * @param response   json string
     */
    private void processRequest(final int statusCode, String response) {
        // Only CREATED, OK and ACCEPTED count as success; any other code, including one passed in
        // from onSuccess, is handed to sendError.
        if (statusCode == StatusCode.CREATED.getValue() || statusCode == StatusCode.OK.getValue() || statusCode == StatusCode.ACCEPTED.getValue()) {
            if (this.objClazz == null) {
                throw new RuntimeException("HttpResponseHandler is null!");
            }
            LogUtil.info("target object class type: " + objClazz.getSimpleName());
            Object mObject = null;
            boolean parsed = false;
            // Any exception from parsing or from onResult is printed. If parsing throws,
            // handler.onSuccess is never posted and handler.onFailure is posted instead.
            try {
                // An empty body is not a failure: mObject stays null, parsed becomes true, and
                // onSuccess receives null.
                if (!TextUtils.isEmpty(response)) {
                    mObject = JSON.parseObject(response, objClazz);
                }
                parsed = true;
                if (handler != null) {
                    final Object finalMObject = mObject;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(statusCode, finalMObject);
                        }
                    });
                }
                // onResult runs after onSuccess has been queued, so if it throws, parsed is
                // already true and no onFailure follows.
                onResult(statusCode, mObject);
            } catch (Exception ex) {
                ex.printStackTrace();
                if (!parsed && handler != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(statusCode, null);
                        }
                    });
                }
            }
        } else {
            sendError(statusCode, response);
        }
    }

    /**
     * Empty hook for subclasses; it receives the possibly null ErrorInfo from sendError, but only
     * for statuses other than UNAUTHORIZED and BAD_REQUEST with a non-empty body.
     */
    public void onFailure(int statusCode, Object errorInfo) {
    }
    /**
     * Empty hook for subclasses, called on the delivering thread with the parsed object, which is
     * null for an empty body.
     */
    public void onResult(int statusCode, Object mObject) {
    }

    /**
     * Clears the session by writing empty strings under the token, uid and name keys through
     * FundApplication; it is called only from sendError.
     */
    private void initUserInfo() {
        FundApplication.setSharedPreferences("token", "");
        FundApplication.setSharedPreferences("uid", "");
        FundApplication.setSharedPreferences("name", "");
    }
}
