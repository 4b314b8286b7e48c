/*
 * Extends ReceiveHeader with one FofPositionDetailsBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFofPositionDetailsBean extends ReceiveHeader {
    public FofPositionDetailsBean data;
}
