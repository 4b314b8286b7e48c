/*
 * Extends ReceiveHeader with an ArrayList of MoneyDayDataBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.ArrayList;

public class GetMoneyDayDataBean extends ReceiveHeader {
    public ArrayList<MoneyDayDataBean> data;
}
