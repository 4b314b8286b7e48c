/*
 * Callback with no arguments; implementers react when dateFinish is invoked.
 */
package com.aldator.fund.impl;

public interface DateFinishListener {
    void dateFinish();
}
