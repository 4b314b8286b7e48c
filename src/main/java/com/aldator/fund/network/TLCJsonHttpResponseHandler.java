/*
 * Adapts loopj's JSON callbacks to the app's HttpResponseHandler by funnelling every success into
 * processRequest and every failure into sendError. Bodies with status CREATED, OK or ACCEPTED are
 * parsed by fastjson into objClazz. The result goes to handler.onSuccess and then to the onResult
 * hook; any other status on the success path is handled as an error. UNAUTHORIZED clears the
 * cached session and starts re-login. BAD_REQUEST and FORBIDDEN clear the session and report an
 * ErrorInfo or null, and other statuses report without touching the session.
 */
package com.aldator.fund.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.oldpage.domain.StatusCode;
import com.aldator.fund.utils.CustomLog;
import com.aldator.fund.utils.LogUtil;
import com.aldator.fund.utils.PersonUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class TLCJsonHttpResponseHandler extends JsonHttpResponseHandler {
    private HttpResponseHandler handler;
    private Class<?> objClazz;

    public TLCJsonHttpResponseHandler(HttpResponseHandler handler, Class<?> objClazz) {
        this.handler = handler;
        this.objClazz = objClazz;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        LogUtil.info(HttpUtil.class, "-----statusCode---- " + statusCode);
        // The parsed object is turned back into text, so JSON and plain-string responses share one
        // path; a null response becomes a null string.
        onSuccess(statusCode, headers, response != null ? response.toString() : null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        LogUtil.info(HttpUtil.class, "-----statusCode---- " + statusCode);

        onFailure(statusCode, headers, errorResponse != null ? errorResponse.toString() : null, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        LogUtil.info(HttpUtil.class, "---------------success response data---------------\n" + responseString);

        processRequest(statusCode, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        LogUtil.info(HttpUtil.class, "----------------fail response data----------------\n" + responseString);

        sendError(statusCode, responseString);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // loopj calls onFinish after both success and failure, so the handler gets it either way
        // when one is set.
        if (handler != null) {
            handler.onFinish();
        }

        LogUtil.info(HttpUtil.class, "request finished");
    }

    private void sendError(int statusCode, String responseString) {
        // The handler gets no onFailure call for UNAUTHORIZED, only onFinish; its screen sees the
        // re-login instead.
        if (statusCode == StatusCode.UNAUTHORIZED.getValue()) {
            initUserInfo();
            gotoLogin();
        }
        else if (statusCode == StatusCode.BAD_REQUEST.getValue()
                || statusCode == StatusCode.FORBIDDEN.getValue()) {
            // The session is cleared in every sub-case here; the handler receives ErrorInfo when
            // the body parses and null otherwise.
            if (!TextUtils.isEmpty(responseString)) {
                ErrorInfo errorInfo = null;
                try {
                    errorInfo = JSON.parseObject(responseString, ErrorInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (errorInfo != null) {
                    initUserInfo();
                    if (handler != null) {
                        handler.onFailure(statusCode, errorInfo);
                    }
                }
                else {
                    initUserInfo();
                    if (handler != null) {
                        handler.onFailure(statusCode, null);
                    }
                }
            }
            else {
                initUserInfo();
                if (handler != null) {
                    handler.onFailure(statusCode, null);
                }
            }
        }
        else {
            // The session is kept; a non-empty body goes to both the handler and the onFailure
            // hook (as null if parsing failed), while an empty body reaches only the handler.
            if (!TextUtils.isEmpty(responseString)) {
                ErrorInfo errorInfo = null;
                try {
                    errorInfo = JSON.parseObject(responseString, ErrorInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (handler != null) {
                    handler.onFailure(statusCode, errorInfo);
                }
                onFailure(statusCode, errorInfo);

            }
            else {
                if (handler != null) {
                    handler.onFailure(statusCode, null);
                }
            }
        }
    }

    /**
     * Hooks for subclasses, called after the handler with the same object; both do nothing here.
     */
    public void onResult(int statusCode, Object obj) {
    }

    public void onFailure(int statusCode, Object obj) {
    }


    private void processRequest(int statusCode, String responseString) {
        if (statusCode == StatusCode.CREATED.getValue()
                || statusCode == StatusCode.OK.getValue()
                || statusCode == StatusCode.ACCEPTED.getValue()) {
            // Thrown from the callback outside the try below, so it is not caught and printed like
            // parse errors.
            if (objClazz == null) {
                throw new RuntimeException("HttpResponseHandler is null!");
            }

            LogUtil.info("target object class type: " + objClazz.getSimpleName());

            try {
                Object o = null;

                // An empty body passes null rather than failing; if fastjson or handler.onSuccess
                // throws, the exception is printed and onResult is skipped.
                if (!TextUtils.isEmpty(responseString)) {
                    o = JSON.parseObject(responseString, objClazz);
                }

                if (handler != null) {
                    handler.onSuccess(statusCode, o);
                }
                onResult(statusCode, o);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            sendError(statusCode, responseString);
        }
    }

    /**
     * Clears only token, uid and name; can_login and isBound keep their values.
     */
    private void initUserInfo() {
        // 清除用户信息
        FundApplication.setSharedPreferences("token", "");
        FundApplication.setSharedPreferences("uid", "");
        FundApplication.setSharedPreferences("name","");
    }


    private void gotoLogin() {
        CustomLog.e("gotoLogin===");

        PersonUtil.reLogin();
    }
}
