/*
 * Response wrapper that adds a FundAgreementBean payload to the fields inherited from
 * ReceiveHeader.
 */
package com.aldator.fund.domain;

import com.aldator.fund.domain.network.FundAgreementBean;
import com.aldator.fund.domain.network.ReceiveHeader;

public class GetFundAgreementBean extends ReceiveHeader {

    public FundAgreementBean data;
}
