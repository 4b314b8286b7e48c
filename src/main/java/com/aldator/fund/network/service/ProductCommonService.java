/*
 * Static helpers that build requests for product, trade, automatic-investment-plan, target and
 * wallet paths and hand them to HttpsUtils, one request per method. Each method builds a path,
 * often with a product code or id spliced into it, and may fill a HashMap of parameters. It then
 * passes both to a HttpsUtils get or post variant along with a FundJsonHttpResponseHandler, which
 * pairs the caller's handler with the bean class expected for the reply. Optional strings are
 * usually sent only when non-null and non-empty, while int flags are always sent. No method
 * returns a value, so results reach callers only through the handler they pass in.
 */
package com.aldator.fund.network.service;

import android.text.TextUtils;

import com.aldator.fund.domain.network.CommonBean;
import com.aldator.fund.domain.network.GetAIPManagementBean;
import com.aldator.fund.domain.network.GetAIPSerialBean;
import com.aldator.fund.domain.network.GetAipJoinCheckBean;
import com.aldator.fund.domain.network.GetApplySerialBean;
import com.aldator.fund.domain.network.GetApplyTimeBean;
import com.aldator.fund.domain.network.GetConfirmDateBean;
import com.aldator.fund.domain.network.GetDividendBean;
import com.aldator.fund.domain.network.GetFundWalletDetailBean;
import com.aldator.fund.domain.network.GetMineAipBean;
import com.aldator.fund.domain.network.GetPlanFeeBean;
import com.aldator.fund.domain.network.GetProductMineBean;
import com.aldator.fund.domain.network.GetProductPositionBean;
import com.aldator.fund.domain.network.GetProductRedeemableAllBean;
import com.aldator.fund.domain.network.GetProductRedeemableBean;
import com.aldator.fund.domain.network.GetRedeemFeeMessageBean;
import com.aldator.fund.domain.network.GetRedeemWayBean;
import com.aldator.fund.domain.network.GetStartAmountBean;
import com.aldator.fund.domain.network.GetTargetFundBean;
import com.aldator.fund.domain.network.GetTargetListBean;
import com.aldator.fund.domain.network.GetTargetPastListBean;
import com.aldator.fund.domain.network.GetTargetRankBean;
import com.aldator.fund.domain.network.GetTargetpositionBean;
import com.aldator.fund.domain.network.GetTradeFundOrderBean;
import com.aldator.fund.domain.network.GetTransferDetailBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.domain.network.TargetFundBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The class has only static methods and no fields, so nothing is shared between calls and they can
 * be made in any order.
 */
