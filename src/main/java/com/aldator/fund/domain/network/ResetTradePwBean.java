/*
 * Carries a single mobile string.
 */
package com.aldator.fund.domain.network;

public class ResetTradePwBean {
    public String mobile;
}
