/*
 * Carries a single message string about redemption fees.
 */
package com.aldator.fund.domain.network;

public class RedeemFeeMessageBean {
    public String message;
}
