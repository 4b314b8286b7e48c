/*
 * Extends ReceiveHeader with one AIPNextTimeBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetAIPNextTimeBean extends ReceiveHeader {
    public AIPNextTimeBean data;
}
