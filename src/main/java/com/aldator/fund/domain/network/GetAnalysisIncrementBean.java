/*
 * Extends ReceiveHeader with one AnalysisIncrementBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetAnalysisIncrementBean extends ReceiveHeader {
    public AnalysisIncrementBean data;
}
