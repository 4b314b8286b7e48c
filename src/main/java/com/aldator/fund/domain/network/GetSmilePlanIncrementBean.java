/*
 * Extends ReceiveHeader with a single SmilePlanIncrementBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetSmilePlanIncrementBean extends ReceiveHeader {
    public SmilePlanIncrementBean data;
}
