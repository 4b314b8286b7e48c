/*
 * Position summary for one fund of funds: money, yield figures and date as strings, an in-transit
 * count, and the sub-fund holdings in sub_fund.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class FofPositionDetailsBean {
    public String fof_code;
    public String total_money;
    public String yield_money;
    public String yield_rate;
    public String yield_day;
    public String name;
    public String date;
    public int count_in_transit;

    public List<FofSubFundsBean> sub_fund;
}
