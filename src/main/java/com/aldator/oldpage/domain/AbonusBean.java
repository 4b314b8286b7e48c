/*
 * Carries a list of AbonusDealBean records in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 *
 * 分红送配列表
 *
 */
public class AbonusBean extends ReceiveHeader {

	public List<AbonusDealBean> data;

}
