/*
 * Extends ReceiveHeader with one MineFundFixedInvestmentListBean payload in data.
 */
package com.aldator.fund.domain.network;

/**
 * 基金定投
 */
public class GetMineFundPlanListBean extends ReceiveHeader {
    public MineFundFixedInvestmentListBean data;
}
