/*
 * Opens the server page where the user completes the trade account's personal information. It
 * builds a gateway link with to_page=USER_INFO and hands it to DispatchUtils.open.
 */
package com.aldator.fund.trade.account;

import android.app.Activity;

import com.aldator.fund.base.Constants;
import com.aldator.fund.utils.DispatchUtils;

/**
 * "补全信息": the risk check answers USER_INFO when the trade account's personal information is
 * incomplete. Like the account centre's "account info" row, this opens the server's USER_INFO
 * page (the gateway page that also serves account opening and the risk test).
 */
public class AccountInfoActivity {

    /**
     * Static entry point. The class holds no state, so each call builds the link afresh.
     */
    public static void invoke(Activity activity) {
        // the gateway's channel is the app's link scheme name
        String channel = DispatchUtils.SCHEME_FUND.replace("://", "");
        DispatchUtils.open(activity, Constants.HOST + "/gateway/puze?to_page=USER_INFO&channel=" + channel, false, false);
    }
}
