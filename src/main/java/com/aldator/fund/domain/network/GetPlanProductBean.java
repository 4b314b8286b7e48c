/*
 * Extends ReceiveHeader with one PlanProductBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetPlanProductBean extends ReceiveHeader {

    public PlanProductBean data;
}
