/*
 * Holds the list of redemption way strings.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class RedeemWayBean {
    public List<String> ways;
}
