/*
 * Extends ReceiveHeader with a list of FundTradeBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetFundTeadeBean extends ReceiveHeader {
    public List<FundTradeBean> data;
}
