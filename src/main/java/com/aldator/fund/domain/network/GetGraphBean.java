/*
 * Extends ReceiveHeader with one GraphBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetGraphBean extends ReceiveHeader {

    public GraphBean data;
}
