/*
 * Wraps a single MineFundListBean position in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetMoneyFundPositionBean extends ReceiveHeader {
    public MineFundListBean data;
}
