/*
 * Fixed set of three frequencies, each returning from getValue a string identical to its constant
 * name.
 */
package com.aldator.oldpage.domain;

public enum SimleAutoFrequencyBean {
    MONTHLY("MONTHLY"),
    WEEKLY("WEEKLY"),
    BIWEEKLY("BIWEEKLY");

    private final String value;

    private SimleAutoFrequencyBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
