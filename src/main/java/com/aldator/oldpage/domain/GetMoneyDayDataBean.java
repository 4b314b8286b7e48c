/*
 * Carries an ArrayList of MoneyDayDataBean rows in data plus the inherited success flag.
 */
package com.aldator.oldpage.domain;

import java.util.ArrayList;

public class GetMoneyDayDataBean extends ReceiveHeader {
    public ArrayList<MoneyDayDataBean> data;
}
