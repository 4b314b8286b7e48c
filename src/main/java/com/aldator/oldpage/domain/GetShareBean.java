/*
 * Wraps a ShareBean payload in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetShareBean extends ReceiveHeader {
    public ShareBean data;
}
