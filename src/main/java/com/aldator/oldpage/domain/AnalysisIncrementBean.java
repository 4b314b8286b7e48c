/*
 * Growth analysis: a list of IncrementUnitBean entries plus recommended-fund adverts.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 *
 * 增长
 *
 */
public class AnalysisIncrementBean {

	public List<IncrementUnitBean> increment_info;
	public List<RecommendedFundInfo> ad; //广告

}
