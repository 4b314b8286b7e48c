/*
 * Dated holdings summary grouping three lists: plain fund positions, FOF entries and plan
 * holdings.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class MineFundListDateBean {
    public String date;
    public String total_money;   //总余额
    public String total_value;   //持有总额
    public List<MineFundListBean> list;
    public List<FOFBean> fof_list;
    public List<MineFundFixedInvestmentListBean> plan_list;
}
