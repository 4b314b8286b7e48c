/*
 * Position page model shared across product types: identity, status and url, a FishNotifyBean, aip
 * periods, target yield, duration and a countdown, plus lists of factors, notices, operations and
 * functions. count_in_transit is a string here, unlike the int used in ProductMineBean. Both
 * positions_funds and package_funds use PositionFundsBean.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class PositionCommonBean {
    public String code;
    public String name;
    public String join_time;
    public String status;
    public String url;
    public FishNotifyBean bf_notify;
    public String aip_periods;
    public String target_yield;
    public String count_in_transit;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    public boolean is_show_line;
    public String duration;
    public List<PositionFactorBean> factors;
    public List<PositionNoticeBean> notices;
    public List<PositionOperationBean> operations;
    public String trans_info;
    public List<PositionFunctionBean> functions;
    // 收费详情 点金计划
    public String service_fee_url;
    // 黄金 xfund 回购文案
    public String st_card_manage_url;
    public PositionCountdownBean countdown;
    // 持有基金持仓信息，净值增长率类型（point 点/
    // percent 百分比/ number 数字）；type 为 FUND 时存在
    public List<PositionFundsBean> positions_funds;
    // 产品配置比例里基金跳转规则；type 为 PACKAGE
    //时存在
    public List<PositionFundsBean> package_funds;
}
