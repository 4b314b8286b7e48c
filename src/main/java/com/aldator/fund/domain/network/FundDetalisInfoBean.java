/*
 * Serializable fund profile: code, name, creation date, company, category, risk level, investment
 * object, total assets and two fee ratios as nullable Doubles.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FundDetalisInfoBean implements Serializable{
    public Double custodian_fee_ratio;
    public String created;
    public Double total_asset;
    public String code;
    public String invest_object;
    public String nickname;
    public Double management_fee_ratio;
    public String cat_name;
    public String company;
    public String risk_level;
}
