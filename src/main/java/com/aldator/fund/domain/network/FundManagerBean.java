/*
 * Fund manager profile: name, ability label and five scores as nullable Floats.
 */
package com.aldator.fund.domain.network;

public class FundManagerBean {

    public Float a_invest_experience;
    public Float a_pick_stock;
    public Float a_team_stability;
    public Float a_risk_control;
    public String ability;
    public Float a_market_time;
    public String name;
}
