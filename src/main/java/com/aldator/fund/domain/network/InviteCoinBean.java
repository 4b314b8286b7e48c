/*
 * Holds the total coin count as an int, which is 0 if never set.
 */
package com.aldator.fund.domain.network;

public class InviteCoinBean {
    public int total_coin;
}
