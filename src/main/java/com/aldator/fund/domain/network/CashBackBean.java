/*
 * Holds one cashback entry with its title, money, card, times and status, all as strings.
 */
package com.aldator.fund.domain.network;

public class CashBackBean {
    public String create_time;
    public String title;
    public String money;
    public String bank_card;
    public String cashback_time;
    public String status;

}
