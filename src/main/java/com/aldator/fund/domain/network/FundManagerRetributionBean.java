/*
 * Serializable return record for one manager tenure: start and leave dates, fund name, yield on
 * the job and an hs300 figure.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FundManagerRetributionBean implements Serializable {

    public String start_date;
    public Double hs300;
    public String nickname;
    public Double yield_on_job;
    public String leave_date;
}
