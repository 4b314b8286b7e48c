/*
 * Builds request parameters for fund trading and account queries and hands each request to
 * HttpsUtils, paired with a FundJsonHttpResponseHandler that wraps the caller's handler and the
 * bean class the reply maps to. Every method is static and keeps no state, so calls share nothing
 * and may come in any order. cancel, sell and buy go through post_trade. The queries go through
 * get_trade, or through get_trade_v2 for the /aip, /deal and /funds paths. Optional arguments are
 * left out of the map when null or "", while required ones are put as given.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetAIPNextTimeBean;
import com.aldator.fund.domain.network.GetApplySerialBean;
import com.aldator.fund.domain.network.GetClearanceFundBean;
import com.aldator.fund.domain.network.GetConfirmDateBean;
import com.aldator.fund.domain.network.GetFundsProvidedBean;
import com.aldator.fund.domain.network.GetFundsWhereaboutBean;
import com.aldator.fund.domain.network.GetKillOrderBean;
import com.aldator.fund.domain.network.GetTradeFundOrderBean;
import com.aldator.fund.domain.network.GetTradeFundRateBean;
import com.aldator.fund.domain.network.GetTradeLimitBean;
import com.aldator.fund.domain.network.MineAccounts;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.domain.network.STCardBean;
import com.aldator.fund.domain.network.TradeFundOrderDetailBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class TradeFundService {

    /**
     * All three values are put unconditionally, so a null argument becomes a null map value rather
     * than a missing key; how that is sent is up to HttpsUtils.
     */
    public static void cancel(String trade_account, String apply_serial, String password, DefaultHttpResponseHandler<ReceiveHeader> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("trade_account", trade_account);
        params.put("apply_serial", apply_serial);
        params.put("password", password);
        HttpsUtils.post_trade("/orders/cancel", params, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }

    public static void cancel_date(String apply_time, DefaultHttpResponseHandler<GetKillOrderBean> handler){
        Map<String, Object> params = new HashMap<>();
        // apply_time is optional: null or "" leaves the map empty, and the request still goes out
        // with no parameters.
        if(apply_time != null && !apply_time.equals("")){
            params.put("apply_time", apply_time);
        }
        HttpsUtils.get_trade("/orders/cancel_date", params, new FundJsonHttpResponseHandler(handler, GetKillOrderBean.class));
    }

    /**
     * Returns the same reply type as buy, and like buy posts through post_trade.
     */
    public static void sell(String password, String fund_code, String trade_account, String shares, String share_type, String huge_flag, DefaultHttpResponseHandler<GetApplySerialBean> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("fund_code", fund_code);
        params.put("trade_account", trade_account);
        params.put("shares", shares);
        params.put("share_type", share_type);
        // huge_flag is sent only when non-empty; for example huge_flag "" gives five keys,
        // password through share_type.
        if(huge_flag != null && !huge_flag.equals("")) {
            params.put("huge_flag", huge_flag);
        }
        HttpsUtils.post_trade("/orders/sell", params, new FundJsonHttpResponseHandler(handler, GetApplySerialBean.class));
    }

    /**
     * Mirrors sell but sends a money amount instead of shares, with trade_type as the optional key
     * in place of huge_flag.
     */
    public static void buy(String password, String fund_code, String trade_account, String amount, String share_type, String trade_type, DefaultHttpResponseHandler<GetApplySerialBean> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("fund_code", fund_code);
        params.put("trade_account", trade_account);
        params.put("amount", amount);
        params.put("share_type", share_type);
        if(trade_type != null && !trade_type.equals("")) {
            params.put("trade_type", trade_type);
        }
        HttpsUtils.post_trade("/orders/buy", params, new FundJsonHttpResponseHandler(handler, GetApplySerialBean.class));
    }

    /**
     * Takes the same inputs as buy minus password and queries /orders/fee with GET, so the same
     * argument values can be passed to both.
     */
    public static void rate(String fund_code, String trade_account, String amount, String share_type, String trade_type, DefaultHttpResponseHandler<GetTradeFundRateBean> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("fund_code", fund_code);
        params.put("trade_account", trade_account);
        params.put("amount", amount);
        params.put("share_type", share_type);
        if(trade_type != null && !trade_type.equals("")) {
            params.put("trade_type", trade_type);
        }
        HttpsUtils.get_trade("/orders/fee", params, new FundJsonHttpResponseHandler(handler, GetTradeFundRateBean.class));
    }

    /**
     * Every filter is optional; with all three null or "" the request goes to /orders/ with an
     * empty map. orders uses the same path and reply type and accepts more filters.
     */
    public static void orderList(String page, String limit, String fund_code, DefaultHttpResponseHandler<GetTradeFundOrderBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(limit != null && !limit.equals("")) {
            params.put("limit", limit);
        }
        if(fund_code != null && !fund_code.equals("")) {
            params.put("fund_code", fund_code);
        }
        if (page != null && !page.equals("")){
            params.put("page", page);
        }
        HttpsUtils.get_trade("/orders/", params, new FundJsonHttpResponseHandler(handler, GetTradeFundOrderBean.class));
    }

    public static void tradeLimit(String fund_code, String trade_type, DefaultHttpResponseHandler<GetTradeLimitBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(fund_code != null && !fund_code.equals("")) {
            params.put("fund_code", fund_code);
        }
        if(trade_type != null && !trade_type.equals("")) {
            params.put("trade_type", trade_type);
        }
        HttpsUtils.get_trade("/orders/limit", params, new FundJsonHttpResponseHandler(handler, GetTradeLimitBean.class));
    }

    /**
     * order_id is concatenated into the path as is, so a null id produces "/orders/detail/null"
     * and characters such as / or ? change the URL; no query map is passed.
     */
    public static void orderDetails(String order_id, DefaultHttpResponseHandler<TradeFundOrderDetailBean> handler){
        HttpsUtils.get_trade("/orders/detail/" + order_id, null, new FundJsonHttpResponseHandler(handler, TradeFundOrderDetailBean.class));
    }

    /**
     * The argument applytime is sent under the key apply_time, the same key cancel_date uses.
     */
    public static void confirm_date(String applytime, String fund_code, DefaultHttpResponseHandler<GetConfirmDateBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(applytime != null && !applytime.equals("")) {
            params.put("apply_time", applytime);
        }
        if(fund_code != null && !fund_code.equals("")) {
            params.put("fund_code", fund_code);
        }
        HttpsUtils.get_trade("/orders/confirm_date", params, new FundJsonHttpResponseHandler(handler, GetConfirmDateBean.class));
    }

    /**
     * Extends orderList with fof_code, plan_type and trade_type, each omitted when null or empty.
     * For example page "2", fund_code "" and the rest null send only page.
     */
    public static void orders(String page, String limit, String fund_code, String fof_code, String plan_type, String trade_type, DefaultHttpResponseHandler<GetTradeFundOrderBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(limit != null && !limit.equals("")) {
            params.put("limit", limit);
        }
        if(fund_code != null && !fund_code.equals("")) {
            params.put("fund_code", fund_code);
        }
        if(fof_code != null && !fof_code.equals("")) {
            params.put("fof_code", fof_code);
        }
        if(plan_type != null && !plan_type.equals("")) {
            params.put("plan_type", plan_type);
        }
        if (page != null && !page.equals("")){
            params.put("page", page);
        }
        if (trade_type != null && !trade_type.equals("")){
            params.put("trade_type", trade_type);
        }
        HttpsUtils.get_trade("/orders/", params, new FundJsonHttpResponseHandler(handler, GetTradeFundOrderBean.class));
    }

    /**
     * Uses get_trade_v2 rather than get_trade; both parameters are optional.
     */
    public static void next_time(String frequency, String schedule_day, DefaultHttpResponseHandler<GetAIPNextTimeBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(frequency != null && !frequency.equals("")) {
            params.put("frequency", frequency);
        }
        if(schedule_day != null && !schedule_day.equals("")) {
            params.put("schedule_day", schedule_day);
        }
        HttpsUtils.get_trade_v2("/aip/next_time", params, new FundJsonHttpResponseHandler(handler, GetAIPNextTimeBean.class));
    }

    /**
     * product_code is optional here and in fundWhereabout; both hit /deal paths through
     * get_trade_v2.
     */
    public static void bankroll(String product_code,DefaultHttpResponseHandler<GetFundsProvidedBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(product_code != null && !product_code.equals("")) {
            params.put("product_code", product_code);
        }
        HttpsUtils.get_trade_v2("/deal/resource", params, new FundJsonHttpResponseHandler(handler, GetFundsProvidedBean.class));
    }

    public static void fundWhereabout(String product_code,DefaultHttpResponseHandler<GetFundsWhereaboutBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(product_code != null && !product_code.equals("")) {
            params.put("product_code", product_code);
        }
        HttpsUtils.get_trade_v2("/deal/redeemable_list", params, new FundJsonHttpResponseHandler(handler, GetFundsWhereaboutBean.class));
    }

    /**
     * Takes no parameters and passes null rather than an empty map, as orderDetails, getSTCard and
     * getAccountMine do.
     */
    public static void clearanceFund(DefaultHttpResponseHandler<GetClearanceFundBean> handler){
        HttpsUtils.get_trade_v2("/funds/zero_mine", null, new FundJsonHttpResponseHandler(handler, GetClearanceFundBean.class));
    }

    public static void getSTCard(DefaultHttpResponseHandler<STCardBean> handler) {
        HttpsUtils.get_trade("/accounts/st_card", null, new FundJsonHttpResponseHandler(handler, STCardBean.class));
    }

    public static void getAccountMine(DefaultHttpResponseHandler<MineAccounts> handler) {
        HttpsUtils.get_trade("/accounts/mine", null, new FundJsonHttpResponseHandler(handler, MineAccounts.class));
    }
}
