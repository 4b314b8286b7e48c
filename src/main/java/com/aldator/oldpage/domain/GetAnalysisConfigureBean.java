/*
 * Carries an AnalysisConfigureBean in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetAnalysisConfigureBean extends ReceiveHeader {

	public AnalysisConfigureBean data;

}
