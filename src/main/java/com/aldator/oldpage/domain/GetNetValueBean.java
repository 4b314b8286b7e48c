/*
 * Wraps a NetValueBean payload in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetNetValueBean extends ReceiveHeader {
    public NetValueBean data;
}
