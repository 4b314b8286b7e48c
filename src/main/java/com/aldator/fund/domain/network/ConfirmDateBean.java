/*
 * Wraps a single confirm_date string.
 */
package com.aldator.fund.domain.network;

public class ConfirmDateBean {
    // 日期：yyyy-MM-dd
    public String confirm_date;
}
