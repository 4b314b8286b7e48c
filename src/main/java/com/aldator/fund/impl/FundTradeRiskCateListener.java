/*
 * Callback that passes a boxed Integer risk category, so the argument may be null.
 */
package com.aldator.fund.impl;

public interface FundTradeRiskCateListener {
    void fundTradeRiskCate( Integer riskCate );
}
