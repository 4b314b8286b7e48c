/*
 * Extends ReceiveHeader with one FundAssessmentSupportBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundAssessmentSupportBean extends ReceiveHeader {
    public FundAssessmentSupportBean data;
}
