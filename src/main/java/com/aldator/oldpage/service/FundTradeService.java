/*
 * Builds the requests for fund trading data. This covers fund search, held-fund lists and
 * positions, and the per-fund detail pages (info, managers, top holdings, net value history,
 * graphs, dividends, rank). It also covers money-fund yields, share counts, and a plan feature
 * with its notifications. Each static method puts optional arguments into a query map or puts a
 * code into the path. It then hands the path, the map and a FundJsonHttpResponseHandler, which
 * pairs the caller's handler with the expected bean class, to one HttpsUtils helper. No state is
 * kept and no call order is needed; results come back only through the handler passed in.
 */
package com.aldator.oldpage.service;

import android.text.TextUtils;

import com.aldator.oldpage.domain.FishPlanBean;
import com.aldator.oldpage.domain.GetFundAssetBean;
import com.aldator.oldpage.domain.GetFundDetailsGraphBean;
import com.aldator.oldpage.domain.GetFundDetalisDividendOrSplitBean;
import com.aldator.oldpage.domain.GetFundDetalisInfoBean;
import com.aldator.oldpage.domain.GetFundDetalisManagerBean;
import com.aldator.oldpage.domain.GetFundDetalisNAVBean;
import com.aldator.oldpage.domain.GetFundDetalisStockBean;
import com.aldator.oldpage.domain.GetFundPostionBeanV2;
import com.aldator.oldpage.domain.GetFundRankBean;
import com.aldator.oldpage.domain.GetFundTeadeBean;
import com.aldator.oldpage.domain.GetFundTeadeDetailBean;
import com.aldator.oldpage.domain.GetGraphBean;
import com.aldator.oldpage.domain.GetMineFundListBean;
import com.aldator.oldpage.domain.GetMineFundListBeanV2;
import com.aldator.oldpage.domain.GetMonetaryFundBean;
import com.aldator.oldpage.domain.GetMoneyDayDataBean;
import com.aldator.oldpage.domain.GetMoneyFundPositionBean;
import com.aldator.oldpage.domain.GetTradeFundCateBean;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.HttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static request builders and stores nothing between calls.
 */
public class FundTradeService {
    


    /**
     * Unlike the optional arguments, fund_code is put into the map unconditionally, so a null code
     * is stored as a null value. start_day and limit are added only when non-null and non-empty;
     * for example, limit "" leaves the key out rather than sending an empty value. The path is the
     * same one fundDetailsMoneyDayData uses, which treats fund_code as optional and reads a
     * different bean.
     */
    public static void profit(String fund_code, String start_day, String limit, DefaultHttpResponseHandler<GetMonetaryFundBean> handler)
    {
        String ua = "/funds/money/yield";
        Map map = new HashMap<String, Object>();
        map.put("fund_code", fund_code);
        if(start_day != null && !start_day.equals(""))
            map.put("start_day",start_day);
        if(limit!=null && !limit.equals(""))
            map.put("limit",limit);
        HttpsUtils.get_trade(ua, map, new FundJsonHttpResponseHandler(handler, GetMonetaryFundBean.class));
    }

    /**
     * 模糊搜索基金
     * @param keyword    查询关键字(可选)
     * @param cat        基金类型(可选) 1: all, 2: gp, 3: zq, 4: hb, 5: zs, 6: zhi, 其它则获取全部
     * @param limit      总条目数(可选) 空则为默认值
     * @param page       当前页数(可选) 默认 1
     * @param include_money 是否包括现场宝(默认否) 1 代表为是
     * @param handler
     */
    public static void search(String keyword, String cat, String limit, String page, String include_money, DefaultHttpResponseHandler<GetFundTeadeBean> handler)
    {
        // Each filter is added only when non-null and non-empty. If every argument is "", the map
        // stays empty and the search path is requested with no filters.
        Map map = new HashMap<String, Object>();

        if(keyword != null && !keyword.equals(""))
            map.put("keyword", keyword);
        if(cat != null && !cat.equals(""))
            map.put("cat", cat);
        if(limit != null && !limit.equals(""))
            map.put("limit", limit);
        if(page != null && !page.equals(""))
            map.put("page", page);
        if(include_money != null && !include_money.equals(""))
            map.put("include_money", include_money);

        HttpsUtils.get_trade("/funds/search", map, new FundJsonHttpResponseHandler(handler, GetFundTeadeBean.class));
    }
    
    /**
     * Builds the same map as mineV2 and differs only in calling get_trade instead of get_trade_v2
     * and in reading GetMineFundListBean.
     */
    public static void mine(String platform, DefaultHttpResponseHandler<GetMineFundListBean> handler)
    {
        Map map = new HashMap<String, Object>();
        // The platform value is sent under the key fund_code, and only when it is non-empty.
        if(platform != null && !platform.equals(""))
            map.put("fund_code", platform);
        HttpsUtils.get_trade("/funds/mine", map, new FundJsonHttpResponseHandler(handler, GetMineFundListBean.class));
    }

