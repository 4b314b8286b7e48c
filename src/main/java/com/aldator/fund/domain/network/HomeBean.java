package com.aldator.fund.domain.network;

public class HomeBean extends ReceiveHeader {
    /**
     * Home payload sits in data; it stays null until assigned, so check first.
     */
    public DataBean data;
}
