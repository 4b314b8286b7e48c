/*
 * Wraps wallet and money-fund yield endpoints as static calls, each passing the caller's handler
 * to a FundJsonHttpResponseHandler with the bean class for its reply. Most methods build a
 * parameter map and skip null or empty strings; graph instead builds its whole path and query
 * string by hand.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetFundWalletPositionBean;
import com.aldator.fund.domain.network.GetWalletGraphBean;
import com.aldator.fund.domain.network.GetWalletHistoryYieldBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FundWalletService {
    public static void mine(String w,DefaultHttpResponseHandler<GetFundWalletPositionBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        if(null != w && !w.equals("")){
            parames.put("w",w);
        }
        HttpsUtils.get_trade_v2("/wallet/mine", parames, new FundJsonHttpResponseHandler(hrsp,GetFundWalletPositionBean.class));
    }

    public static void graph(String w,String fund_code,String from_code, DefaultHttpResponseHandler<GetWalletGraphBean> hrsp) {
        // The query string is appended to the path by hand and no map is passed, so from_code is
        // sent even when empty. For example, w "a", fund_code "000001" and from_code "x" give
        // /fund/a/000001/graph?from_code=x, and a null from_code gives from_code=null.
        String param = "?from_code="+from_code;
        HttpsUtils.get_trade_v3("/fund/"+w+"/"+fund_code+"/graph"+param, null, new FundJsonHttpResponseHandler(hrsp,GetWalletGraphBean.class));
    }

    public static void historyYield(String page,String limit, DefaultHttpResponseHandler<GetWalletHistoryYieldBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        if(null != page && !page.equals("")){
            parames.put("page",page);
        }
        if(null != limit && !limit.equals("")){
            parames.put("limit",limit);
        }
        HttpsUtils.get_trade_v2("/wallet/history_yield", parames, new FundJsonHttpResponseHandler(hrsp,GetWalletHistoryYieldBean.class));
    }

    public static void historyYieldMoneyFund(String page, String limit, String fund_code, String from_code, DefaultHttpResponseHandler<GetWalletHistoryYieldBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        if(null != page && !page.equals("")){
            parames.put("page",page);
        }
        if(null != limit && !limit.equals("")){
            parames.put("limit",limit);
        }
        // fund_code and from_code are put unconditionally, unlike page and limit, so null values
        // end up in the map.
        parames.put("fund_code", fund_code);
        parames.put("from_code", from_code);
        HttpsUtils.get_trade_v2("/funds/money/history_yield", parames, new FundJsonHttpResponseHandler(hrsp,GetWalletHistoryYieldBean.class));
    }
}
