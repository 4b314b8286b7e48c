/*
 * Callbacks for a request's error text, its end, and a confirmed date string.
 */
package com.aldator.oldpage.listener;

public interface ResponseErrorValueListener {
    //错误信息
    void ResponseError(String s);
    //结束请求
    void ResponseFinish();
    //确认日期
    void ResponseConfirmTime(String s);
}
