/*
 * Serializable fund manager entry: name, resume, score and a list of per-fund return records.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.List;

public class FundDetalisManagerBean implements Serializable{

    public String resume;
    public String score;
    public List<FundManagerRetributionBean> retribution;
    public String name;
}
