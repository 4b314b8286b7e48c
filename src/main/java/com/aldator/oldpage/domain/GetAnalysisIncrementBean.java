/*
 * Carries an AnalysisIncrementBean in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetAnalysisIncrementBean extends ReceiveHeader {

	public AnalysisIncrementBean data;

}
