/*
 * Extends ReceiveHeader with one EmptyStatRankBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetEmptyStatRankBean extends ReceiveHeader {
    public EmptyStatRankBean data;
}
