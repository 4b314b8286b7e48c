/*
 * One fund position: identity, risk, minimum amount, plan count, in-transit count, profit target,
 * nested stats and trading flags.
 */
package com.aldator.oldpage.domain;

public class FundPostionBeanV2 {
    public String code;
    public String nickname;
    public String cat;
    public String cat_name;
    public String risk_level;
    public Double start_amount;
    public Integer aip_num;//定投个数
    public Integer count_in_transit;
    public Double target_profit;//止盈提醒，浮动盈方法提示语的关键字段
    public FundDetailsStatBean stat;

    /**
     * The boxed numbers above may be null when absent, while the primitive flags below default to
     * false.
     */
    public boolean is_schedulable;//官网是否可定投
    public boolean is_onsell;//官网是否可以卖
    public boolean is_redeemable;//基金是否可以赎回
    public String dividend_type;//分红类型
    public String share_type;//份额类型
    public boolean is_changing_dividend_type;  //判断分红方式是否正在变更(用于锁定分红方式切换按钮，不允许并发多笔变更提交)
}
