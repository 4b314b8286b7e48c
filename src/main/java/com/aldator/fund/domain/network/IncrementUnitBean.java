/*
 * A labelled group with total yield and rate, description lines and per-product
 * IncrementProductBean entries.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class IncrementUnitBean {
    public String label;
    public Double total_yield;
    public Double total_rate;
    public String[] description;
    public List<IncrementProductBean> products;
}
