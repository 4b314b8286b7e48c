/*
 * Single flag telling whether anything new exists.
 */
package com.aldator.fund.domain.network;

public class ReportCountBean {
    public boolean has_new;
}
