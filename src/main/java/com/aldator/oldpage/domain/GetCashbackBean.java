/*
 * Carries the list of CashBackBean records in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 * 返现
 *
 */
public class GetCashbackBean extends ReceiveHeader{

	public List<CashBackBean> data;

}
