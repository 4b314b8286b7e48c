/*
 * Adapts the async-http JSON callbacks into a typed result for a HttpResponseHandler. JSON object
 * callbacks are turned back into text and join the String callbacks. Status 200, 201 or 202 sends
 * the body through fastjson into objClazz, then to handler.onSuccess and onResult. Every other
 * status goes to sendError, which parses an ErrorInfo from a non-empty body and, for 401, 400 and
 * 403, wipes the saved login before calling handler.onFailure. onFinish is passed on to the
 * handler, and subclasses may override the empty onResult and onFailure(int, Object) hooks.
 */
package com.aldator.fund.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.oldpage.domain.StatusCode;
import com.aldator.fund.utils.LogUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserJsonHttpResponseHandler extends
    JsonHttpResponseHandler {

  /**
   * May be null; every call on it is guarded, so a null handler just drops results.
   */
  private HttpResponseHandler handler;
  /**
   * Target class for success bodies; it must be non-null once a success status arrives, or
   * processRequest throws.
   */
  private Class objClazz;

  public UserJsonHttpResponseHandler(HttpResponseHandler handler, Class objClazz) {
    this.handler = handler;
    this.objClazz = objClazz;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

    LogUtil.info(HttpUtil.class, "-----statusCode---- " + statusCode);
    // A null JSON object becomes a null string, which processRequest treats like an empty body.
    onSuccess(statusCode, headers, response != null ? response.toString() : null);
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable,
      JSONObject errorResponse) {
    LogUtil.info(HttpUtil.class, "-----statusCode---- " + statusCode);
    onFailure(statusCode, headers, errorResponse != null ? errorResponse.toString() : null,
        throwable);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {
    super.onSuccess(statusCode, headers, responseString);
    LogUtil.info(HttpUtil.class,
        "---------------success response data---------------\n" + responseString);
    processRequest(statusCode, responseString);
  }



  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    super.onFailure(statusCode, headers, responseString, throwable);
    LogUtil.info(HttpUtil.class,
        "----------------fail response data----------------\n" + responseString);
    sendError(statusCode, responseString);
  }

  @Override
  public void onFinish() {
    super.onFinish();
    if (handler != null) {
      handler.onFinish();
    }
    LogUtil.info(HttpUtil.class, "request finished");
  }

  /**
   * For 401 and 400 the login is wiped in every branch, and the handler gets the parsed ErrorInfo,
   * or null when the body is empty or unparsable. The subclass hook onFailure(int, Object) is not
   * called on this branch.
   */
  private void sendError(int statusCode, String responseString) {

    if (statusCode == StatusCode.UNAUTHORIZED.getValue()|| statusCode == StatusCode.BAD_REQUEST.getValue()) {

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
        }else{
          initUserInfo();
          if (handler != null) {
            handler.onFailure(statusCode, null);
          }
        }
      }  else {
        initUserInfo();
        if (handler != null) {
          handler.onFailure(statusCode, null);
        }
      }

    } else {
      // Here the login is wiped only for 403 with a body. The handler and then the subclass hook
      // get the ErrorInfo, which stays null if fastjson throws. An empty body reaches only the
      // handler, with null.
      if (!TextUtils.isEmpty(responseString)) {

        if (statusCode == StatusCode.FORBIDDEN.getValue()) {
          initUserInfo();
        }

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
      } else {
        if (handler != null) {
          handler.onFailure(statusCode, null);
        }
      }
    }
  }

  public void onResult(int statusCode, Object obj) {}

  public void onFailure(int statusCode, Object errorInfo) {}

  /**
   * Only 201, 200 and 202 count as success, and an empty body still reaches the handler with a
   * null object. A parse failure or an exception thrown by either callback is printed and
   * swallowed, so a bad body reaches neither handler.onSuccess nor onResult.
   */
  private void processRequest(int statusCode, String responseString) {

    if (statusCode != StatusCode.CREATED.getValue()
        && statusCode != StatusCode.OK.getValue()
        && statusCode != StatusCode.ACCEPTED.getValue()) {

      sendError(statusCode, responseString);
    } else {

      if (objClazz == null) {
        throw new RuntimeException("HttpResponseHandler is null!");
      }
      LogUtil.info("target object class type: " + objClazz.getSimpleName());

      Object o = null;
      try {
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
    }
  }

  /**
   * Overwrites the stored token, uid and name with empty strings rather than removing the keys.
   */
  private void initUserInfo() {

    FundApplication.setSharedPreferences("token", "");
    FundApplication.setSharedPreferences("uid", "");
    FundApplication.setSharedPreferences("name", "");
  }

}
