/*
 * One held stock: name, code and its stock_to_nav ratio as a Double.
 */
package com.aldator.fund.domain.network;

public class FundDetalisStockListBean {
    public String stock_name;
    public String stock_wind_code;
    public Double stock_to_nav;
}
