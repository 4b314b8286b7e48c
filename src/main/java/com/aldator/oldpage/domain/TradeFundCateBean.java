/*
 * Pairs a cat string with its cat_name string.
 */
package com.aldator.oldpage.domain;

public class TradeFundCateBean {
    public String cat;
    public String cat_name;
}
