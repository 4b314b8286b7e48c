/*
 * Single-method callback that receives a BankCardBean through DisplaceBankCard.
 */
package com.aldator.fund.impl;

import com.aldator.fund.domain.network.BankCardBean;

public interface BankCardDisplaceListener {
    void DisplaceBankCard(BankCardBean bean);
}
