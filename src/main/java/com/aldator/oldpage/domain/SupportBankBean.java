/*
 * Serializable bank entry with status, name, img, conditions, serial and day, month and single
 * limits as strings, plus an int discount.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

public class SupportBankBean implements Serializable{

    public String status;
    public String name;
    public String day_limit;
    public String conditions;
    public String img;
    public String single_limit;
    public String serial;
    public int discount;
    public String month_limit;
}
