/*
 * Carries the list of ExchangeBackBean records in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 * 组合返现
 *
 */
public class GetExchangeBackBean extends ReceiveHeader{

	public List<ExchangeBackBean> data;

}
