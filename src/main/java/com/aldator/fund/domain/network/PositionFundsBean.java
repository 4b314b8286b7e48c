/*
 * One fund in a position with name, code, url, a string in-transit count, split-day flag, a string
 * dividend tag and its PositionFactorBean list.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class PositionFundsBean {
    public String name;
    public String code;
    public String url;

    // 在途交易的条数
    public String count_in_transit;

    // 是否是分红除权日
    public boolean is_split_day;

    // 包含三个档位：1 代表无收益率，2 代表高收益，0 代表低收益。
    public String dividend_tag;
    public List<PositionFactorBean> factors;
}
