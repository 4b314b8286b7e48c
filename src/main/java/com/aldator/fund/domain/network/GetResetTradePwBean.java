/*
 * Extends ReceiveHeader with a single ResetTradePwBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetResetTradePwBean extends ReceiveHeader {
    public ResetTradePwBean data;
}
