/*
 * Extends ReceiveHeader with a list of HotFundBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetHotFundBean extends ReceiveHeader {
    public List<HotFundBean> data;
}
