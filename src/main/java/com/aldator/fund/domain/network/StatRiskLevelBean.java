/*
 * Holds one detail object for each of the LOW, MID and HIGH keys; each field is null until it is
 * set.
 */
package com.aldator.fund.domain.network;

public class StatRiskLevelBean {

    /**
     * value :
     * fund_list : []
     * percent : 0%
     */

    public StatRiskLevelDetailBean LOW;
    public StatRiskLevelDetailBean MID;
    public StatRiskLevelDetailBean HIGH;

}
