/*
 * Fund profile: fee ratios, creation date, code, risk level, category, total assets, investment
 * object, company and name. The class is serializable.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

/**
 * 
 * 基金的详细信息
 * 
 */
public class FundDetalisInfoBean implements Serializable {
    public Double management_fee_ratio;
    public Double custodian_fee_ratio;
    public String created;
    public String code;
    public String risk_level;
    public String cat_name;
    public Double total_asset;
    public String invest_object;
    public String company;
    public String nickname;
}
