/*
 * One extra assessment item: title, content, explanation and a nullable integer aip_index.
 */
package com.aldator.fund.domain.network;

public class FundAssessmentExtraInfoBean {

    public String title;
    public String content;
    public String explain;
    public Integer aip_index;
}
