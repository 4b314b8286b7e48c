/*
 * Extends ReceiveHeader with one ProductMineBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetProductMineBean extends ReceiveHeader {
    public ProductMineBean data;
}
