package com.aldator.fund.domain.network;

/**
 * Response envelope. Status fields come from ReceiveHeader, and the payload is in data.
 */
public class GetCommonBean extends ReceiveHeader {
    public CommonBean data;
}
