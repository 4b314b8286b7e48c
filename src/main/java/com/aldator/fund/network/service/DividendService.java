/*
 * Builds request parameter maps for dividend calls and sends them through the HttpsUtils trade
 * helpers. Each reply goes to the caller's handler, wrapped in a FundJsonHttpResponseHandler
 * together with the bean class it is read as. The class holds no state, and every method is static
 * and returns as soon as the request is handed off, so results arrive only through the handler.
 * The two list methods send only the filters that are non-null and non-empty, while the type
 * change sends all of its fields as given.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetDividendBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class DividendService {

	/**
	 * Posts all three values, null ones included, to the trade dividend-type endpoint; the reply
	 * is read as a bare ReceiveHeader.
	 */
	public static void modifyDividendType(String password, String fund_code, String dividend_type,
                                          DefaultHttpResponseHandler<ReceiveHeader> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("password", password);
		params.put("fund_code", fund_code);
		params.put("dividend_type", dividend_type);
		HttpsUtils.post_trade("/dividends/type", params, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
	}

	public static void dividendList(String page, String limit, String fund_code, String start_date, String end_date,
                                    DefaultHttpResponseHandler<GetDividendBean> handler) {
		Map<String, Object> params = new HashMap<>();
		// Each filter is added only when it has text, so passing null or "" for every argument
		// sends a GET with no query values at all.
		if (limit != null && !limit.equals("")) {
			params.put("limit", limit);
		}
		if (fund_code != null && !fund_code.equals("")) {
			params.put("fund_code", fund_code);
		}
		if (page != null && !page.equals("")) {
			params.put("page", page);
		}
		if (start_date != null && !start_date.equals("")) {
			params.put("start_date", start_date);
		}
		if (end_date != null && !end_date.equals("")) {
			params.put("end_date", end_date);
		}
		HttpsUtils.get_trade("/dividends/", params, new FundJsonHttpResponseHandler(handler, GetDividendBean.class));
	}


    /**
     * 交易历史分页
     * @param page
     * @param limit
     * @param fund_code
     * @param fof_code
     * @param plan_type
     * @param start_date
     * @param end_date
     * @param handler
     */
    public static void dividendOrders(String page, String limit, String fund_code, String fof_code, String plan_type, String start_date,
									 String end_date,DefaultHttpResponseHandler<GetDividendBean> handler) {
        // Uses the same filtering as dividendList, plus fof_code and plan_type, against the same
        // path and with the same reply type.
        Map<String, Object> params = new HashMap<>();
        if (limit != null && !limit.equals("")) {
            params.put("limit", limit);
        }
        if (fund_code != null && !fund_code.equals("")) {
            params.put("fund_code", fund_code);
        }
        if (fof_code != null && !fof_code.equals("")) {
            params.put("fof_code", fof_code);
        }
		if (plan_type != null && !plan_type.equals("")) {
			params.put("plan_type", plan_type);
		}
        if (page != null && !page.equals("")) {
            params.put("page", page);
        }
			if (start_date != null && !start_date.equals("")) {
			params.put("start_date", start_date);
		}
		if (end_date != null && !end_date.equals("")) {
			params.put("end_date", end_date);
		}

        HttpsUtils.get_trade("/dividends/", params, new FundJsonHttpResponseHandler(handler, GetDividendBean.class));
    }
}
