/*
 * Carries a list of trade AdvertisementInfo entries in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 * 交易广告
 *
 */
public class GetAdTradeBean extends ReceiveHeader{

	public List<AdvertisementInfo> data;

}
