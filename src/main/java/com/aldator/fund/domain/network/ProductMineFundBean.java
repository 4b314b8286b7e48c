/*
 * One fund within a ProductMineBean holding, with boxed total money, NAV time, gains and an int
 * in-transit count.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class ProductMineFundBean implements Serializable {
    public String code;
    public String nickname;
    public Double total_money;
    public String last_nav_time;
    public FundIncrementBean increment;
    public int count_in_transit;
}
