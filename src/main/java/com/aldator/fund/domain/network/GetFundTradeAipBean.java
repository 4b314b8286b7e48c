/*
 * Serializable ReceiveHeader subclass whose data is an ArrayList of FundTradeAipBean.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFundTradeAipBean extends ReceiveHeader implements Serializable {
    public ArrayList<FundTradeAipBean> data;
}
