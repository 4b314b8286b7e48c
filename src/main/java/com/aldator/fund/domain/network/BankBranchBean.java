/*
 * Tree node: each entry holds the s and n strings and a nested data list of the same type.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class BankBranchBean {
    public List<BankBranchBean> data;
    public String s;
    public String n;
}
