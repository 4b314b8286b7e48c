/*
 * Wraps a StatRankBean payload in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetStatRankBean extends ReceiveHeader {
    public StatRankBean data;
}
