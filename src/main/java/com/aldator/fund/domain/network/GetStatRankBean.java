/*
 * Extends ReceiveHeader with a single StatRankBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetStatRankBean extends ReceiveHeader {
    public StatRankBean data;
}
