/*
 * Extends ReceiveHeader with one AIPRecruitBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetAIPRecruitBean extends ReceiveHeader {
    public AIPRecruitBean data;
}
