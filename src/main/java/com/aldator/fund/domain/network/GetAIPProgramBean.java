/*
 * Extends ReceiveHeader with one AIPProgramBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetAIPProgramBean extends ReceiveHeader {
    public AIPProgramBean data;
}
