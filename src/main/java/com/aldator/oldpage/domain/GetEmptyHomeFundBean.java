/*
 * Carries an EmptyHomeFundBean in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetEmptyHomeFundBean extends ReceiveHeader {
    public EmptyHomeFundBean data;
}
