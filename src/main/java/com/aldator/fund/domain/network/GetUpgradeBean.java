/*
 * Extends ReceiveHeader with a single UpgradeBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetUpgradeBean extends ReceiveHeader {
    public UpgradeBean data;
}
