/*
 * Extends ReceiveHeader with a list of DividendBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetDividendBean extends ReceiveHeader {
    public List<DividendBean> data;
}
