/*
 * Name and URL of one agreement document, both plain strings.
 */
package com.aldator.fund.domain.network;

public class FundAgreementBean {
    public String name;
    public String url;
}
