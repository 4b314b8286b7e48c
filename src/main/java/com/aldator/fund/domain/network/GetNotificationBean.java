/*
 * Extends ReceiveHeader with one NotificationBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetNotificationBean extends ReceiveHeader {
    public NotificationBean data;
}
