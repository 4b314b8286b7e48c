/*
 * Response wrapper whose data holds a list of CommenAdBean entries.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class CommenAdInfo extends ReceiveHeader {
	public List<CommenAdBean> data;
}
