/*
 * Callback that reports either a FundInfoBean result or an error message string.
 */
package com.aldator.fund.impl;

import com.aldator.fund.domain.network.FundInfoBean;

public interface FundCodeFinishListener {
    void FundCodeFinish(FundInfoBean bean);
    void Error(String msg);

}
