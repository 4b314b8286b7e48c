/*
 * Fund company profile: name and id, an ability label and several scores as nullable Floats.
 */
package com.aldator.fund.domain.network;

public class FundCompanyBean {

    public Float rc_level;
    public String ability;
    public String company_id;
    public String company;
    public Float company_his;
    public Float team_ability;
    public Float manage_scale;
    public Float bond_performance;
}
