/*
 * Callback that hands a MessageBean to implementers through ToDestails.
 */
package com.aldator.fund.impl;

import com.aldator.fund.domain.network.MessageBean;

public interface MessageToDetailsListener {
    void ToDestails(MessageBean bean);
}
