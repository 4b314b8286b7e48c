/*
 * Callbacks for a submission's error JSON string and its end with a Boolean result.
 */
package com.aldator.oldpage.listener;

public interface SubmitListener {
    //错误代码
    void SubmitError(String jsonObject);
    //结束请求
    void SubmitFinish(Boolean s);
}
