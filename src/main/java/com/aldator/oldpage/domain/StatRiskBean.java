/*
 * Overall risk index and total value with a StatRiskLevelBean breakdown by level.
 */
package com.aldator.oldpage.domain;

public class StatRiskBean {
    public StatRiskLevelBean risk_dict;
    public String risk_index;
    public String total_value;

}
