/*
 * Serializable holding of one product: name, code, risk ability, FundIncrementBean gains,
 * in-transit count and message, target data, dates, flags and ProductMineFundBean entries.
 * target_profit is a primitive double defaulting to 0, while total_money is boxed and may be null.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductMineBean implements Serializable {
    public String product_name;
    public String product_code;
    public String risk_ability;
    public FundIncrementBean increment;
    public int count_in_transit;
    public String trans_msg;
    public double target_profit;
    public Double total_money;
    public String join_time;
    public String last_nav_time;
    public boolean is_redeemable;
    public boolean has_target;
    public ArrayList<ProductMineFundBean> fund_list;
}
