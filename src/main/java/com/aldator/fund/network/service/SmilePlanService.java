/*
 * Wraps the plan trading endpoints: buyable funds, exit, buying, fee quotes, records, incremental
 * updates, reports, held plans, selling, remaining funds and buy-in. Every method fills a HashMap
 * with only the String arguments that are neither null nor empty, and it adds is_wallet
 * unconditionally where that argument exists. The map goes to get_trade, get_trade_v2 or
 * post_trade, together with a FundJsonHttpResponseHandler tied to the reply bean. Lookups use the
 * get variants and plan actions use post_trade, and no state is shared between calls.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetApplySerialBean;
import com.aldator.fund.domain.network.GetApplyTimeBean;
import com.aldator.fund.domain.network.GetMineFundPlanListBean;
import com.aldator.fund.domain.network.GetPlanFeeBean;
import com.aldator.fund.domain.network.GetPlanProductBean;
import com.aldator.fund.domain.network.GetPlanRecordBean;
import com.aldator.fund.domain.network.GetPlanReportBean;
import com.aldator.fund.domain.network.GetSmilePlanIncrementBean;
import com.aldator.fund.domain.network.GetSmileRemainBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Only static methods and no fields, so each request is independent of the others.
 */
public class SmilePlanService {
    
    /**
      * 获取可以购买的基金（说明：用户选择基金列表）
      * @param plan_type
      * @param responseHandler
      */
    public static void plan_product(String plan_type, DefaultHttpResponseHandler<GetPlanProductBean> responseHandler) {
        // With plan_type null or empty, the map goes out empty rather than null.
        Map<String, Object> params = new HashMap<>();
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        HttpsUtils.get_trade("/plan/product", params,
                new FundJsonHttpResponseHandler(responseHandler, GetPlanProductBean.class));
    }
    
