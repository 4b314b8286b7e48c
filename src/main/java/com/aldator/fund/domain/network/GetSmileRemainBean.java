/*
 * Extends ReceiveHeader with a single SmileRemainBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetSmileRemainBean extends ReceiveHeader {
    public SmileRemainBean data;
}
