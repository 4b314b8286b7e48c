/*
 * Callback that passes a FundAssessmentExtraInfoBean to implementers through setExtentData.
 */
package com.aldator.fund.impl;

import com.aldator.fund.domain.network.FundAssessmentExtraInfoBean;

public interface FundAssessmentListener {
    void setExtentData( FundAssessmentExtraInfoBean extentInfo );
}
