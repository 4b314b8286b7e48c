/*
 * Extends ReceiveHeader with a single AdvertisementInfo held in data.
 */
package com.aldator.fund.domain.network;

public class GetAdvertisementInfo extends ReceiveHeader {
    public AdvertisementInfo data;
}
