/*
 * Extends ReceiveHeader with a list of WelfareBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetExchangeBean extends ReceiveHeader {
    public List<WelfareBean> data;
}
