/*
 * Describes a suggested plan: its amount, the funds it includes, the risk level and reason, and
 * its invested money and returns.
 */
package com.aldator.fund.domain.network;

import java.util.ArrayList;

public class AIPProgramBean {
    public Double amount; // 定投金额
    public ArrayList<AIPManagementSubFundBean> fund_include;
    public String risk_ability; // 风险评估

    public String reason; // 推荐理由
    public Double invest_money; // 投入金额
    public Double yield_rate; // 总收益
    public Double yield_year; // 年化收益
}
