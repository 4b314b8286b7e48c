/*
 * Holds one ProductRedeemableBean in data, where GetProductRedeemableBean holds a list.
 */
package com.aldator.fund.domain.network;

public class GetProductRedeemableAllBean extends ReceiveHeader {
    public ProductRedeemableBean data;
}
