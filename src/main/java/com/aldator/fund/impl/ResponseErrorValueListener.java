/*
 * Callback with three notices for a response: finish, an error message, and a confirm-date string.
 */
package com.aldator.fund.impl;

public interface ResponseErrorValueListener {
    void ResponseFinish();

    void ResponseError( String msg  );

    void ResponseConfirmTime(String confirm_sysdate);
}
