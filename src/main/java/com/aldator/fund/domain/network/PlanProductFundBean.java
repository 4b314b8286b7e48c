/*
 * One fund in a plan product with its one-year yield and amount as strings.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class PlanProductFundBean implements Serializable {
    public String code;
    public String nickname;
    public String yield_1_year;
    public String amount;
}
