/*
 * One dated reading with both figures kept as strings.
 */
package com.aldator.fund.domain.network;

public class MonetaryFundBean {
    public String apr_7day;   //七日年化
    public String yield_10k;  //万份收益
    public String day;  //时间
}
