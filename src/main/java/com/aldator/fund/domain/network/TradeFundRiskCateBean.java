/*
 * Risk category with a name, reason, suitable people, star kept as a string, and its funds.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class TradeFundRiskCateBean {
    public String cat_name;
    public String reason;
    public String fit_people;
    public String star;
    public List<FundTradeBean> list;
}
