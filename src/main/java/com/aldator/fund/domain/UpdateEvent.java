/*
 * Wraps one AIPManagementBean as an event object; the constructor stores it and getBean returns
 * that same reference.
 */
package com.aldator.fund.domain;

import com.aldator.fund.domain.network.AIPManagementBean;

public class UpdateEvent {
    private AIPManagementBean aIPManagementBean;

    public UpdateEvent(AIPManagementBean fundDeal) {
        aIPManagementBean = fundDeal;
    }

    public AIPManagementBean getBean() {
        return aIPManagementBean;
    }
}
