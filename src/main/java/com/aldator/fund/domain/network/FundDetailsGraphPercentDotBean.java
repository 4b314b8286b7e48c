/*
 * One chart point: day plus a this_fund value and an a_index value, as strings.
 */
package com.aldator.fund.domain.network;

public class FundDetailsGraphPercentDotBean {

    public String a_index;
    public String this_fund;
    public String day;

}
