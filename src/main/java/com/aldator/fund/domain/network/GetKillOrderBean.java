/*
 * Extends ReceiveHeader with one KillOrderBean payload held in data.
 */
package com.aldator.fund.domain.network;

/**
 * 是否有撤单
 */
public class GetKillOrderBean extends ReceiveHeader {

	public KillOrderBean data;
}
