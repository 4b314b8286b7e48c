/*
 * Extends ReceiveHeader with one FoFBuyInInfoBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFoFBuyInInfoBean extends ReceiveHeader {
    public FoFBuyInInfoBean data;
}
