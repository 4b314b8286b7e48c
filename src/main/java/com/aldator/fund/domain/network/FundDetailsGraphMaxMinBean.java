/*
 * Maximum and minimum values for this fund and for a_index, all as strings.
 */
package com.aldator.fund.domain.network;

public class FundDetailsGraphMaxMinBean {

    public String max_this_fund;
    public String min_this_fund;
    public String min_a_index;
    public String max_a_index;

}
