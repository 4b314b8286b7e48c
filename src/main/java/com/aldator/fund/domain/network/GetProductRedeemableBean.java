/*
 * Extends ReceiveHeader with an ArrayList of ProductRedeemableBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.ArrayList;

public class GetProductRedeemableBean extends ReceiveHeader {
    public ArrayList<ProductRedeemableBean> data;
}
