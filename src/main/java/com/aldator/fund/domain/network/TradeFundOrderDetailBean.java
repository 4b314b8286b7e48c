/*
 * Response with a success flag whose data holds one TradeFundOrderBean.
 */
package com.aldator.fund.domain.network;

public class TradeFundOrderDetailBean extends ReceiveHeader {
    public TradeFundOrderBean data;
}
