package com.aldator.fund.domain.network;

public class FundPostionBeanV2 {
    public FundDetailsStatBean stat; // 持有数据 包含 (当日净值更新显示) 当日涨幅、持有的收益率 持有的基金份数、持有收益 持有的市值 当期持有天数
    public String code;
    public String nickname;
    public String dividend_type;
    public String risk_level;       // 基金风险等级
    public String cat;
    public String cat_name;
    public Double start_amount;
    public String share_type;
    public boolean is_changing_dividend_type;
    public boolean is_schedulable; // 当前基金是否支持定投
    /**
     * aip_num and count_in_transit are boxed and may be null, unlike the primitive boolean flags,
     * which default to false.
     */
    public Integer aip_num;        // 当前基金下定投计划个数
    public boolean is_onsell;      // true 可以交易，false不可以
    public boolean is_redeemable;  // 基金可否赎回 true可以赎回
    public Integer count_in_transit;   // 确认中交易笔数(净值确认中)
    public Double target_profit;       // 目标盈利
}
