/*
 * Callback interface that passes the clicked AIPManagementSubRealFundBean and
 * AIPManagementSubFundBean to a revise handler.
 */
package com.aldator.fund.impl;

import com.aldator.fund.domain.network.AIPManagementSubFundBean;
import com.aldator.fund.domain.network.AIPManagementSubRealFundBean;

public interface AIPManagementListener {
    void onClickRevise(AIPManagementSubRealFundBean clickSubRealFundBean, AIPManagementSubFundBean clickSubFundBean);
}
