/*
 * Carries the yinlian_serial string as its only field.
 */
package com.aldator.fund.domain.network;

public class OpenAccountTradeBean {
    public String yinlian_serial;
}
