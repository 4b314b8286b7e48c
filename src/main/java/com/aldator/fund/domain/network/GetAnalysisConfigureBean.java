/*
 * Extends ReceiveHeader with one AnalysisConfigureBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetAnalysisConfigureBean extends ReceiveHeader {
    public AnalysisConfigureBean data;
}
