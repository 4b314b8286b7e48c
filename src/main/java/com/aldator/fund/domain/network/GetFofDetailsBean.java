/*
 * Extends ReceiveHeader with one FofDetailsBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFofDetailsBean extends ReceiveHeader {
    public FofDetailsBean data;
}
