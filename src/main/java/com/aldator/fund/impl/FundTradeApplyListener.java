/*
 * Callback with two entry points, apply and details, and each takes a FundRecommendBean.
 */
package com.aldator.fund.impl;

import com.aldator.fund.domain.network.FundRecommendBean;

public interface FundTradeApplyListener {
    void fundTradeApply( FundRecommendBean bean  );
    void fundTradeDetails( FundRecommendBean bean );
}
