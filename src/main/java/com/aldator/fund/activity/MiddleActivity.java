/*
 * Receives a deep link, acts on it and closes at once. onCreate reads the link properties from the
 * launching intent, reports activation, records the channel and opens the linked page, then always
 * calls finish. Links whose host is listed in filterLink open only for a logged-in user. For
 * anyone else the link is saved in FundApplication and reLoginLinkedMe is called.
 */
package com.aldator.fund.activity;

import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.licaigc.trace.Track;
import com.microquation.linkedme.android.util.LinkProperties;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.network.service.UserService;
import com.aldator.fund.utils.CustomLog;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.PersonUtil;

import java.util.HashMap;

public class MiddleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getIntent()) {
            LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
            if (null != linkProperties) {
                CustomLog.i("LinkedME-Demo_Channel " + linkProperties.getChannel());
                CustomLog.i("LinkedME-Demo_control params " + linkProperties.getControlParams());
                CustomLog.i("LinkedME-Demo_link(深度链接) " + linkProperties.getLMLink());
                CustomLog.i("LinkedME-Demo_是否为新安装 " + linkProperties.isLMNewUser());
                HashMap<String, String> params = linkProperties.getControlParams();
                // The target link and the channel come from the link's control params, under the
                // keys link and ch.
                String url = params.get("link");
                String channel = params.get("ch");
                boolean isNewInstall = linkProperties.isLMNewUser();
                String uid = FundApplication.getSharedPreferences("uid");
                // Activation is reported with the url only for a new install that carries a link.
                // Otherwise it is reported without a url if Constants.isActivate is already set;
                // the first such pass only sets the flag. A missing uid is sent as an empty
                // string.
                if (!TextUtils.isEmpty(url) && isNewInstall) {
                    Track.onActivate(url, TextUtils.isEmpty(uid) ? "" : uid);
                } else {
                    if (Constants.isActivate) {
                        Track.onActivate(null, TextUtils.isEmpty(uid) ? "" : uid);
                    } else {
                        Constants.isActivate = true;
                    }
                }
                if (channel != null && channel.length() > 0) {
                    UserService.setChannel(channel);
                }
                // A null url opens nothing, but the activity still finishes below.
                if (null != url) {
                    // pages that need a logged-in user
                    if (filterLink(url)) {
                        if (FundApplication.isLogin()) {
                            DispatchUtils.open(this, url, true, false);
                        } else {
                            FundApplication.setLinkStr(url);
                            PersonUtil.reLoginLinkedMe();
                        }
                    } else {
                        DispatchUtils.open(this, url, true, false);
                    }
                }
            }
        }
        // Reached on every path, including a missing intent or missing link properties, so this
        // screen never stays open.
        finish();
    }

    private boolean filterLink(String url){
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        return host.equals("trade_record_list") || host.equals("plan_detail") || host.equals("rank_aip_plan_detail")
                || host.equals("fund_position_detail") || host.equals("money_fund_position_detail")
                || host.equals("fof_position_detail") || host.equals("fund_wallet_position_detail")
                || host.equals("buy_detail") || host.equals("redeem_detail") || host.equals("money_fund_buy_detail") || host.equals("money_fund_redeem_detail")
                || host.equals(DispatchUtils.HOST_ACCOUNT_CENTER) || host.equals(DispatchUtils.HOST_ACCOUNT_SETTING)
                || host.equals(DispatchUtils.HOST_ACCOUNT_PROFILE) || host.equals(DispatchUtils.HOST_OPEN_TRADE_ACCOUNT)
                || host.equals(DispatchUtils.HOST_WELFARE_CENTER) || host.equals(DispatchUtils.HOST_WELFARE_RECORD)
                || host.equals("investment_service") || host.equals(DispatchUtils.HOST_MESSAGE_CENTER)
                || host.equals(DispatchUtils.HOST_DOUBI_CENTER);
    }

}
