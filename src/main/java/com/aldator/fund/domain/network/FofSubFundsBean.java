/*
 * Serializable sub-fund entry with name, code, and total and redeemable share counts as nullable
 * Doubles.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FofSubFundsBean implements Serializable {
    public Double total_shares;
    public String name;
    public Double redeemable_shares;
    public String fund_code;
}
