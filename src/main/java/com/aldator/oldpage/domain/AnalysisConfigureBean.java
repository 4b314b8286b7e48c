/*
 * Position analysis: the advised mix, its pie slices, total assets, recommended funds and a
 * nullable blank flag.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 * 仓位分析
 *
 */
public class AnalysisConfigureBean {

	public ConfigureAdviseBean advise;  // 理想配比
	public List<PieGraphBean> pie_graph; // 理想等比图形
	public Double total_money;          // 总资产
	public List<RecommendedFundInfo> advertise;
	public Boolean is_blank;

}
