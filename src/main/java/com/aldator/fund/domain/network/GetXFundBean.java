/*
 * Extends ReceiveHeader with a single XFundBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetXFundBean extends ReceiveHeader {
    public XFundBean data;
}
