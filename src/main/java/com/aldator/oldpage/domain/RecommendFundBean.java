/*
 * Wraps a list of FundInfoBean entries in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class RecommendFundBean extends ReceiveHeader {
    public List<FundInfoBean> data;
}
