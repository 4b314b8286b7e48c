/*
 * Extends ReceiveHeader with one FirstScheduleTimeBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFirstScheduleTimeBean extends ReceiveHeader {
    public FirstScheduleTimeBean data;
}
