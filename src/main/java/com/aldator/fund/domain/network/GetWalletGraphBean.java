/*
 * Extends ReceiveHeader with a single WalletGraphBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetWalletGraphBean extends ReceiveHeader {
    public WalletGraphBean data;
}
