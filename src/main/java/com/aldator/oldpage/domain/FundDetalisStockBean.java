/*
 * Fund holdings breakdown: bank, bond and other ratios, an industry pie, top stocks, a total and
 * an is_blank flag.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 *
 * 基金投资目标
 *
 */
public class FundDetalisStockBean {

	public Double bank_ratio;
	public Double bond_ratio;
	public List<PieGraphBean> industry_pie;
	public Double other_ratio;
	public List<FundDetalisStockListBean> stocks;
	public Double total;
	public boolean is_blank; // 是否为空

}
