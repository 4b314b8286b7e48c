/*
 * Three status flags for a bank card: empty, censored and has money in transit.
 */
package com.aldator.fund.domain.network;

public class SubBankCardStatusBean {
    public boolean is_empty;
    public boolean is_censored;
    public boolean has_in_transit;
}
