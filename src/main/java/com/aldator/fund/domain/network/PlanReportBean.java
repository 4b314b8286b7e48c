/*
 * Holds the total member count, typed as a float.
 */
package com.aldator.fund.domain.network;

public class PlanReportBean {
    public float total_member;
}
