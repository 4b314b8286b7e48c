/*
 * Declares data as its own type, so one instance can carry the string counts and the
 * TargetFundBean list inside another.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetTargetPastListBean extends ReceiveHeader {
    public String total_num;
    public String running_num;
    public String target_num;
    public List<TargetFundBean> targets;
    public GetTargetPastListBean data;
}
