/*
 * Holds the advise, advise_aip and advise_cash strings.
 */
package com.aldator.fund.domain.network;

/**
 * 分析组合中的建议
 */

public class ConfigureAdviseBean {

    public String advise;
    public String advise_aip;
    public String advise_cash;
}
