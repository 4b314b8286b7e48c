/*
 * Carries the list of FixedInvestRecordBean plans in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 * 定期定额列表
 *
 */
public class FixedInvestBean extends ReceiveHeader {

	public List<FixedInvestRecordBean> data;

}
