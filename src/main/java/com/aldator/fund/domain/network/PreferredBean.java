/*
 * A list of home RecommendedFundInfo entries plus a single one in st_data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class PreferredBean {
    public List<RecommendedFundInfo> home_data;
    public RecommendedFundInfo st_data;
}
