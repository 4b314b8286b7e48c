/*
 * Serializable record of one transfer from fund_code to target_fund_code, with apply and complete
 * times. Shares, amount and fee are all held as strings.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FoFTransDealBean implements Serializable {

    public String target_fund_name;
    public String apply_time;
    public String confirm_flag;
    public String fund_name;
    public String poundage;
    public String apply_shares;
    public String target_fund_code;
    public String confirm_amount;
    public String fund_code;
    public String complete_time;
}
