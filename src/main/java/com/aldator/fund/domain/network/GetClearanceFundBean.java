/*
 * Extends ReceiveHeader with a list of ClearanceFundBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetClearanceFundBean extends ReceiveHeader {
    public List<ClearanceFundBean> data;
}
