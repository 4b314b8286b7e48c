/*
 * Extends ReceiveHeader with one PreferredBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetPreferredBean extends ReceiveHeader {
    public PreferredBean data;
}
