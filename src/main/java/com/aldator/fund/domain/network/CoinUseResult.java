/*
 * Wraps the single coupon_id string.
 */
package com.aldator.fund.domain.network;

public class CoinUseResult {
    public String coupon_id;// 金币兑换后, 用户拥有的新的coupon_id
}
