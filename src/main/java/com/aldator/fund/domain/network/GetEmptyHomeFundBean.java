/*
 * Extends ReceiveHeader with one EmptyHomeFundBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetEmptyHomeFundBean extends ReceiveHeader {
    public EmptyHomeFundBean data;

}
