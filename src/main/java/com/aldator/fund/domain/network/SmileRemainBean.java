/*
 * Serializable bundle of fees, the fund list to buy, the available bank cards, a confirm date and
 * a serial.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class SmileRemainBean implements Serializable {

    public String fare;// 目标手续费
    public String market_fare;// 市场手续费
    public ArrayList<PlanProductFundBean> fund_list;// 购买的基金组合
    public ArrayList<BankCardBean> bank_list;// 银行卡列表
    public String confirm_date;// 可确认收益此日期+1天
    public String serial;
}
