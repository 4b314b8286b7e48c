/*
 * Fund manager profile with company, intro, name and a list of FundTradeBean funds.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class TradeFundManagerBean {
    public String company;
    public String intro;
    public String name;
    public List<FundTradeBean> list;
}
