/*
 * Extends ReceiveHeader with a single AIPManagementBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetAIPManagementBean extends ReceiveHeader {
    public AIPManagementBean data;
}
