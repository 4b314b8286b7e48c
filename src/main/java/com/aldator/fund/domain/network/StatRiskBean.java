/*
 * Risk breakdown made of a risk_index label, a total value string and a risk_dict. The risk_dict
 * splits holdings into LOW, MID and HIGH buckets, each a StatRiskLevelDetailBean with a value, a
 * percent and a list of StatRiskFundListBean funds.
 */
package com.aldator.fund.domain.network;

public class StatRiskBean {

    /**
     * risk_index : HIGH
     * total_value : 10
     * risk_dict : {"LOW":{"value":"","fund_list":[],"percent":"0%"},"HIGH":{"value":"","fund_list":[{"percent":"0","value":0,"fund":{...}}],"percent":"0%"},"MID":{"value":"","fund_list":[],"percent":"0%"}}
     */

    public String risk_index;
    /**
     * Kept as a String, although the sample above shows a bare number.
     */
    public String total_value;

    /**
     * LOW : {"value":"","fund_list":[],"percent":"0%"}
     * HIGH : {"value":"","fund_list":[{"percent":"0","value":0,"fund":{...}}],"percent":"0%"}
     * MID : {"value":"","fund_list":[],"percent":"0%"}
     */

    public StatRiskLevelBean risk_dict;

}
