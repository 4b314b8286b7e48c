/*
 * Callback with four methods: redeem and details take a MineFundListBean, FOF details takes a
 * FOFBean, and plan details takes a MineFundFixedInvestmentListBean.
 */
package com.aldator.fund.impl;

import com.aldator.fund.domain.network.FOFBean;
import com.aldator.fund.domain.network.MineFundFixedInvestmentListBean;
import com.aldator.fund.domain.network.MineFundListBean;

public interface FundTradeRedeemListener {
    void fundTradeRedeem( MineFundListBean bean );
    void fofTradeDetails( FOFBean bean );
    void fundTradePlanDetails( MineFundFixedInvestmentListBean bean );
    void fundTradeDetails( MineFundListBean bean );
}
