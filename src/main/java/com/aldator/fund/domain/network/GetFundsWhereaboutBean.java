/*
 * Extends ReceiveHeader with a FundsWhereaboutBean in data, flattened through its getAll.
 */
package com.aldator.fund.domain.network;

public class GetFundsWhereaboutBean extends ReceiveHeader {
    public FundsWhereaboutBean data;
}
