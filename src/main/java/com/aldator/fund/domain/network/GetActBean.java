/*
 * Extends ReceiveHeader with a list of ActivityBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetActBean extends ReceiveHeader {
    public List<ActivityBean> data;
}
