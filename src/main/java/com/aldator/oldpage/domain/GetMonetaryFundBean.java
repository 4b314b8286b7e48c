/*
 * Carries a list of MonetaryFundBean rows in data plus the inherited success flag.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class GetMonetaryFundBean extends ReceiveHeader {
    public List<MonetaryFundBean> data;
}
