/*
 * Callbacks for a request's error text, its end, and a share amount as Double.
 */
package com.aldator.oldpage.listener;

public interface ResponseListener {
    //错误信息
    void ResponseError(String s);
    //结束请求
    void ResponseFinish();
    //响应报名份额
    void ResponseShares(Double aDouble);
}
