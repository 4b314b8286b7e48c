/*
 * Extends ReceiveHeader with a single StatRiskBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetStatRiskBean extends ReceiveHeader {
    public StatRiskBean data;
}
