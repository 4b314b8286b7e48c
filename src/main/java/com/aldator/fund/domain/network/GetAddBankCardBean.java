/*
 * Serializable ReceiveHeader subclass whose data field holds one BankCardBean.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class GetAddBankCardBean extends ReceiveHeader implements Serializable {
    public BankCardBean data;
}
