/*
 * Carries only has_new, a primitive boolean that defaults to false.
 */
package com.aldator.oldpage.domain;

public class ReportCountBean {
    public boolean has_new;
}
