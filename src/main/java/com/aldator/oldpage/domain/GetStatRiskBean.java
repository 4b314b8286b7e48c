/*
 * Wraps a StatRiskBean payload in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetStatRiskBean extends ReceiveHeader {
    public StatRiskBean data;
}
