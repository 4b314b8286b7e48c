/*
 * Extends ReceiveHeader with a list of BankCityBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetBankCityBean extends ReceiveHeader {
    public List<BankCityBean> data;
}
