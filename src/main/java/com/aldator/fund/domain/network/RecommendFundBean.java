/*
 * Response with a success flag, whose data field carries a list of FundInfoBean entries.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class RecommendFundBean extends ReceiveHeader {
    public List<FundInfoBean> data;
}
