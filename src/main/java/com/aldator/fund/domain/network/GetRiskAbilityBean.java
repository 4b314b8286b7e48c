/*
 * Extends ReceiveHeader with a single RiskAbilityBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetRiskAbilityBean extends ReceiveHeader {
    public RiskAbilityBean data;
}
