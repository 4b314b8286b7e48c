/*
 * Pairs a p string with a list of c strings.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class BankCityBean {
    public String p;
    public List<String> c;
}
