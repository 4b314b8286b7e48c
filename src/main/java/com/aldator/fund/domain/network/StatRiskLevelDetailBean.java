/*
 * Value, percent and fund list for one risk level.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class StatRiskLevelDetailBean {

    public String value;
    public String percent;
    public List<StatRiskFundListBean> fund_list;
}
