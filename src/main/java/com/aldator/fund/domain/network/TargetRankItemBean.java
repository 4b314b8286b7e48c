package com.aldator.fund.domain.network;

import java.io.Serializable;

/**
 * One ranking row: mobile, invested amount, yield and a primitive int rank.
 */
public class TargetRankItemBean implements Serializable {
    public String mobile;
    public Double invest_amount;
    public Double yield_money;
    public int rank;
}
