/*
 * Extends ReceiveHeader with a single RiskCheckBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetRiskCheckBean extends ReceiveHeader {
    public RiskCheckBean data;
}
