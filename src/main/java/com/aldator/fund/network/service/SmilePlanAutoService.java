/*
 * Drives the automatic-investment plan on the trade endpoints: pausing, editing and creating a
 * plan through post_trade, and reading plan records and the first debit date through get_trade.
 * Each method copies only non-null, non-empty String arguments into a parameter map, adds
 * is_wallet whenever the method takes it, and passes a FundJsonHttpResponseHandler typed to the
 * expected reply bean. Nothing is stored between calls.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetFirstScheduleTimeBean;
import com.aldator.fund.domain.network.GetSmileAutoDetailsBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless holder of static request methods; every result flows back through the handler
 * argument.
 */
public class SmilePlanAutoService {
    
    /**
      * 暂停
      * @param password
   * @param plan_type
   * @param responseHandler
      */
    public static void auto_pause(String password, String plan_type, DefaultHttpResponseHandler<HomeBean> responseHandler) {
        // password and plan_type are left out when null or empty, so blank values never enter the
        // map.
        Map<String, Object> params = new HashMap<>();
        if (password != null && !password.equals("")) {
            params.put("password", password);
        }
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        HttpsUtils.post_trade("/plan/aip/pause", params,
                new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }
    
    /**
      * 修改自动定投
      * @param password
   * @param plan_type
   * @param trade_account
   * @param plan_id
   * @param times
   * @param schedule_day
   * @param is_wallet
   * @param responseHandler
      */
    public static void auto_edit(String password, String plan_type, String trade_account, String plan_id, String times,
                                 Integer schedule_day,int is_wallet,DefaultHttpResponseHandler<HomeBean> responseHandler) {
        Map<String, Object> params = new HashMap<>();
        if (password != null && !password.equals("")) {
            params.put("password", password);
        }
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        if (trade_account != null && !trade_account.equals("")) {
            params.put("trade_account", trade_account);
        }
        if (plan_id != null && !plan_id.equals("")) {
            params.put("plan_id", plan_id);
        }
        // schedule_day is an Integer, so comparing it with "" never matches. In effect only null
        // drops the key, and any number, including 0, is sent.
        if (schedule_day != null&&!schedule_day.equals("")){
            params.put("schedule_day", schedule_day);
        }
        if (times != null && !times.equals("")) {
            params.put("times", times);
        }
        // is_wallet is a primitive int, so it is always put; a caller passing 0 sends 0.
        params.put("is_wallet",is_wallet);
        HttpsUtils.post_trade("/plan/aip/edit", params,
                new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));

    }
    
    /**
      * 创建自动定投
      * @param password
   * @param plan_type
   * @param trade_account
   * @param plan_id
   * @param times
   * @param schedule_day
   * @param is_wallet
   * @param responseHandler
      */
    public static void auto_add(String password, String plan_type, String trade_account, String plan_id, String times,
                                Integer schedule_day,int is_wallet,DefaultHttpResponseHandler<HomeBean> responseHandler) {
        // Builds the same optional keys as auto_edit, in an insertion order that a HashMap does
        // not keep anyway, and posts to /plan/aip/add.
        Map<String, Object> params = new HashMap<>();
        if (password != null && !password.equals("")) {
            params.put("password", password);
        }
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        if (trade_account != null && !trade_account.equals("")) {
            params.put("trade_account", trade_account);
        }
        if (plan_id != null && !plan_id.equals("")) {
            params.put("plan_id", plan_id);
        }
        if (times != null && !times.equals("")) {
            params.put("times", times);
        }
        if (schedule_day != null && !schedule_day.equals("")){
            params.put("schedule_day", schedule_day);
        }
        params.put("is_wallet", is_wallet);
        HttpsUtils.post_trade("/plan/aip/add", params,
                new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }
    
    /**
      * 自动定投记录
      * @param plan_id
   * @param responseHandler
      */
    public static void auto_deals(String plan_id, DefaultHttpResponseHandler<GetSmileAutoDetailsBean> responseHandler) {
        // plan_id is carried in the path under /plan/aips/ with no query parameters, and a null id
        // turns into the text null.
        HttpsUtils.get_trade("/plan/aips/"+plan_id, null,
                new FundJsonHttpResponseHandler(responseHandler, GetSmileAutoDetailsBean.class));
    }
    
    /**
      * 自动定投获取首次扣款日
      * @param plan_id
   * @param schedule_day
   * @param responseHandler
      */
    public static void auto_first_schedule_time(String plan_id, Integer schedule_day, DefaultHttpResponseHandler<GetFirstScheduleTimeBean> responseHandler) {
        // Both keys are optional. With plan_id "" and schedule_day 15, the map holds only
        // schedule_day=15; a null schedule_day leaves it out.
        Map<String, Object> params = new HashMap<>();
        if (plan_id != null && !plan_id.equals("")) {
            params.put("plan_id", plan_id);
        }
        if (schedule_day!=null&&!schedule_day.equals("")){
            params.put("schedule_day", schedule_day);
        }
        HttpsUtils.get_trade("/plan/aip/time", params,
                new FundJsonHttpResponseHandler(responseHandler, GetFirstScheduleTimeBean.class));
    }
}
