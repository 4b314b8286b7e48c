/*
 * Carries an EmptyStatRankBean in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetEmptyStatRankBean extends ReceiveHeader {
    public EmptyStatRankBean data;
}
