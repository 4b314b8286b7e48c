/*
 * Carries a list of WelfareBean entries in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 * 组合兑现
 *
 */
public class GetExchangeBean extends ReceiveHeader{

	public List<WelfareBean> data;

}
