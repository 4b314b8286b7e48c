/*
 * Callback that reports submit completion with a boxed Boolean flag, or reports an error message.
 */
package com.aldator.fund.impl;

public interface SubmitListener {
    void SubmitFinish(Boolean free);
    void SubmitError( String msg );
}
