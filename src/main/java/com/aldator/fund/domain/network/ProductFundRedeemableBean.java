/*
 * One fund's code, nickname and boxed redeemable share count.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class ProductFundRedeemableBean implements Serializable {
    public String code;
    public String nickname;
    public Double redeemable_shares;
}
