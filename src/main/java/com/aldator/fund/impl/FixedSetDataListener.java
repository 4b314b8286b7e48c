/*
 * Callback pair: setData takes no arguments, and setPosition passes an integer position.
 */
package com.aldator.fund.impl;

public interface FixedSetDataListener {
    void setData();

    void setPosition(int pos);
}
