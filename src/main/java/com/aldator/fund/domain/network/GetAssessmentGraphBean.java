/*
 * Carries a FundDetailsGraphBean in data, the same payload type as GetFundDetailsGraphBean.
 */
package com.aldator.fund.domain.network;

public class GetAssessmentGraphBean extends ReceiveHeader {
    public FundDetailsGraphBean data;
}
