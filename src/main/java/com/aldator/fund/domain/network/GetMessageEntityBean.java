/*
 * Extends ReceiveHeader with one MessageEntityBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetMessageEntityBean extends ReceiveHeader{
    public MessageEntityBean data;
}
