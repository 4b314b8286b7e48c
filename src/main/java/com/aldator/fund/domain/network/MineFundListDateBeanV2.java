/*
 * Dated holdings summary with a wallet, group products, FundMineV2 funds and overall increment;
 * count_in_transit is a boxed Integer here, so it may be null.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class MineFundListDateBeanV2 {
    public String date;
    public String total_money;   //总余额
    public FundWalletBean wallet;
    public List<GroupMineBean> group_list;
    public List<FundMineV2> list;
    public IncrementBean increment;
    public Integer count_in_transit;
    public String redeem_info;
    public boolean have_zero_mine;  // 我的持仓中是否存在市值为零的点金壳基金
}
