/*
 * Holds a user's account profile, with identity, contact and risk details. st_card_num and
 * crs_info are primitive ints that default to 0, while puze_id is boxed and stays null when unset.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class AccountTradeBean implements Serializable{
    public String risk_ability;
    public int st_card_num;
    public Integer puze_id;
    public String gender;
    public String buy_card_url;
    public String mobile;
    public String cust_fund_time_limit;
    public String investment_varieties;
    public String address;
    public String birth_date;
    public String marriage;
    public String occupation;
    public String education;
    public boolean is_confirmed;
    public String user_name;
    public String id_card;
    public String email;
    public int crs_info;
    public String pre_yield_flag;
}
