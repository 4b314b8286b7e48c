/*
 * Enum of three schedule frequencies, each carrying a string value.
 */
package com.aldator.fund.domain.network;

public enum SimleAutoFrequencyBean {
    /**
     * 定投类型
     */
    MONTHLY("MONTHLY"),
    WEEKLY("WEEKLY"),
    BIWEEKLY("BIWEEKLY");

    /**
     * Always equals the constant's own name, so WEEKLY.getValue() returns "WEEKLY".
     */
    private final String value;

    SimleAutoFrequencyBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
