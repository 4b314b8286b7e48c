/*
 * Extends ReceiveHeader with one AipJoinCheckBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetAipJoinCheckBean extends ReceiveHeader {
    public AipJoinCheckBean data;
}
