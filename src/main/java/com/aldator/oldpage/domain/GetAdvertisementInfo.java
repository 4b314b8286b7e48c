/*
 * Carries a single AdvertisementInfo in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetAdvertisementInfo extends ReceiveHeader{
    public AdvertisementInfo data;
}
