/*
 * Serializable position in one fund; shares, amounts, incomes, NAV and per-10k yield are all
 * strings, so any arithmetic on them needs parsing first. info carries a FundTradeBean and list
 * holds FundListBankInfoBean entries in a concrete ArrayList.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class MineFundListBean implements Serializable {
    public String fund_code;
    public String shares;   //持有份额
    public String money;    //持有金额
    public String market_value;
    public String accumulated_income;
    public String yesterday_income;
    public String nav; //单位净值
    public String nav_date; //净值日期
    public String yield_10k;    //万份收益
    public String yield_date;    //万份收益日期
    public boolean is_redeemable; //是否可赎回
    public int count_in_transit;    //有几笔在途交易 0没有
    public FundTradeBean info;
    public ArrayList<FundListBankInfoBean> list;
}
