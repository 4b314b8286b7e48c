/*
 * Holdings snapshot grouping FundMineV2 entries, GroupMineBean groups and a wallet under one total
 * and increment.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class MineFundListDateBeanV2 {
    public String total_money;
    public IncrementBean increment;
    public String date;

    public String redeem_info;
    public List<FundMineV2> list;
    public boolean have_zero_mine;
    public Integer count_in_transit;
    public List<GroupMineBean> group_list;
    public FundWalletBean wallet;
}
