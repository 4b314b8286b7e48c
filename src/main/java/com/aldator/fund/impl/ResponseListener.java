/*
 * Callback with three notices for a response: finish, an error message, and a boxed Double share.
 */
package com.aldator.fund.impl;

public interface ResponseListener {
    void ResponseFinish();
    void ResponseShares( Double share );
    void ResponseError( String msg  );
}
