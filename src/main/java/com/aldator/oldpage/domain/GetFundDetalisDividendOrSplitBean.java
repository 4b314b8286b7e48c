/*
 * Carries the list of dividend or split events in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class GetFundDetalisDividendOrSplitBean extends ReceiveHeader {
    public List<FundDetalisDividendOrSplitBean> data;
}
