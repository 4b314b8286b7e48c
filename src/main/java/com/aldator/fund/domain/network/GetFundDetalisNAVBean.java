/*
 * Extends ReceiveHeader with a list of FundDetalisNAVBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetFundDetalisNAVBean extends ReceiveHeader {
    public List<FundDetalisNAVBean> data;
}
