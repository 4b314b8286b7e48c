/*
 * Extends ReceiveHeader with a single ShareBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetShareBean extends ReceiveHeader {
    public ShareBean data;
}
