/*
 * Extends ReceiveHeader with one FofFeeBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFofFeeBean extends ReceiveHeader {
    public FofFeeBean data;
}
