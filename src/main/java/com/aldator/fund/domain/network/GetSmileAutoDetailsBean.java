/*
 * Extends ReceiveHeader with a single SmileAutoDetailsBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetSmileAutoDetailsBean extends ReceiveHeader {
    public SmileAutoDetailsBean data;
}
