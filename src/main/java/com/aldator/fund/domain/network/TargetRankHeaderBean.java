package com.aldator.fund.domain.network;

import java.io.Serializable;

/**
 * Header row of a ranking; unlike TargetRankItemBean, its rank is a boxed Integer that can be
 * null.
 */
public class TargetRankHeaderBean implements Serializable {

    public String mobile;
    public Double invest_amount;
    public Double yield_money;
    public int follow_num;
    public Integer rank;
}
