/*
 * Serializable wrapper whose FundsProvidedBean data merges its providers through getAll.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

/**
 * 获取交易（转入）方
 */
public class GetFundsProvidedBean extends ReceiveHeader implements Serializable {
    public FundsProvidedBean data;
}
