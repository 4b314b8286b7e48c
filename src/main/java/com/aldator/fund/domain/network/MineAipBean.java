/*
 * Serializable record of one aip entry: product, frequency and schedule day, status, boxed amount,
 * next time and the bank card with its SupportBankBean details. is_wallet is stored as an int, not
 * a boolean.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class MineAipBean implements Serializable {
    public String aip_id;
    public String product_code;
    public String product_name;
    public String frequency;
    public int schedule_day;
    public String edit_url;
    public String status;
    public Double amount;
    public String next_time;
    public int is_wallet;
    public String bank_card;
    public SupportBankBean bank_info;
}
