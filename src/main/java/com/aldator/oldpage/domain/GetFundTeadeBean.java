/*
 * Carries the list of FundTradeBean entries in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class GetFundTeadeBean extends ReceiveHeader {

	public List<FundTradeBean> data;

}
