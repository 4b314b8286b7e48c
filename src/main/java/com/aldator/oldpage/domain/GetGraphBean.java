/*
 * Wraps a GraphBean payload in data alongside the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetGraphBean extends ReceiveHeader {
    public GraphBean data;
}
