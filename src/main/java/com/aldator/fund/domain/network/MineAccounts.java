/*
 * Account summary with total and single-day money as strings; data is itself a MineAccounts, and
 * BankWealth is a non-static inner class holding a double amount and a url.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class MineAccounts extends ReceiveHeader {
    public String total_money;
    public String single_day;
    public BankWealth bank_wealth;
    public String last_nav_time;
    public MineAccounts data;

    public class BankWealth implements Serializable{
        public double amount;
        public String url;
    }
}
