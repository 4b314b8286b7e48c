/*
 * Whether an order can be cancelled, plus the cancel date string.
 */
package com.aldator.fund.domain.network;

public class KillOrderBean {
    public boolean is_cancelable;
    public String cancel_date;
}
