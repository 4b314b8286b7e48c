/*
 * Serializable ReceiveHeader subclass whose data is an ArrayList of BankCardBean.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBankCardBean extends ReceiveHeader implements Serializable {
    public ArrayList<BankCardBean> data;
}
