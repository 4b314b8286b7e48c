/*
 * Holds two links, a buy page URL and an aip URL.
 */
package com.aldator.fund.domain.network;

public class FundWalletDetailBean {
    public String buy_h5_url;
    public String aip_url;
}
