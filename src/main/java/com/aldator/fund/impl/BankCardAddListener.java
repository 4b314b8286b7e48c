/*
 * Callback that hands a BankCardBean to implementers through onAddSuccess.
 */
package com.aldator.fund.impl;

import com.aldator.fund.domain.network.BankCardBean;

public interface BankCardAddListener {
    void onAddSuccess(BankCardBean bean);
}
