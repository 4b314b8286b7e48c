/*
 * Builds the dividend requests: a paged GET of dividend records and a POST that sets the dividend
 * mode, each parsed by FundJsonHttpResponseHandler into its bean.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.AbonusBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class AbonusService {
    /**
     * A null or empty code requests the plain "/dividends/" path; otherwise the code is appended,
     * e.g. "X1" gives "/dividends/X1". skip is always sent.
     */
    public static void GetRecords(String code, int skip, DefaultHttpResponseHandler<AbonusBean> handler) {
        String url = "/dividends/";
        if(null != code && !code.equals(""))
        {
            url += code;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("skip", skip);
        HttpsUtils.get(url, params, new FundJsonHttpResponseHandler(handler, AbonusBean.class));
    }

    public static void setAbonusMode(String code, String dividend_type, String day, DefaultHttpResponseHandler<ReceiveHeader> handler) {
        Map<String, Object> params = new HashMap<>();
        if(null != code && !code.equals("")) {
            params.put("code", code);
        }
        if(null != day && !day.equals("")) {
            params.put("day", day);
        }
        // dividend_type is put unconditionally, even when null, unlike the optional code and day.
        params.put("dividend_type", dividend_type);
        HttpsUtils.post("/dividends/set", params, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }
}
