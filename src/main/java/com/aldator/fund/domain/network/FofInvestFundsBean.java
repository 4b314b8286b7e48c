/*
 * One fund inside a fund of funds: code, category, form, display color and its percentage;
 * isBuyFund starts false.
 */
package com.aldator.fund.domain.network;

public class FofInvestFundsBean {
    public String nickname;
    public String fund_code;
    public String fund_cate;
    public String form_type;
    public String color;
    public Double fund_percent;
    public boolean isBuyFund;
}
