/*
 * One fund's data: identity, dividend type, holding details, graph and NAV history list.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class FundDataBean {

	public String nickname;

	public String code;

	public String cat;

	public String dividend_type;

	public FundDetailsBean info;

	public GraphBean graph;
	public List<NAVBean> nav_list;

}