public class
        ProductCommonService {

    /**
     * product_code is concatenated into the path, so a null code gives the literal segment null.
     * Example: with amount 1000, an empty frequency and is_wallet 0, the map holds amount=1000 and
     * is_wallet=0, plus trade_account if given, and has no frequency key.
     */
    public static void fee(String product_code, String trade_account, String amount, String frequency, int is_wallet, DefaultHttpResponseHandler<GetPlanFeeBean> responseHandler) {
        String url = "/product/" + product_code + "/fee";
        Map<String, Object> map = new HashMap<String, Object>();
        // Optional strings are skipped when null or empty, so the map holds no key for them rather
        // than a blank value.
        if (trade_account != null && !trade_account.equals("")) {
            map.put("trade_account", trade_account);
        }

        if (amount != null && !amount.equals("")) {
            map.put("amount", amount);
        }

        if (frequency != null && !frequency.equals("")) {
            map.put("frequency", frequency);
        }
        // is_wallet is an int, so it is always sent, 0 included.
        map.put("is_wallet", is_wallet);


        HttpsUtils.get_trade_v2(url, map, new FundJsonHttpResponseHandler(responseHandler, GetPlanFeeBean.class));
    }

    // 产品_我的产品

    public static void mine(String product_code, DefaultHttpResponseHandler<GetProductMineBean> responseHandler) {

        // The path alone identifies the request, so null is passed in place of a parameter map.
        String url = "/product/" + product_code + "/mine";

        HttpsUtils.get_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, GetProductMineBean.class));

    }


    // 产品_成交信息


    public static void deals(String product_code, String fromCode, String page, String limit, String trade_type, String aip_id, DefaultHttpResponseHandler<GetTradeFundOrderBean> responseHandler) {
        // The path is fixed and product_code is only an optional filter. This method goes through
        // get_trade_v3, while most others here use the v2 helpers.
        String url = "/product/deals";

        Map<String, Object> map = new HashMap<String, Object>();

        // TextUtils.isEmpty covers both null and empty, the same test that the other fields spell
        // out by hand.
        if (!TextUtils.isEmpty(fromCode)) {
            map.put("from_code", fromCode);
        }

        if (product_code != null && !product_code.equals("")) {
            map.put("product_code", product_code);
        }

        if (page != null && !page.equals("")) {
            map.put("page", page);
        }

        if (limit != null && !limit.equals("")) {
            map.put("limit", limit);
        }

        if (trade_type != null && !trade_type.equals("")) {
            map.put("trade_type", trade_type);
        }

        if (aip_id != null && !aip_id.equals("")) {
            map.put("aip_id", aip_id);
        }

        HttpsUtils.get_trade_v3(url, map, new FundJsonHttpResponseHandler(responseHandler, GetTradeFundOrderBean.class));


    }


    // 产品_分红列表
    public static void dividend(String product_code, String fromCode, String page, String limit, DefaultHttpResponseHandler<GetDividendBean> responseHandler) {
        // Same paging and filter keys as deals, without trade_type and aip_id, but sent through
        // get_trade_v2.
        String url = "/product/dividend";
        Map<String, Object> map = new HashMap<String, Object>();

        if (!TextUtils.isEmpty(fromCode)) {
            map.put("from_code", fromCode);
        }

        if (product_code != null && !product_code.equals("")) {
            map.put("product_code", product_code);
        }
        if (page != null && !page.equals("")) {
            map.put("page", page);
        }

        if (limit != null && !limit.equals("")) {
            map.put("limit", limit);
        }


        HttpsUtils.get_trade_v2(url, map, new FundJsonHttpResponseHandler(responseHandler, GetDividendBean.class));
    }


    // 产品_卖出
    public static void sell(String product_code, String password, String trade_account, String shares, int is_wallet, DefaultHttpResponseHandler<GetApplySerialBean> responseHandler) {
        // Sends shares rather than an amount, and reads the reply as GetApplySerialBean.
        String url = "/product/" + product_code + "/sell";
        Map<String, Object> map = new HashMap<String, Object>();
        if (password != null && !password.equals("")) {
            map.put("password", password);
        }

        if (trade_account != null && !trade_account.equals("")) {
            map.put("trade_account", trade_account);
        }

        if (shares != null && !shares.equals("")) {
            map.put("shares", shares);
        }

        // is_wallet is always put, whatever its value.
        map.put("is_wallet", is_wallet);

        HttpsUtils.post_trade_v2(url, map, new FundJsonHttpResponseHandler(responseHandler, GetApplySerialBean.class));
    }


    // 产品_转仓
    public static void transPositions(String product_code, String password, String trade_account, String shares, int is_super_trans, DefaultHttpResponseHandler<GetApplyTimeBean> responseHandler) {
        // Posts to the same sell path as sell, with is_super_trans in place of is_wallet, and
        // reads the reply as GetApplyTimeBean.
        String url = "/product/" + product_code + "/sell";
        Map<String, Object> map = new HashMap<String, Object>();
        if (password != null && !password.equals("")) {
            map.put("password", password);
        }

        if (trade_account != null && !trade_account.equals("")) {
            map.put("trade_account", trade_account);
        }

        if (shares != null && !shares.equals("")) {
            map.put("shares", shares);
        }

        map.put("is_super_trans", is_super_trans);

        HttpsUtils.post_trade_v2(url, map, new FundJsonHttpResponseHandler(responseHandler, GetApplyTimeBean.class));
    }


    // 产品_买入
    public static void buy(String product_code, String password, String trade_account, String amount, int is_wallet, DefaultHttpResponseHandler<GetApplyTimeBean> responseHandler) {
        // Same shape as sell, except that amount is sent instead of shares and the reply is read
        // as GetApplyTimeBean.
        String url = "/product/" + product_code + "/buy";
        Map<String, Object> map = new HashMap<String, Object>();
        if (password != null && !password.equals("")) {
            map.put("password", password);
        }

        if (trade_account != null && !trade_account.equals("")) {
            map.put("trade_account", trade_account);
        }

        if (amount != null && !amount.equals("")) {
            map.put("amount", amount);
        }

        map.put("is_wallet", is_wallet);

        HttpsUtils.post_trade_v2(url, map, new FundJsonHttpResponseHandler(responseHandler, GetApplyTimeBean.class));
    }


    // 产品_交易日信息

    public static void confirm_date(String product_code, int is_wallet, String trade_type, HttpResponseHandler<GetConfirmDateBean> responseHandler) {

        // This method accepts the wider HttpResponseHandler type, which
        // FundJsonHttpResponseHandler takes just as it takes the default handler.
        String url = "/product/" + product_code + "/confirm_date";
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("is_wallet", is_wallet);

        // trade_type is put unconditionally, so a null trade_type is stored in the HashMap as a
        // null value rather than being skipped.
        map.put("trade_type", trade_type);

        HttpsUtils.get_trade_v2(url, map, new FundJsonHttpResponseHandler(responseHandler, GetConfirmDateBean.class));

    }


    // 产品_赎回信息
    public static void redeemable(String product_code, HttpResponseHandler<GetProductRedeemableBean> responseHandler) {
        // Only the product code in the path carries data, so the parameter map is null.
        String url = "/product/" + product_code + "/redeemable";
        HttpsUtils.get_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, GetProductRedeemableBean.class));

    }

    // 产品_赎回All

    public static void redeemableAll(String product_code, HttpResponseHandler<GetProductRedeemableAllBean> responseHandler) {
        // Same pattern as redeemable, on the redeemable_all path with its own reply bean.
        String url = "/product/" + product_code + "/redeemable_all";
        HttpsUtils.get_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, GetProductRedeemableAllBean.class));

    }


    // 产品_目标止盈
    public static void target_profit(String product_code, String target_profit, HttpResponseHandler<ReceiveHeader> responseHandler) {
        String url = "/product/" + product_code + "/target_profit";
        Map<String, Object> map = new HashMap<String, Object>();
        // An empty target_profit still posts an empty map, not null, unlike cancel_target.
        if (target_profit != null && !target_profit.equals("")) {
            map.put("target_profit", target_profit);
        }

        HttpsUtils.post_trade_v2(url, map, new FundJsonHttpResponseHandler(responseHandler, ReceiveHeader.class));
    }

    // 产品_取消目标止盈

    public static void cancel_target(String product_code, HttpResponseHandler<ReceiveHeader> responseHandler) {
        // Posts with a null parameter map, so the path is the whole request.
        String url = "/product/" + product_code + "/cancel_target";
        HttpsUtils.post_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, ReceiveHeader.class));

    }


    // 转仓信息

    public static void transfer_positions(String msg_id, final HttpResponseHandler<GetTransferDetailBean> responseHandler) {
        // Uses plain HttpsUtils.get rather than a trade variant, with msg_id as the last path
        // segment.
        String url = "/activity/trans_msg_detail/" + msg_id;
        HttpsUtils.get(url, null, new FundJsonHttpResponseHandler(responseHandler, GetTransferDetailBean.class));

    }


    /**
     * 定投
     */
    public static void add(String password, String product_code, String tradeAccount, String amount,
                           String way, String scheduleDay, int isWallet, DefaultHttpResponseHandler<GetAIPSerialBean > responseHandler) {

        // Every field is put unconditionally, so null arguments become null map values rather than
        // being dropped. way is sent under the key frequency and scheduleDay under schedule_day.
        String url = "/product/aip/add";
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("product_code", product_code);
        params.put("trade_account", tradeAccount);
        params.put("amount", amount);
        params.put("frequency", way);
        params.put("schedule_day", scheduleDay);
        params.put("is_wallet", isWallet);

        HttpsUtils.post_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPSerialBean.class));
    }

    /**
     * 修改定投
     */
    public static void edit(String aipId, String password, String product_code, String tradeAccount, String amount,
                           String way, String scheduleDay, int isWallet, DefaultHttpResponseHandler<GetAIPSerialBean > responseHandler) {

        // Same body as add, plus aip_id to name the plan being changed.
        String url = "/product/aip/edit";
        Map<String, Object> params = new HashMap<>();
        params.put("aip_id", aipId);
        params.put("password", password);
        params.put("product_code", product_code);
        params.put("trade_account", tradeAccount);
        params.put("amount", amount);
        params.put("frequency", way);
        params.put("schedule_day", scheduleDay);
        params.put("is_wallet", isWallet);

        HttpsUtils.post_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPSerialBean.class));
    }

    /**
     * resume and pause send the same three keys, aip_id, password and product_code, and differ
     * only in path.
     */
    public static void resume(String aipId, String product_code,String password,DefaultHttpResponseHandler<GetAIPSerialBean > responseHandler) {

        String url = "/product/aip/resume";
        Map<String, Object> params = new HashMap<>();
        params.put("aip_id", aipId);
        params.put("password", password);
        params.put("product_code", product_code);

        HttpsUtils.post_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPSerialBean.class));
    }


    public static void pause(String aipId, String product_code,String password,DefaultHttpResponseHandler<GetAIPSerialBean > responseHandler) {

        String url = "/product/aip/pause";
        Map<String, Object> params = new HashMap<>();
        params.put("aip_id", aipId);
        params.put("password", password);
        params.put("product_code", product_code);

        HttpsUtils.post_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPSerialBean.class));
    }

    /**
     * aip_id is optional, but product_code is always put, even when null.
     */
    public static void aipManagement(String aip_id,String product_code, DefaultHttpResponseHandler<GetAIPManagementBean> responseHandler) {

        String url = "/product/aip/detail";
        Map<String, Object> params = new HashMap<>();
        if (aip_id != null && !aip_id.equals("")) {
            params.put("aip_id", aip_id);
        }

        params.put("product_code", product_code);
        HttpsUtils.get_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPManagementBean.class));
    }

    public static void mineAip(String product_code, DefaultHttpResponseHandler<GetMineAipBean> responseHandler) {

        String url = "/product/aip/aip_list";
        Map<String, Object> params = new HashMap<>();

        // product_code must be non-null, because equals is called on it directly. An empty string
        // leaves the key out and sends an empty map.
        if (!product_code.equals("")) {
            params.put("product_code", product_code);
        }

        HttpsUtils.get_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetMineAipBean.class));
    }

    public static void redeemFee(String product_code, DefaultHttpResponseHandler<GetRedeemFeeMessageBean> responseHandler) {
        // The product code goes in the path and no parameters are sent.
        String url = "/product/" + product_code + "/redeem_fee_rate";
        HttpsUtils.get_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, GetRedeemFeeMessageBean.class));

    }

    // 产品_目标止盈列表

    public static void targetList(String page, String limit, DefaultHttpResponseHandler<GetTargetListBean> responseHandler) {

        String url = "/product/targets";
        Map<String, Object> params = new HashMap<>();

        // page and limit are each optional, so either can be left for the server to default.
        if(page!=null&&!page.equals("")){
            params.put("page", page);
        }
        if(limit!=null&&!limit.equals("")){
            params.put("limit", limit);
        }

        HttpsUtils.get_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetTargetListBean.class));
    }



    // 产品_（T+ | DOC）第单个
    public static void getLatestTarget(String type, DefaultHttpResponseHandler<TargetFundBean> responseHandler) {

        String url = "/product/latest_target";
        Map<String, Object> params = new HashMap<>();
        // type is optional; when it is null or empty, an empty map is sent.
        if(type!=null&&!type.equals("")){
            params.put("type", type);

        }
        HttpsUtils.get_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, TargetFundBean.class));
    }

    public static void pastTargetList(String page, String limit,int type, DefaultHttpResponseHandler<GetTargetPastListBean> responseHandler) {

        String url = "/product/past_targets";
        Map<String, Object> params = new HashMap<>();

        if(page!=null&&!page.equals("")){
            params.put("page", page);
        }
        if(limit!=null&&!limit.equals("")){
            params.put("limit", limit);
        }
        // type is an int here, so it is always sent, while page and limit stay optional.
        params.put("type", type);
        HttpsUtils.get_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetTargetPastListBean.class));
    }


    public static void targetDetail(String target_id, DefaultHttpResponseHandler<GetTargetFundBean> responseHandler) {

        // target_id becomes a path segment between target and detail, and no parameters are sent.
        String url = "/product/target/"+target_id+"/detail";

        HttpsUtils.get_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, GetTargetFundBean.class));
    }


    /**
     * Fixed path with no parameters; the reply is read as GetStartAmountBean.
     */
    public static void walletStartAmount(DefaultHttpResponseHandler<GetStartAmountBean> responseHandler) {

        String url = "/product/m_wallet/start_amount" ;

        HttpsUtils.get_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, GetStartAmountBean.class));
    }



    /**
     * The path lies outside the product prefix the neighbouring methods use, still through
     * get_trade_v2.
     */
    public static void walletDetails(DefaultHttpResponseHandler<GetFundWalletDetailBean> responseHandler) {

        String url = "/wallet/wallet_detail" ;

        HttpsUtils.get_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, GetFundWalletDetailBean.class));
    }



    /**
     * The only method here that uses get_fof_v2, with target_id as the last path segment.
     */
    public static void targetPosition(String target_id, DefaultHttpResponseHandler<GetTargetpositionBean> responseHandler) {

        String url = "/funds/target_mine/"+target_id;

        HttpsUtils.get_fof_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, GetTargetpositionBean.class));
    }


    /**
     * A post, though it carries nothing but an optional product_code.
     */
    public static void joinCheck(String product_code, DefaultHttpResponseHandler<GetAipJoinCheckBean> responseHandler) {

        String url = "/product/aip/join_check";
        Map<String, Object> params = new HashMap<>();
        if(product_code!=null&&!product_code.equals("")){
            params.put("product_code", product_code);
        }
        HttpsUtils.post_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAipJoinCheckBean.class));
    }


    /**
     * Posts with a null map, so target_id in the path is the only data.
     */
    public static void open_notify(String target_id, DefaultHttpResponseHandler<ReceiveHeader> responseHandler) {

        String url = "/product/target/"+target_id+"/open_notify";

        HttpsUtils.post_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, ReceiveHeader.class));
    }


    // 赎回渠道信息
    public static void redeemWays(String product_code, DefaultHttpResponseHandler<GetRedeemWayBean> responseHandler) {

        // Product code in the path and no parameters; the reply is read as GetRedeemWayBean.
        String url = "/product/"+product_code+"/redeem_ways";

        HttpsUtils.get_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, GetRedeemWayBean.class));
    }


    // 目标止盈排行
    public static void targetRanking(DefaultHttpResponseHandler<GetTargetRankBean> responseHandler) {

        String url = "/product/target/ranking";

        // No parameters; the reply is read as GetTargetRankBean.
        HttpsUtils.get_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, GetTargetRankBean.class));
    }


    public static void productPosition(String account_id,String from_code, DefaultHttpResponseHandler<GetProductPositionBean> responseHandler) {

        // The parameter map is null, so the query string is built by hand. Example: account_id A1
        // and from_code app give /mine/A1?from_code=app, while a null or empty from_code gives
        // /mine/A1.
        String url = "/mine/" + account_id + (TextUtils.isEmpty(from_code) ? "" : "?from_code=" + from_code);

        // Goes through get_trade_v3, like deals.
        HttpsUtils.get_trade_v3(url, null, new FundJsonHttpResponseHandler(responseHandler, GetProductPositionBean.class));
    }


    // 功能菜单列表
    public static void homeMenu(DefaultHttpResponseHandler<CommonBean> responseHandler) {

        String url = "/st/home/menu" ;

        // Fixed path and no parameters; the reply is read as the generic CommonBean.
        HttpsUtils.get_trade_v2(url, null, new FundJsonHttpResponseHandler(responseHandler, CommonBean.class));
    }

}
