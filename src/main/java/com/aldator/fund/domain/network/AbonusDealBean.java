/*
 * One dividend record with its amounts kept as strings, the fund it belongs to, and an is_trade
 * flag.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class AbonusDealBean implements Serializable {
    public String money;
    public String share;
    public String day;
    public String dividend_type;
    public String NAV;
    public String dividend;
    public FundInfoBean fund;
    public boolean is_trade;
}
