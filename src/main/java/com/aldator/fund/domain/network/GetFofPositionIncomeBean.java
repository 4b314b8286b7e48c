/*
 * Extends ReceiveHeader with one FofPositionIncomeBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFofPositionIncomeBean extends ReceiveHeader {
    public FofPositionIncomeBean data;
}
