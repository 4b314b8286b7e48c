/*
 * Extends ReceiveHeader with a list of RecommendedFundInfo entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetRecommendedFundsBean extends ReceiveHeader {
    public List<RecommendedFundInfo> data;
}
