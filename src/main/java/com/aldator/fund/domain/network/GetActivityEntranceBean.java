/*
 * Extends ReceiveHeader with one ActivityEntranceBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetActivityEntranceBean extends ReceiveHeader {
    public ActivityEntranceBean data;
}
