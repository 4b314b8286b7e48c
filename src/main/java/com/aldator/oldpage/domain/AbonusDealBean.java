/*
 * One dividend or distribution record: day, amounts and NAV as strings, a trade flag and the
 * FundInfoBean it belongs to. The class is serializable.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

/**
 * 分红送配
 *
 */
public class AbonusDealBean implements Serializable {

    public String day;
    public String dividend;
    public String dividend_type;
    public String NAV;
    public boolean is_trade;                //是否交易
    public String money;
    public String share;
    public FundInfoBean fund;                // 基金信息

}
