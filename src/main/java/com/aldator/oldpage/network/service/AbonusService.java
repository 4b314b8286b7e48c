/*
 * Wraps the dividend requests. A GET reads records for one fund or for all funds, and a POST sets
 * how dividends are paid. Each response is parsed by FundJsonHttpResponseHandler into the bean
 * class given and passed to the caller's handler.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.AbonusBean;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class AbonusService {
    /**
     * A null or empty code asks for all records at "/dividends/"; otherwise the code is added to
     * the path. skip is always sent.
     */
    public static void GetRecords(final String code, int skip, DefaultHttpResponseHandler<AbonusBean> responseHandler){
        String url = "/dividends/";
        if (code != null && !code.equals("")){
            url = "/dividends/" + code;
        }
        Map<String, Object> extra = new HashMap<>();
        extra.put("skip", skip);
        HttpsUtils.get(url, extra, new FundJsonHttpResponseHandler(responseHandler, AbonusBean.class));
    }

    /**
     * code and day are left out when empty, but dividend_type is always sent.
     */
    public static void setAbonusMode(String code, String dividendType, String day, DefaultHttpResponseHandler<ReceiveHeader> handler){
        Map<String, Object> extra = new HashMap<>();
        if (code!= null && !code.equals("")) {
            extra.put("code", code);
        }
        if (day != null && !day.equals(""))  {
            extra.put("day", day);
        }
        extra.put("dividend_type", dividendType);
        HttpsUtils.post("/dividends/set", extra, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }


}
