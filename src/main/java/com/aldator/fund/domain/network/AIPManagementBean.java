/*
 * Holds one automatic investment plan record with its bank details and the funds it includes.
 * Boxed fields such as amount and schedule_day stay null when unset, while is_wallet defaults to
 * 0.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class AIPManagementBean implements Serializable {
    public String aip_id;
    public String product_name;
    public Double amount;
    public String frequency;
    public String trade_account;
    public String bank_card;
    public String product_code;
    public String edit_url;
    public int is_wallet;
    public String status;
    public Double aip_start_amount;
    public SupportBankBean bank_info;
    public String next_time;
    public Double redeemable_shares;
    public Integer schedule_day;
    public ArrayList<AIPSubFundBean> fund_list;
}
