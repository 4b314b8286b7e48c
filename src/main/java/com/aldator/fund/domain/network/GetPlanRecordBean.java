/*
 * Extends ReceiveHeader with a list of PlanRecordBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetPlanRecordBean extends ReceiveHeader {
    public List<PlanRecordBean> data;
}
