/*
 * Extends ReceiveHeader with one NotifyMessageBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetNotifyMessageBean extends ReceiveHeader {
    public NotifyMessageBean data;
}
