/*
 * Extends ReceiveHeader with a list of FundDetalisDividendOrSplitBean in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetFundDetalisDividendOrSplitBean extends ReceiveHeader {
    public List<FundDetalisDividendOrSplitBean> data;
}
