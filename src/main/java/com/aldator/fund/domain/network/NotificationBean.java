/*
 * A notification message with button text, target url, type, id and image.
 */
package com.aldator.fund.domain.network;

public class NotificationBean {
    public String messages;
    public String button;
    public String url;
    public String type;
    public String msg_id;
    public String img;
}
