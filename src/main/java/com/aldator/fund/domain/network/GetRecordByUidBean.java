/*
 * Extends ReceiveHeader with one RecordBean payload held in data.
 */
package com.aldator.fund.domain.network;

/**
 * 用户是否有赎回中、冻结中的持仓
 */
public class GetRecordByUidBean extends ReceiveHeader {

	public RecordBean data;
}
