/*
 * Serializable record of one fund trade order. It holds the names and codes of the fund and of any
 * source or target fund, plus serials, times, confirmation flags, amounts, bank details and net
 * value. Most values are display strings, while the org_ Double group at the end keeps boxed
 * numeric amounts, shares, fee and net value.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class TradeFundOrderBean implements Serializable{


    public String fund_name;
    public String fund_code;
    public String apply_time;
    public String complete_time;
    public String apply_serial;
    public String confirm_amount;
    public String explain_info;
    public String fund_cate;
    public String share_type;
    public String cancel_deadline;
    public String confirm_flag;
    public String confirm_share_date;
    public String expect_transfer_time;
    public String from_name;
    public String from_code;
    public String to_name;
    public String to_code;
    public String org_apply_serial;
    public String org_confirm_flag;
    public String outer_confirm_flag;
    public String current_time;//后台的时间
    public String aip_id ;//最近一次变更的计划ID

    public String aip_serial ;//定投流水
    public  String trade_type;
    public  String expect_days;
    /**
     * Primitive flag, so it reads false when unset.
     */
    public  boolean is_trans;
    public String trade_type_jijindou;
    public  String  product_code;
    public  String  fof_code;
    public  String  fof_name ;
    public  String  apply_amount;
    public  String  apply_shares;
    public  String  bank_card;
    public  SupportBankBean bank_info;
    public  String  trade_account;
    public  String  departure_date ;
    public  String  nav ;
    public  String  confirm_shares ;//当前确认份额
    public   String   poundage;

    /**
     * These boxed Doubles can be null; org_apply_serial and org_confirm_flag above share the org_
     * prefix but are Strings.
     */
    public  Double  org_apply_amount ;//申购金额  double
    public  Double  org_apply_shares ;//申购份额  double
    public  Double  org_poundage;//手续费  double
    public  Double  org_confirm_amount ;//确认金额  double
    public  Double org_confirm_shares;//确认份额   double
    public  Double  org_nav ;//净值   double


}
