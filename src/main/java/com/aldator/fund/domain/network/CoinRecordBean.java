/*
 * Mobile number and user name of one entry in a coin record user list.
 */
package com.aldator.fund.domain.network;

public class CoinRecordBean {
    public String mobile;
    public String user_name;
}
