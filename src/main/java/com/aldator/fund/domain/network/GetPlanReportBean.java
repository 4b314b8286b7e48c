/*
 * Extends ReceiveHeader with one PlanReportBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetPlanReportBean extends ReceiveHeader {
    public PlanReportBean data;

}
