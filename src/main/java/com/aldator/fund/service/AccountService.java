/*
 * Static accessors that save and read account fields through FundApplication's shared-preference
 * helpers, one key per field. The class holds no state, so each getter returns what was last
 * stored under its key. Strings use the string helpers, and the open-account and confirmed flags
 * use the boolean variants. The user id has a getter only.
 */
package com.aldator.fund.service;

import com.aldator.oldpage.base.FundApplication;

public class AccountService {
    public static void setMobile(String mobile) {
        FundApplication.setSharedPreferences("mobile", mobile);
    }

    public static String getMobile() {
        return FundApplication.getSharedPreferences("mobile");
    }

    /**
     * Reads the "uid" key, which AdDialogService also reads directly to build its per-user popup
     * keys.
     */
    public static String getUserId() {
        return FundApplication.getSharedPreferences("uid");
    }

    public static void setUserName(String userName) {
        FundApplication.setSharedPreferences("user_name", userName);
    }

    public static String getUserName() {
        return FundApplication.getSharedPreferences("user_name");
    }

    public static void setpuzeId(String puzeId) {
        FundApplication.setSharedPreferences("puze_id", puzeId);
    }

    public static String getpuzeId() {
        return FundApplication.getSharedPreferences("puze_id");
    }

    public static void setOpenAccount(boolean openAccount) {
        FundApplication.setSharedPreferences("open_trade_account", openAccount);
    }

    public static boolean getOpenAccount() {
        return FundApplication.getSharedPreferencesBoolean("open_trade_account");
    }

    public static void setConfirmed(boolean confirmed) {
        FundApplication.setSharedPreferences("is_confirmed", confirmed);
    }

    public static boolean getConfirmed() {
        return FundApplication.getSharedPreferencesBoolean("is_confirmed");
    }
}
