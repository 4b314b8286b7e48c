/*
 * Turns raw OkHttp results into typed callbacks on a wrapped HttpResponseHandler, each posted to
 * the main looper. processRequest parses a success body with Gson into the class given at
 * construction and posts onSuccess(int, T); sendError handles other statuses, tries to read an
 * ErrorInfo and posts onFailure(int, ErrorInfo). onResult and onFailure(int, Object) are subclass
 * hooks run on the response thread. onFinish is forwarded too.
 */
package com.aldator.fund.network.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.oldpage.domain.StatusCode;
import com.aldator.fund.domain.network.TradeErrorInfoBean;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.utils.PersonUtil;

import java.net.URLEncoder;

import okhttp3.Headers;

/**
 * 功 能：请求结果解析
 */

public class FundJsonHttpResponseHandler extends BaseJsonHttpResponseHandler {

    /**
     * Raw-typed receiver of the callbacks; when null, bodies are still parsed and the subclass
     * hooks still run, but nothing is posted.
     */
    private HttpResponseHandler handler;
    /**
     * Target type for Gson; processRequest throws on a success status when it is null.
     */
    private Class objClazz = null;
    private final Gson gson;

    public FundJsonHttpResponseHandler(HttpResponseHandler handler, Class clazz) {
        this.handler = handler;
        this.objClazz = clazz;
        gson = new Gson();
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String response) {
        super.onSuccess(statusCode, headers, response);
        processRequest(statusCode, response);
    }

    @Override
    public void onFailure(int statusCode, Headers headers, String errorResponse) {
        super.onFailure(statusCode, headers, errorResponse);
        sendError(statusCode, errorResponse);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The base class posts this to the main looper before dispatching, so the handler's
        // onFinish runs before its onSuccess or onFailure, which are posted later to the same
        // queue.
        if (handler != null) {
            handler.onFinish();
        }
    }

    private void sendError(final int statusCode, String response) {
        // On UNAUTHORIZED the stored token, uid and name are cleared and the handler gets
        // onFailure with no ErrorInfo; the body is not read.
        if (statusCode == StatusCode.UNAUTHORIZED.getValue()) {
            initUserInfo();
            if (handler != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(statusCode, null);
                    }
                });
            }

        } else if (statusCode == StatusCode.BAD_REQUEST.getValue() || statusCode == StatusCode.FORBIDDEN.getValue() || statusCode == StatusCode.NOT_FOUND.getValue()) {
            // For BAD_REQUEST, FORBIDDEN and NOT_FOUND, an empty body, malformed JSON or a null
            // parse result each yield onFailure(statusCode, null); only a parsed ErrorInfo is
            // passed on.
            if (!TextUtils.isEmpty(response)) {
                ErrorInfo errorInfo;
                try {
                    errorInfo = gson.fromJson(response, ErrorInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorInfo = null;
                }

                if (null != errorInfo) {
                    if (null != handler) {
                        final ErrorInfo finalErrorInfo = errorInfo;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onFailure(statusCode, finalErrorInfo);
                            }
                        });
                    }
                } else {
                    if (handler != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onFailure(statusCode, null);
                            }
                        });
                    }
                }
            } else {
                if (handler != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(statusCode, null);
                        }
                    });
                }
            }
        } else {
            // Any other status, such as 0 from a transport error, lands here; the parsed ErrorInfo
            // or null is posted, and only a non-empty body also reaches the onFailure(int, Object)
            // hook.
            if (!TextUtils.isEmpty(response)) {
                ErrorInfo errorInfo;
                try {
                    errorInfo = gson.fromJson(response, ErrorInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorInfo = null;
                }
                if (null != handler) {
                    final ErrorInfo finalErrorInfo = errorInfo;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(statusCode, finalErrorInfo);
                        }
                    });
                }

                // Resolves to onFailure(int, Object), the only two-argument overload here that
                // fits; it runs on the response thread, not the main looper.
                onFailure(statusCode, errorInfo);
            } else {
                if (handler != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(statusCode, null);
                        }
                    });
                }
            }
        }
    }

    private void processRequest(final int statusCode, String response) {
        // Only these three statuses count as success; any other 2xx status the base class forwards
        // is handled by sendError as a failure.
        if ((statusCode == StatusCode.CREATED.getValue())
                || (statusCode == StatusCode.OK.getValue())
                || (statusCode == StatusCode.ACCEPTED.getValue())) {
            if (objClazz == null) {
                throw new RuntimeException("HttpResponseHandler is null!");
            }
            boolean parsed = false;
            try {
                Object result = null;

                // An empty body skips all parsing, so onSuccess and onResult receive null.
                if (!TextUtils.isEmpty(response)) {
                    // The body is first read as a ReceiveHeader, so that a 2xx reply whose success
                    // flag is false can be turned into an error.
                    ReceiveHeader receiveHeader = gson.fromJson(response, ReceiveHeader.class);
                    if (null != receiveHeader && !receiveHeader.success) {
                        TradeErrorInfoBean tradeErrorInfoBean = JSON.parseObject(response, TradeErrorInfoBean.class);
                        // With messages present the reply goes to sendError with status 403
                        // instead of succeeding; with messages null it falls through and is parsed
                        // as a normal result.
                        if (tradeErrorInfoBean != null && tradeErrorInfoBean.messages != null) {
                            String unicode = URLEncoder.encode(tradeErrorInfoBean.messages.toString(), "Unicode");
                            response.replace(unicode, "123");
                            sendError(403, response);// 转换成403
                            return;
                        }
                    }
                    result = gson.fromJson(response, objClazz);
                }
                parsed = true;

                if (handler != null) {
                    final Object finalResult = result;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(statusCode, finalResult);
                        }
                    });
                }

                // Subclass hook, run after the success post is queued, on the response thread.
                onResult(statusCode, result);
            } catch (Exception e) {
                // A parse error here is reported as onFailure with no ErrorInfo, as an empty
                // error body is. An exception from onResult is only printed.
                e.printStackTrace();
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
     * Empty hook for subclasses; gets the same object posted to the handler, or null for an empty
     * body.
     */
    public void onResult(int statusCode, Object result) {
    }

    /**
     * Empty hook for subclasses, called only from sendError's last branch with the parsed
     * ErrorInfo or null.
     */
    public void onFailure(int statusCode, Object data) {
    }

    private void initUserInfo() {
        FundApplication.setSharedPreferences("token", "");
        FundApplication.setSharedPreferences("uid", "");
        FundApplication.setSharedPreferences("name", "");
    }

    private void gotoLogin() {
        PersonUtil.reLogin();
    }

}
