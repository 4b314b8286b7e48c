/*
 * Extends ReceiveHeader with one PlanFeeBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetPlanFeeBean extends ReceiveHeader {
    public PlanFeeBean data;
}
