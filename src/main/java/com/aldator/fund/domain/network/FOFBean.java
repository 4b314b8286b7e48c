/*
 * Serializable snapshot of one fund-of-funds holding: bank details, card, trade account, total
 * money, daily yield, an in-transit count and its sub-funds in sub_fund.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.List;

public class FOFBean implements Serializable{

    public SupportBankBean bank_info;
    public String bank_card;
    public double total_money;
    public double yield_day;
    public int count_in_transit;
    public String date;
    public String trade_account;
    public String fof_code;
    public String name;
    /**
     * Starts as true, so an instance whose value is never set reports that it has transactions.
     */
    public boolean has_trans = true;
    public List<FofSubFundsBean> sub_fund;
    public String start_amount;
}
