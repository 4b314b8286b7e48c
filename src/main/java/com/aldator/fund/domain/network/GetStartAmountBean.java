/*
 * Extends ReceiveHeader with a single StartAmountBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetStartAmountBean extends ReceiveHeader {
    public StartAmountBean data;
}
