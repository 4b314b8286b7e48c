/*
 * Percent and value strings for one level plus its StatRiskFundListBean entries.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class StatRiskLevelDetailBean {
    public String percent;
    public String value;
    public List<StatRiskFundListBean> fund_list;
}
