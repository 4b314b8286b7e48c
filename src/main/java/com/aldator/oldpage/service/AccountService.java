/*
 * Stores and reads account fields through static wrappers over FundApplication's shared
 * preferences. Each value sits under a fixed string key, so every caller sees the same persisted
 * value.
 */
package com.aldator.oldpage.service;

import com.aldator.oldpage.base.FundApplication;

public class AccountService {

    public static void setMobile(String mobile) {
        FundApplication.setSharedPreferences("mobile", mobile);
    }

    public static String getMobile() {
        return FundApplication.getSharedPreferences("mobile");
    }

    /**
     * This class has no setter for "uid"; AdDialogService reads the same key directly when it
     * builds its per-user popup keys.
     */
    public static String getUserId() {
        return FundApplication.getSharedPreferences("uid");
    }

    public static void setUserName(String name){
        FundApplication.setSharedPreferences("user_name",name);
    }

    public static String getUserName(){
        return FundApplication.getSharedPreferences("user_name");
    }

    public static void setpuzeId(String puzeId){
        FundApplication.setSharedPreferences("puze_id",puzeId);
    }

    public static String getpuzeId(){
        return FundApplication.getSharedPreferences("puze_id");
    }

    /**
     * The trade-account and confirmation flags are booleans, so they are read with
     * getSharedPreferencesBoolean rather than the string getter.
     */
    public static void setOpenAccount(boolean isOpend){
        FundApplication.setSharedPreferences("open_trade_account",isOpend);
    }

    public static boolean getOpenAccount(){
        return FundApplication.getSharedPreferencesBoolean("open_trade_account");
    }

    public static void setConfirmed(boolean isConfirmed){
        FundApplication.setSharedPreferences("is_confirmed",isConfirmed);
    }

    public static boolean getConfirmed(){
       return FundApplication.getSharedPreferencesBoolean("is_confirmed");
    }
}
