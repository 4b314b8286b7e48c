/*
 * Extends ReceiveHeader with a list of FundDetalisManagerBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetFundDetalisManagerBean extends ReceiveHeader {
    public List<FundDetalisManagerBean> data;
}