    /**
      * 退出计划
      * @param plan_type
   * @param responseHandler
      */
    public static void plan_exit(String plan_type, DefaultHttpResponseHandler<HomeBean> responseHandler) {
        // Exit posts only plan_type and sends no password, unlike plan_sell and plan_buy_in.
        Map<String, Object> params = new HashMap<>();
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        HttpsUtils.post_trade("/plan/exit", params,
                new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }
    
    /**
      * 微笑计划购买
      * @param password
   * @param plan_id
   * @param trade_account
   * @param times
   * @param is_wallet
   * @param responseHandler
      */
    public static void plan_buy(String password, String plan_id, String trade_account, String times,int is_wallet,
                                DefaultHttpResponseHandler<GetApplyTimeBean> responseHandler) {
        // Each optional key is skipped when null or empty. For example, password "", plan_id "7",
        // trade_account null, times "3" and is_wallet 0 give {plan_id=7, times=3, is_wallet=0}.
        Map<String, Object> params = new HashMap<>();
        if (password != null && !password.equals("")) {
            params.put("password", password);
        }
        if (plan_id != null && !plan_id.equals("")) {
            params.put("plan_id", plan_id);
        }
        if (trade_account != null && !trade_account.equals("")) {
            params.put("trade_account", trade_account);
        }
        if (times != null && !times.equals("")) {
            params.put("times", times);
        }
        // is_wallet is an int and is therefore always present, whatever the other arguments hold.
        params.put("is_wallet",is_wallet);
        HttpsUtils.post_trade("/plan/buy", params,
                new FundJsonHttpResponseHandler(responseHandler, GetApplyTimeBean.class));
    }
    
    /**
      * 获取微笑计划购买费率
      * @param plan_id
   * @param trade_account
   * @param times
   * @param is_wallet
   * @param responseHandler
      */
    public static void plan_fee(String plan_id, String trade_account, String times,int is_wallet, DefaultHttpResponseHandler<GetPlanFeeBean> responseHandler) {
        // Takes the same arguments as plan_buy except password, and sends them with get_trade to
        // /plan/fee, so no password travels with a fee quote.
        Map<String, Object> params = new HashMap<>();
        if (plan_id != null && !plan_id.equals("")) {
            params.put("plan_id", plan_id);
        }
        if (trade_account != null && !trade_account.equals("")) {
            params.put("trade_account", trade_account);
        }
        if (times != null && !times.equals("")) {
            params.put("times", times);
        }
        params.put("is_wallet",is_wallet);
        // Because this is a GET through get_trade, how the map is encoded into the request is up
        // to that method.
        HttpsUtils.get_trade("/plan/fee", params,
                new FundJsonHttpResponseHandler(responseHandler, GetPlanFeeBean.class));
    }
    
    /**
      * 获取某个用户参与的微笑计划记录
      * @param plan_type
   * @param page
   * @param responseHandler
      */
    public static void plan_deals(String plan_type, String page, DefaultHttpResponseHandler<GetPlanRecordBean> responseHandler) {
        // page is passed as a String and only when non-empty; both filters are optional.
        Map<String, Object> params = new HashMap<>();
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        if (page != null && !page.equals("")) {
            params.put("page", page);
        }
        HttpsUtils.get_trade("/plan/deals", params,
                new FundJsonHttpResponseHandler(responseHandler, GetPlanRecordBean.class));
    }
    
    /**
      * 获取计划的增量更新值
      * @param plan_type
   * @param responseHandler
      */
    public static void plan_increment(String plan_type, DefaultHttpResponseHandler<GetSmilePlanIncrementBean> responseHandler) {
        // Same single optional plan_type filter as plan_product, with the reply read as
        // GetSmilePlanIncrementBean.
        Map<String, Object> params = new HashMap<>();
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        HttpsUtils.get_trade("/plan/increment", params,
                new FundJsonHttpResponseHandler(responseHandler, GetSmilePlanIncrementBean.class));
    }
    
    /**
     * 获取计划报告
     * @param plan_type
     * @param responseHandler
     */
    public static void plan_report(String plan_type, DefaultHttpResponseHandler<GetPlanReportBean> responseHandler) {
        // plan_report repeats that optional plan_type filter for /plan/report.
        Map<String, Object> params = new HashMap<>();
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        HttpsUtils.get_trade("/plan/report", params,
                new FundJsonHttpResponseHandler(responseHandler, GetPlanReportBean.class));
    }

    /**
     * 用户持有过的计划
     * @param plan_type
     * @param responseHandler
     */
    public static void plan_mine(String plan_type,DefaultHttpResponseHandler<GetMineFundPlanListBean> responseHandler) {
        // This is the only method in the class routed through get_trade_v2 instead of get_trade.
        Map<String, Object> params = new HashMap<>();
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        HttpsUtils.get_trade_v2("/plan/mine", params,
                new FundJsonHttpResponseHandler(responseHandler, GetMineFundPlanListBean.class));
    }
    
    /**
      * 微笑计划赎回
      * @param password
   * @param plan_type
   * @param responseHandler
      */
    public static void plan_sell(String password, String plan_type, DefaultHttpResponseHandler<GetApplySerialBean> responseHandler) {
        // Replies are read as GetApplySerialBean, unlike the HomeBean replies of plan_exit and
        // plan_buy_in.
        Map<String, Object> params = new HashMap<>();
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        if (password!=null&&!password.equals("")){
            params.put("password", password);
        }
        HttpsUtils.post_trade("/plan/sell", params,
                new FundJsonHttpResponseHandler(responseHandler, GetApplySerialBean.class));
    }
    
    /**
      * 获取计划剩余资金
      * @param plan_type
   * @param responseHandler
      */
    public static void plan_remain(String plan_type, DefaultHttpResponseHandler<GetSmileRemainBean> responseHandler) {
        // plan_type is the only filter and stays optional, so a blank value requests
        // /plan/funds/remain with an empty map.
        Map<String, Object> params = new HashMap<>();
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        HttpsUtils.get_trade("/plan/funds/remain", params,
                new FundJsonHttpResponseHandler(responseHandler, GetSmileRemainBean.class));
    }
   
    /**
      * 微笑计划买入
      * @param password
   * @param plan_type
   * @param responseHandler
      */
    public static void plan_buy_in(String password, String plan_type, DefaultHttpResponseHandler<HomeBean> responseHandler) {
        // Takes the same password and plan_type pair as plan_sell, but posts to /plan/buy_in and
        // expects a HomeBean.
        Map<String, Object> params = new HashMap<>();
        if (password != null && !password.equals("")) {
            params.put("password", password);
        }
        if (plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        HttpsUtils.post_trade("/plan/buy_in", params,
                new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }
}
