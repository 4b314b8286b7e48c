/*
 * Carries the list of FundDetalisNAVBean points in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class GetFundDetalisNAVBean extends ReceiveHeader {

	public List<FundDetalisNAVBean> data;

}
