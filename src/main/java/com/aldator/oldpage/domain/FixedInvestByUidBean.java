/*
 * Carries a single FixedInvestRecordBean in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class FixedInvestByUidBean extends ReceiveHeader {

	public FixedInvestRecordBean data;
}
