/*
 * Turns fund queries and a few fund-plan actions into HTTP calls through HttpsUtils, with one
 * static method per endpoint and no state shared between calls. Each method either puts its
 * arguments in a map of request parameters or joins a fund code into the path. It then hands the
 * caller's handler to a FundJsonHttpResponseHandler, together with the bean class the reply is
 * read into. Optional string arguments that are null or empty are left out of the map rather than
 * sent blank. Each method picks one HttpsUtils entry point: get_trade, get_trade_v2, get_trade_v3,
 * post_trade_v2 or get_xfund_v1.
 */
package com.aldator.fund.network.service;

import android.text.TextUtils;

import com.aldator.fund.domain.network.FishPlanBean;
import com.aldator.fund.domain.network.GetFundAssetBean;
import com.aldator.fund.domain.network.GetFundDetailsGraphBean;
import com.aldator.fund.domain.network.GetFundDetalisDividendOrSplitBean;
import com.aldator.fund.domain.network.GetFundDetalisInfoBean;
import com.aldator.fund.domain.network.GetFundDetalisManagerBean;
import com.aldator.fund.domain.network.GetFundDetalisNAVBean;
import com.aldator.fund.domain.network.GetFundDetalisStockBean;
import com.aldator.fund.domain.network.GetFundPostionBeanV2;
import com.aldator.fund.domain.network.GetFundRankBean;
import com.aldator.fund.domain.network.GetFundTeadeBean;
import com.aldator.fund.domain.network.GetFundTeadeDetailBean;
import com.aldator.fund.domain.network.GetGraphBean;
import com.aldator.fund.domain.network.GetMineFundListBean;
import com.aldator.fund.domain.network.GetMineFundListBeanV2;
import com.aldator.fund.domain.network.GetMonetaryFundBean;
import com.aldator.fund.domain.network.GetMoneyDayDataBean;
import com.aldator.fund.domain.network.GetMoneyFundPositionBean;
import com.aldator.fund.domain.network.GetTradeFundCateBean;
import com.aldator.fund.domain.network.GetXFundBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FundTradeService {
    /**
     * fund_code is always put, even when null or empty, since a HashMap accepts null values.
     * start_day and limit are sent only when non-empty.
     */
    public static void profit(String fund_code, String start_day, String limit, DefaultHttpResponseHandler<GetMonetaryFundBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("fund_code", fund_code);
        if (null != start_day && !start_day.equals("")) {
            parames.put("start_day", start_day);
        }
        if (null != limit && !limit.equals("")) {
            parames.put("limit", limit);
        }
        // This is the same path that fundDetailsMoneyDayData uses, but here the reply is read as
        // GetMonetaryFundBean.
        HttpsUtils.get_trade("/funds/money/yield", parames, new FundJsonHttpResponseHandler(hrsp, GetMonetaryFundBean.class));
    }

    /**
     * Every filter is optional: a null or empty argument drops its key, so a call with all nulls
     * sends an empty map. Whitespace such as " " does not count as empty and is sent as it is.
     */
    public static void search(String keyword, String cat, String limit, String page, String is_money_fund, DefaultHttpResponseHandler<GetFundTeadeBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        if (null != keyword && !keyword.equals("")) {
            parames.put("keyword", keyword);
        }
        if (null != cat && !cat.equals("")) {
            parames.put("cat", cat);
        }
        if (null != limit && !limit.equals("")) {
            parames.put("limit", limit);
        }
        if (null != page && !page.equals("")) {
            parames.put("page", page);
        }
        // The is_money_fund argument is sent under the key include_money.
        if (null != is_money_fund && !is_money_fund.equals("")) {
            parames.put("include_money", is_money_fund);
        }
        HttpsUtils.get_trade("/funds/search", parames, new FundJsonHttpResponseHandler(hrsp, GetFundTeadeBean.class));
    }

    /**
     * The bank_card argument is sent under the key fund_code, and only when it is non-empty;
     * otherwise the request carries an empty map.
     */
    public static void mine(String bank_card, DefaultHttpResponseHandler<GetMineFundListBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        if (null != bank_card && !bank_card.equals("")) {
            parames.put("fund_code", bank_card);
        }
        HttpsUtils.get_trade("/funds/mine", parames, new FundJsonHttpResponseHandler(hrsp, GetMineFundListBean.class));
    }

    public static void mineV2(String bank_card, DefaultHttpResponseHandler<GetMineFundListBeanV2> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        if (null != bank_card && !bank_card.equals("")) {
            parames.put("fund_code", bank_card);
        }
        // Same path and parameter as mine, but it goes through get_trade_v2 and the reply is read
        // into GetMineFundListBeanV2, so the two reply types are not interchangeable.
        HttpsUtils.get_trade_v2("/funds/mine", parames, new FundJsonHttpResponseHandler(hrsp, GetMineFundListBeanV2.class));
    }

    /**
     * fund_code is joined into the path with no check, so callers must pass a non-empty code. For
     * example, "000001" gives /funds/000001/dividend_and_split, while a null would put the text
     * null into the path. The same holds for every /funds/{code} method in this class.
     */
    public static void fundDetailsDividendSplit(String fund_code, DefaultHttpResponseHandler<GetFundDetalisDividendOrSplitBean> hrsp) {
        HttpsUtils.get_trade("/funds/" + fund_code + "/dividend_and_split", null, new FundJsonHttpResponseHandler(hrsp, GetFundDetalisDividendOrSplitBean.class));
    }

    public static void fundDetailsManagers(String fund_code, DefaultHttpResponseHandler<GetFundDetalisManagerBean> hrsp) {
        HttpsUtils.get_trade("/funds/" + fund_code + "/managers", null, new FundJsonHttpResponseHandler(hrsp, GetFundDetalisManagerBean.class));
    }

    public static void fundDetailsDaydata(String fund_code, String start_day, DefaultHttpResponseHandler<GetFundDetalisNAVBean> hrsp) {
        // The Map is raw, so the put below is unchecked; with no start_day the map stays empty.
        Map parames = new HashMap<>();
        if (null != start_day && !start_day.equals("")) {
            parames.put("start_day", start_day);
        }
        HttpsUtils.get_trade("/funds/" + fund_code + "/daydata", parames, new FundJsonHttpResponseHandler(hrsp, GetFundDetalisNAVBean.class));
    }

    /**
     * Hits the same /funds/money/yield path as profit, but here fund_code is also optional and the
     * reply is read as GetMoneyDayDataBean.
     */
    public static void fundDetailsMoneyDayData(String fund_code, String start_day, String limit, DefaultHttpResponseHandler<GetMoneyDayDataBean> hrsp) {
        Map<String, Object> parames = new HashMap<>();
        if (null != start_day && !start_day.equals("")) {
            parames.put("start_day", start_day);
        }
        if (null != fund_code && !fund_code.equals("")) {
            parames.put("fund_code", fund_code);
        }
        if (null != limit && !limit.equals("")) {
            parames.put("limit", limit);
        }
        HttpsUtils.get_trade("/funds/money/yield", parames, new FundJsonHttpResponseHandler(hrsp, GetMoneyDayDataBean.class));
    }

    public static void fundDetailsGraph(String fund_code, String error_code, String during, DefaultHttpResponseHandler<GetFundDetailsGraphBean> hrsp) {
        Map parames = new HashMap<>();
        if (null != during && !during.equals("")) {
            parames.put("during", during);
        }
        // The error_code argument is sent under the key from_code. TextUtils.isEmpty applies the
        // same null-or-empty test as the explicit checks above.
        if(!TextUtils.isEmpty(error_code))
            parames.put("from_code",error_code);
        HttpsUtils.get_trade("/funds/" + fund_code + "/graph", parames, new FundJsonHttpResponseHandler(hrsp, GetFundDetailsGraphBean.class));
    }

    /**
     * Takes the wider HttpResponseHandler type rather than DefaultHttpResponseHandler, and reads
     * one fund from /funds/mine/{code} through get_trade_v2.
     */
    public static void getFundPostionV2(String fund_code, HttpResponseHandler<GetFundPostionBeanV2> hrsp) {
        HttpsUtils.get_trade_v2("/funds/mine/" + fund_code, null, new FundJsonHttpResponseHandler(hrsp, GetFundPostionBeanV2.class));
    }

    public static void fundDetailsStock(String fund_code, DefaultHttpResponseHandler<GetFundDetalisStockBean> hrsp) {
        HttpsUtils.get_trade("/funds/" + fund_code + "/stock", null, new FundJsonHttpResponseHandler(hrsp, GetFundDetalisStockBean.class));
    }

    public static void fundDetailsInfo(String fund_code, DefaultHttpResponseHandler<GetFundDetalisInfoBean> hrsp) {
        HttpsUtils.get_trade("/funds/" + fund_code + "/info", null, new FundJsonHttpResponseHandler(hrsp, GetFundDetalisInfoBean.class));
    }

    public static void fundDetails(String fund_code, DefaultHttpResponseHandler<GetFundTeadeDetailBean> hrsp) {
        HttpsUtils.get_trade("/funds/" + fund_code, null, new FundJsonHttpResponseHandler(hrsp, GetFundTeadeDetailBean.class));
    }

    /**
     * is_money is sent as include_money, the same key that search uses.
     */
    public static void fundCate(String is_money, DefaultHttpResponseHandler<GetTradeFundCateBean> hrsp) {
        Map<String, Object> parames = new HashMap<>();
        if (null != is_money && !is_money.equals("")) {
            parames.put("include_money", is_money);
        }
        HttpsUtils.get_trade("/funds/categories", parames, new FundJsonHttpResponseHandler(hrsp, GetTradeFundCateBean.class));
    }

    /**
     * Uses the /funds/mine prefix with a code segment, as getFundPostionV2 and moneyFundPosition
     * do; all three go through get_trade_v2.
     */
    public static void fundPositionGraph(String fund_code, DefaultHttpResponseHandler<GetGraphBean> hrsp) {
        HttpsUtils.get_trade_v2("/funds/mine/" + fund_code + "/graph", null, new FundJsonHttpResponseHandler(hrsp, GetGraphBean.class));
    }

    public static void moneyFundPosition(String fund_code, DefaultHttpResponseHandler<GetMoneyFundPositionBean> hrsp) {
        HttpsUtils.get_trade_v2("/funds/mine/money/" + fund_code, null, new FundJsonHttpResponseHandler(hrsp, GetMoneyFundPositionBean.class));
    }

    /**
     * product_code is a query parameter here, not a path segment, so a null or empty code sends an
     * empty map to /funds/mine/shares.
     */
    public static void fundShares(String product_code, DefaultHttpResponseHandler<GetFundAssetBean> hrsp) {
        Map<String, Object> parames = new HashMap<>();
        if (null != product_code && !product_code.equals("")) {
            parames.put("product_code", product_code);
        }
        HttpsUtils.get_trade_v2("/funds/mine/shares", parames, new FundJsonHttpResponseHandler(hrsp, GetFundAssetBean.class));
    }

    public static void fundDetailsRank(String fund_code, DefaultHttpResponseHandler<GetFundRankBean> hrsp) {
        HttpsUtils.get_trade("/funds/" + fund_code + "/rank", null, new FundJsonHttpResponseHandler(hrsp, GetFundRankBean.class));
    }

    /**
     * Takes no arguments and passes null as the parameter map.
     */
    public static void fishPlanDetail(DefaultHttpResponseHandler<FishPlanBean> hrsp) {
        HttpsUtils.get_trade_v2("/bf/info", null, new FundJsonHttpResponseHandler(hrsp, FishPlanBean.class));
    }

    public static void openFishPlanNotify(HttpResponseHandler<ReceiveHeader> hrsp) {
        // A POST with a null parameter map, unlike setFishPlanNotifyRead, which always posts a map
        // even when it is empty.
        HttpsUtils.post_trade_v2("/bf/open_notify", null, new FundJsonHttpResponseHandler(hrsp, ReceiveHeader.class));
    }

    /**
     * An empty notify_id still sends the POST, just without a notify_id key.
     */
    public static void setFishPlanNotifyRead(String notify_id, HttpResponseHandler<ReceiveHeader> hrsp) {
        Map<String, Object> parames = new HashMap<>();
        if(!TextUtils.isEmpty(notify_id))
            parames.put("notify_id", notify_id);
        HttpsUtils.post_trade_v2("/bf/notify/read", parames, new FundJsonHttpResponseHandler(hrsp, ReceiveHeader.class));
    }

    /**
     * Reads into the same GetFundDetailsGraphBean as fundDetailsGraph, but from /st/graph, with
     * during as the only optional key.
     */
    public static void targetGraph(String during, HttpResponseHandler<GetFundDetailsGraphBean> hrsp) {
        Map<String, Object> parames = new HashMap<>();
        if (null != during && !during.equals("")) {
            parames.put("during", during);
        }
        HttpsUtils.get_trade_v2("/st/graph", parames, new FundJsonHttpResponseHandler(hrsp, GetFundDetailsGraphBean.class));
    }


    /**
     * 获取基金产品
     */
    public static void  get_tab_info(HttpResponseHandler<GetXFundBean> hrsp) {
        HttpsUtils.get_trade_v3("/fund/product", null, new FundJsonHttpResponseHandler(hrsp, GetXFundBean.class));
    }

    /**
     * 推荐产品
     */
    public static void get_xfund_info(HttpResponseHandler<GetXFundBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        // channel is the only parameter and is a constant, so every call sends the same request;
        // only the handler differs.
        parames.put("channel","jijindou");
        HttpsUtils.get_xfund_v1("/recommend/info", parames, new FundJsonHttpResponseHandler(hrsp, GetXFundBean.class));
    }
}
