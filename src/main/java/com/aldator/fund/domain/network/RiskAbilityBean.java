/*
 * Carries a single risk_ability string.
 */
package com.aldator.fund.domain.network;

public class RiskAbilityBean {
    public String risk_ability;
}
