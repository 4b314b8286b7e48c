/*
 * Flag for whether assessment is supported, with an accompanying info string.
 */
package com.aldator.fund.domain.network;

public class FundAssessmentSupportBean {

    public boolean support;
    public String info;
}
