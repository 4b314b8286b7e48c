/*
 * Sends three parameterless GET requests, each through a different HttpsUtils entry point, and has
 * FundJsonHttpResponseHandler parse each into the bean named in its handler type.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetActivityEntranceBean;
import com.aldator.fund.domain.network.STHistoryBean;
import com.aldator.fund.domain.network.STUserStateBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

public class ActivityService {
    public static void entrance(DefaultHttpResponseHandler<GetActivityEntranceBean> handler) {
        // Passes null, not an empty map, as the parameters, as do the other two methods.
        HttpsUtils.get_guess("/activity/entrance", null, new FundJsonHttpResponseHandler(handler, GetActivityEntranceBean.class));
    }

    public static void getStUserState(DefaultHttpResponseHandler<STUserStateBean> handler) {
        // Goes through get_trade_h5 rather than the get_trade used by the bank card requests.
        HttpsUtils.get_trade_h5("/user/state", null, new FundJsonHttpResponseHandler(handler, STUserStateBean.class));
    }

    public static void getStHistory(DefaultHttpResponseHandler<STHistoryBean> handler) {
        // Sent through get_trade_v2, which is separate from the entry point used by
        // getStUserState.
        HttpsUtils.get_trade_v2("/st/history/list", null, new FundJsonHttpResponseHandler(handler, STHistoryBean.class));
    }
}