    public static void mineV2(String platform, DefaultHttpResponseHandler<GetMineFundListBeanV2> handler) {
        Map map = new HashMap<String, Object>();
        if (platform != null && !platform.equals(""))
            map.put("fund_code", platform);
        HttpsUtils.get_trade_v2("/funds/mine", map, new FundJsonHttpResponseHandler(handler, GetMineFundListBeanV2.class));
    }

    /**
     * 基金详情页  分红/拆分
     * @param fund_code  基金代码
     * @param handler
     */
    public static void fundDetailsDividendSplit(String fund_code,DefaultHttpResponseHandler<GetFundDetalisDividendOrSplitBean> handler)
    {
        // The fund code is concatenated straight into the path, so it must be non-null and
        // non-empty; a null code would produce the segment "null". No parameters exist, so null is
        // passed as the map. The same rule holds for every method below that builds its path from
        // a code.
        HttpsUtils.get_trade("/funds/"+fund_code+"/dividend_and_split", null, new FundJsonHttpResponseHandler(handler, GetFundDetalisDividendOrSplitBean.class));
    }


    /**
     * 基金详情页  基金经理
     * @param fund_code  基金代码
     * @param handler
     */
    public static void fundDetailsManagers(String fund_code,DefaultHttpResponseHandler<GetFundDetalisManagerBean> handler)
    {
        HttpsUtils.get_trade("/funds/"+fund_code+"/managers", null, new FundJsonHttpResponseHandler(handler, GetFundDetalisManagerBean.class));

    }


    /**
     * 基金详情页  历史数据
     * @param fund_code  基金代码
     * @param start_day  开始时间(可选）
     * @param handler
     */
    public static void fundDetailsDaydata(String fund_code,String start_day, DefaultHttpResponseHandler<GetFundDetalisNAVBean> handler)
    {
        Map map = new HashMap<String, Object>();
        if(start_day != null && !start_day.equals(""))
            map.put("start_day",start_day);
        // start_day is the only optional filter; with code 000001 the path becomes
        // /funds/000001/daydata.
        HttpsUtils.get_trade("/funds/"+fund_code + "/daydata", map, new FundJsonHttpResponseHandler(handler, GetFundDetalisNAVBean.class));
    }


    /**
     * 基金详情页  现金宝历史数据
     * @param fundCode  基金代码
     * @param start_day  开始时间(可选）
     * @param handler
     */
    public static void fundDetailsMoneyDayData(String fundCode, String start_day, String limit, DefaultHttpResponseHandler<GetMoneyDayDataBean> handler)
    {
        Map map = new HashMap<String,Object>();
        if(start_day != null && !start_day.equals(""))
            map.put("start_day",start_day);
        // Here fund_code is optional, unlike in profit, so both this and profit can be used for
        // the same yield path with different strictness.
        if(fundCode != null && !fundCode.equals(""))
            map.put("fund_code",fundCode);
        if(limit != null && !limit.equals(""))
            map.put("limit",limit);
        HttpsUtils.get_trade("/funds/money/yield",map,new FundJsonHttpResponseHandler(handler,GetMoneyDayDataBean.class));
    }


    /**
     * 基金详情页   当日图表数据
     * @param fund_code  基金代码
     * @param during     时间区间(可选) 1m,3m,6m,1y,3y,5y,all 默认:1m
     * @param from_code  基准基金(可选)
     * @param handler
     */
    public static void fundDetailsGraph(String fund_code, String from_code, String during, DefaultHttpResponseHandler<GetFundDetailsGraphBean> handler)
    {
        // The signature takes fund_code, from_code, during in that order, which differs from the
        // parameter order described above; positional string arguments must follow the signature.
        Map map = new HashMap<String,Object>();
        if(during != null && !during.equals(""))
            map.put("during",during);

        // TextUtils.isEmpty applies the same null-or-empty test as the explicit checks elsewhere,
        // so a blank from_code is left out.
        if (!TextUtils.isEmpty(from_code))
            map.put("from_code", from_code);
        HttpsUtils.get_trade("/funds/"+fund_code + "/graph", map, new FundJsonHttpResponseHandler(handler, GetFundDetailsGraphBean.class));
    }

    /**
     * 获取单只基金持仓(V2)
     * @param fund_code 基金代码
     */
    public static void getFundPostionV2(String fund_code, HttpResponseHandler<GetFundPostionBeanV2> handler){
        // Accepts the broader HttpResponseHandler type rather than DefaultHttpResponseHandler. It
        // goes through get_trade_v2 with the code placed under /funds/mine/.
        HttpsUtils.get_trade_v2("/funds/mine/" + fund_code, null, new FundJsonHttpResponseHandler(handler, GetFundPostionBeanV2.class));
    }

    /**
     * 基金详情页  前十大重仓股
     * @param fund_code  基金代码
     * @param handler
     */
    public static void fundDetailsStock(String fund_code,DefaultHttpResponseHandler<GetFundDetalisStockBean> handler)
    {
        HttpsUtils.get_trade("/funds/"+fund_code+"/stock", null, new FundJsonHttpResponseHandler(handler, GetFundDetalisStockBean.class));

    }


