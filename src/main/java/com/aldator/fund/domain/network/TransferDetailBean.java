/*
 * Serializable detail of a fund conversion: source and target fund codes and names, redeemable
 * shares, reason, dates and risk level.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class TransferDetailBean implements Serializable {

    public String product_name;// 元策
    public String fund_code;//002647
    public String fund_name;
    public String target_fund_code;//150273
    public String target_fund_name;//汇金通中证360医药C级
    /**
     * Boxed, so it may be null rather than 0.
     */
    public Double redeemable_shares;//400.00
    public String reason;//系统调整
    public String confirm_date;//2016-01-29
    public String deadline;//2016-01-29
    public String risk_ability;//HIGH


}
