/*
 * Extends ReceiveHeader with a single TransferDetailBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetTransferDetailBean extends ReceiveHeader {
    public TransferDetailBean data;
}
