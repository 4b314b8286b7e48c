/*
 * Extends ReceiveHeader with a list of CashBackBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

/**
 * 申赎返现查询
 */
public class GetCashbackBean extends ReceiveHeader {
    public List<CashBackBean> data;
}
