/*
 * Carries the list of FundDetalisManagerBean managers in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class GetFundDetalisManagerBean extends ReceiveHeader {

	public List<FundDetalisManagerBean> data;

}
