/*
 * Holdings snapshot with string totals and date plus separate lists of funds, plans and FOFBean
 * entries.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class MineFundListDateBean {
    public String total_value;
    public String total_money;
    public String date;
    public List<MineFundListBean> list;
    public List<MineFundFixedInvestmentListBean> plan_list;
    public List<FOFBean> fof_list;
}
