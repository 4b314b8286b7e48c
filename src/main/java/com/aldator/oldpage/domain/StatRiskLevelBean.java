/*
 * Holds three level details in fields named LOW, MID and HIGH.
 */
package com.aldator.oldpage.domain;

public class StatRiskLevelBean {
    public StatRiskLevelDetailBean LOW;
    public StatRiskLevelDetailBean MID;
    public StatRiskLevelDetailBean HIGH;
}
