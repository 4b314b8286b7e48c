/*
 * Serializable share holding of one fund: code, name, category, share type, total and redeemable
 * shares, market value, confirm time, dividend type and the is_changing_dividend_type flag, with
 * numbers kept as strings.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FundSharesBean implements Serializable {

    public String share_type;
    public String cat_name;
    public String code;
    public String total_shares;
    public String redeemable_shares;
    public String market_value;
    public String nickname;
    public String cat;
    public String confirm_time;
    public String dividend_type;
    public boolean is_changing_dividend_type;
}
