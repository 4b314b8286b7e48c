/*
 * One fund category: its display name and category key.
 */
package com.aldator.fund.domain.network;

public class TradeFundCateBean {
    public String cat_name;
    public String cat;
}
