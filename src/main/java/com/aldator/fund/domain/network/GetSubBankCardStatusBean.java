/*
 * Extends ReceiveHeader with a single SubBankCardStatusBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetSubBankCardStatusBean extends ReceiveHeader {
    public SubBankCardStatusBean data;
}
