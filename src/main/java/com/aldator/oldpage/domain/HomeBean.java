/*
 * Wraps a DataBean payload in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class HomeBean extends ReceiveHeader {
    public DataBean data;
}
