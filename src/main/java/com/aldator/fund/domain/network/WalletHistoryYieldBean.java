/*
 * One day's yield: a date string and a primitive double amount.
 */
package com.aldator.fund.domain.network;

public class WalletHistoryYieldBean {

    /**
     * day : 2016-05-06
     * amount : 0.45
     */

    public String day;
    public double amount;
}
