/*
 * Category slice with type, total value and color, all strings.
 */
package com.aldator.fund.domain.network;

public class FundCateBean {
    public String fund_type;
    public String total_value;
    public String fund_color;
}
