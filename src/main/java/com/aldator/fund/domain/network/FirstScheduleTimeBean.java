/*
 * Carries one first schedule time as an unparsed string.
 */
package com.aldator.fund.domain.network;

public class FirstScheduleTimeBean {

    public String first_schedule_time;
}
