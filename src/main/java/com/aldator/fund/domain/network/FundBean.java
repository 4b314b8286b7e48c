/*
 * Serializable summary of one fund: code, name, category, shares, latest net value time, increment
 * data and flags for trade, dividend, ex and split days.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FundBean implements Serializable {

    public String code;
    public IncrementBean increment;
    public String nickname;
    public String cat;
    public String shares;
    public String last_nav_time;
    public boolean has_trade = false;
    public boolean is_dividend_day;
    public boolean is_ex_day;
    public boolean is_split_day;


    /**
     * Declared because adding the six-argument constructor removes Java's implicit no-argument
     * one.
     */
    public FundBean() {
        super();
    }

    /**
     * Sets six fields; has_trade and the three day flags keep their defaults, all false.
     */
    public FundBean(String code, IncrementBean increment, String nickname, String cat,
                    String shares, String last_nav_time) {
        this.code = code;
        this.increment = increment;
        this.nickname = nickname;
        this.cat = cat;
        this.shares = shares;
        this.last_nav_time = last_nav_time;
    }
}
