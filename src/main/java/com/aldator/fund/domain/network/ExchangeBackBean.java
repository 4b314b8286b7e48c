/*
 * Flat record of one exchange entry: status, title, card, two timestamps and money, all strings.
 */
package com.aldator.fund.domain.network;

public class ExchangeBackBean {

    public String status;
    public String title;
    public String bank_card;
    public String create_time;
    public String exchange_time;
    public String money;
}
