/*
 * Extends ReceiveHeader with a list of MonetaryFundBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetMonetaryFundBean extends ReceiveHeader {
    public List<MonetaryFundBean> data;
}
