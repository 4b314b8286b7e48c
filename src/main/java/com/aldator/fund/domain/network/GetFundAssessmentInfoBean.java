/*
 * Extends ReceiveHeader with one FundAssessmentInfoBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundAssessmentInfoBean extends ReceiveHeader {
    public FundAssessmentInfoBean data;
}
