/*
 * Name, code and total money of one fund listed in an AIPManagementBean fund_list.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class AIPSubFundBean implements Serializable {
	public String name;
	public String code;
	public Double total_money;
}
