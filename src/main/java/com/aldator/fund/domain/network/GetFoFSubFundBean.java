/*
 * Extends ReceiveHeader with an ArrayList of FofSubFundsBean in data.
 */
package com.aldator.fund.domain.network;

import java.util.ArrayList;

public class GetFoFSubFundBean extends ReceiveHeader {
    public ArrayList<FofSubFundsBean> data;
}
