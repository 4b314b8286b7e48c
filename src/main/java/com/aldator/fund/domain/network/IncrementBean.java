/*
 * Serializable set of gain figures, each an amount paired with a percent, for single day, total,
 * accumulated and yesterday; every field is a boxed Double and may be null.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class IncrementBean implements Serializable {
    public Double single_day;
    public Double single_day_percent;
    public Double total;
    public Double total_percent;
    public Double accumulated;
    public Double accumulated_percent;
    public Double yesterday;
    public Double yesterday_percent;
}
