/*
 * Serializable bank details: status, serial, limits as strings, name, conditions, an integer
 * discount and an image.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class SupportBankBean implements Serializable {

    public String status;
    public String serial;
    /**
     * RedeemToBankBean.getLimit reads this together with day_limit to build its limit text.
     */
    public String single_limit;
    public String day_limit;
    public String month_limit;
    public String name;
    public String conditions;
    public int discount;
    public String img;
}