    /**
     * 基金详情页   基金简要信息
     * @param fund_code  基金代码
     * @param handler
     */
    public static void fundDetailsInfo(String fund_code,DefaultHttpResponseHandler<GetFundDetalisInfoBean> handler)
    {
        HttpsUtils.get_trade("/funds/"+fund_code+"/info", null, new FundJsonHttpResponseHandler(handler, GetFundDetalisInfoBean.class));
    }

    public static void fundDetails(String fund_code, DefaultHttpResponseHandler<GetFundTeadeDetailBean> handler)
    {
        // The base detail path carries only the code; the sibling detail methods add a suffix such
        // as /info, /stock, /graph or /rank to this prefix.
        HttpsUtils.get_trade("/funds/"+fund_code, null, new FundJsonHttpResponseHandler(handler, GetFundTeadeDetailBean.class));
    }
    
    public static void fundCate(String include_money, DefaultHttpResponseHandler<GetTradeFundCateBean> handler)
    {
        Map map = new HashMap<String, Object>();
        // The include_money flag is sent only when non-empty, the same handling search gives its
        // flag of that name.
        if(include_money != null && !include_money.equals(""))
            map.put("include_money", include_money);
        HttpsUtils.get_trade("/funds/categories", map, new FundJsonHttpResponseHandler(handler, GetTradeFundCateBean.class));
    }
    
    public static void fundPositionGraph(String fund_code, DefaultHttpResponseHandler<GetGraphBean> handler)
    {
        // Position graphs live under /funds/mine/<code>/graph on the v2 helper, separate from the
        // /funds/<code>/graph path used by fundDetailsGraph, and take no range parameter.
        HttpsUtils.get_trade_v2("/funds/mine/"+fund_code+"/graph", null, new FundJsonHttpResponseHandler(handler, GetGraphBean.class));
    }
    
    public static void moneyFundPosition(String fund_code, DefaultHttpResponseHandler<GetMoneyFundPositionBean> handler)
    {
        // Follows the same pattern as getFundPostionV2 but under /funds/mine/money/, and reads
        // GetMoneyFundPositionBean.
        HttpsUtils.get_trade_v2("/funds/mine/money/"+fund_code, null, new FundJsonHttpResponseHandler(handler, GetMoneyFundPositionBean.class));
    }

    /**
     * 获取份额信息
     * @param product_code
     * @param handler
     */
    public static void fundShares(String product_code, DefaultHttpResponseHandler<GetFundAssetBean> handler) {
        Map map = new HashMap<String, Object>();
        // The key sent is product_code, not fund_code; when the argument is blank the map stays
        // empty and the request carries no filter.
        if(product_code != null && !product_code.equals(""))
            map.put("product_code", product_code);
        HttpsUtils.get_trade_v2("/funds/mine/shares", map, new FundJsonHttpResponseHandler(handler, GetFundAssetBean.class));
    }

    public static void fundDetailsRank(String fund_code, DefaultHttpResponseHandler<GetFundRankBean> handler) {
        HttpsUtils.get_trade("/funds/" + fund_code + "/rank", null, new FundJsonHttpResponseHandler(handler, GetFundRankBean.class));
    }

    /**
     * 获取鱼骨计划
     * @param handler
     */
    public static void fishPlanDetail(DefaultHttpResponseHandler<FishPlanBean> handler){
        HttpsUtils.get_trade_v2("/bf/info",null,new FundJsonHttpResponseHandler(handler, FishPlanBean.class));
    }

    /**
     * 点击鱼骨计划通知上报事件
     * @param handler
     */
    public static void openFishPlanNotify(HttpResponseHandler<ReceiveHeader> handler){
        // This is one of the two POST calls in the class and sends no parameters, so null is
        // passed as the map; the reply is read as ReceiveHeader.
        HttpsUtils.post_trade_v2("/bf/open_notify",null,new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }

    /**
     * 点击鱼骨计划通知标记已读
     * @param notify_id 可选
     * @param handler
     */
    public static void setFishPlanNotifyRead(String notify_id,HttpResponseHandler<ReceiveHeader> handler){
        Map map = new HashMap<String, Object>();
        // notify_id is optional; when blank the map is empty but still non-null, unlike
        // openFishPlanNotify, which passes null.
        if (!TextUtils.isEmpty(notify_id)) {
            map.put("notify_id", notify_id);
        }
        HttpsUtils.post_trade_v2("/bf/notify/read", map, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }
    public static void targetGraph(String during, HttpResponseHandler<GetFundDetailsGraphBean> handler) {
        // Uses a typed Map<String, Object> but the same optional-key rule. during is sent only
        // when non-empty, and the result reuses the fund graph bean.
        Map<String, Object> map = new HashMap<>();
        if(during != null && !during.equals(""))
            map.put("during", during);
        HttpsUtils.get_trade_v2("/st/graph", map, new FundJsonHttpResponseHandler(handler,GetFundDetailsGraphBean.class));
    }
}
