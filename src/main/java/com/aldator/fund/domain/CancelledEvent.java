/*
 * Wraps one TradeFundOrderBean as an event object; the constructor stores it and getBean returns
 * the same reference.
 */
package com.aldator.fund.domain;

import com.aldator.fund.domain.network.TradeFundOrderBean;

public class CancelledEvent {
    private TradeFundOrderBean mTradeFundOrderBean;

    public CancelledEvent(TradeFundOrderBean tradeFundOrderBean) {
        mTradeFundOrderBean = tradeFundOrderBean;
    }

    public TradeFundOrderBean getBean() {
        return mTradeFundOrderBean;
    }
}
