/*
 * Extends ReceiveHeader with one PhotoInfoBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetPhotoInfoBean extends ReceiveHeader {
    public PhotoInfoBean data;
}
