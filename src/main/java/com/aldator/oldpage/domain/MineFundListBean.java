/*
 * Serializable position in one fund, with amounts, NAV and yield figures kept as strings,
 * bank-level entries in list and a FundTradeBean in info.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class MineFundListBean implements Serializable {
    public String fund_code;
    public String money;
    public String nav;
    public String yesterday_income;
    public boolean is_redeemable;
    public String market_value;
    public ArrayList<FundListBankInfoBean> list;
    public String accumulated_income;
    public String nav_date;
    public String shares;
    public FundTradeBean info;
    /**
     * Stays 0 when unset, as a primitive int.
     */
    public int count_in_transit;
    public String yield_10k;
    public String yield_date;
}
