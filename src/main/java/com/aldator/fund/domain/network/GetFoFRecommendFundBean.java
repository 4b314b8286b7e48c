/*
 * Extends ReceiveHeader with a list of FoFRecommendFundBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetFoFRecommendFundBean extends ReceiveHeader {
    public List<FoFRecommendFundBean> data;
}
