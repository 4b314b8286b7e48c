/*
 * Callback with no arguments, invoked through onStopRefresh.
 */
package com.aldator.fund.impl;

public interface PlanStopRefreshListener {
    void onStopRefresh();
}
