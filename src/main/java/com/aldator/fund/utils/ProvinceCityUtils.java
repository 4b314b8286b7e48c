/*
 * Loads a JSON asset of bank, province and city data and answers province and city lookups from
 * it. initProvinceDatas parses province_data.json into a map from bank code to a list of
 * province-to-cities maps. getProvinces and getCities do not parse. They read
 * Constants.mProvinceDatas, so they return empty lists until that static field holds a parsed map.
 */
package com.aldator.fund.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldator.fund.base.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProvinceCityUtils {
    /**
     * 解析省市的Json数据
     */
    public static Map<String, ArrayList<Map<String, ArrayList<String>>>> initProvinceDatas(Context mContext) {
        Map<String, ArrayList<Map<String, ArrayList<String>>>> mProvinceDatas = new HashMap<>();
        String json = getJson(mContext);
        Gson mgson = new Gson();
        Type type = new TypeToken<Map<String, ArrayList<Map<String, ArrayList<String>>>>>() {
        }.getType();
        // The empty HashMap above is replaced by whatever Gson returns for the file text.
        mProvinceDatas = mgson.fromJson(json, type);
        return mProvinceDatas;
    }

    public static String getJson(Context mContext) {
        InputStream mInputStream = null;
        String resultString = "";
        try {
            // The whole asset is read in one call, with buffer size taken from available(), and
            // decoded as UTF-8.
            mInputStream = mContext.getAssets().open("province_data.json");
            byte[] buffer = new byte[mInputStream.available()];
            mInputStream.read(buffer);
            resultString = new String(buffer, "utf-8");

        } catch (IOException e) {
            // On a read failure the stack trace is printed, and the method returns whatever
            // resultString holds, which is "" if the failure happened before decoding.
            e.printStackTrace();
        } finally {
            try {
                mInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultString.toString();
    }

    public static ArrayList<String> getProvinces(String bankCode) {
        ArrayList<Map<String, ArrayList<String>>> maps = new ArrayList<>();
        ArrayList<String> mArrayLists = new ArrayList<>();
        Map<String, ArrayList<Map<String, ArrayList<String>>>> mProvinceDatas = Constants.mProvinceDatas;
        if (mProvinceDatas != null && mProvinceDatas.size() > 0 && mProvinceDatas.get(bankCode) != null) {
            maps = mProvinceDatas.get(bankCode);
        }
        // Keys from every map in the bank's list are collected in list order:
        // [{"P1":[...]},{"P2":[...]}] gives ["P1","P2"]. An unknown bank code gives an empty list.
        for (Map<String, ArrayList<String>> map : maps) {
            for (String str : map.keySet()) {
                mArrayLists.add(str);
            }
        }
        return mArrayLists;
    }

    public static ArrayList<String> getCities(String bankCode, String mProvince) {
        ArrayList<Map<String, ArrayList<String>>> maps = new ArrayList<>();
        ArrayList<String> mArrayLists = new ArrayList<>();
        Map<String, ArrayList<Map<String, ArrayList<String>>>> mProvinceDatas = Constants.mProvinceDatas;
        if (mProvinceDatas != null && mProvinceDatas.size() > 0 && mProvinceDatas.get(bankCode) != null) {
            maps = mProvinceDatas.get(bankCode);
        }
        for (Map<String, ArrayList<String>> map : maps) {
            // If several maps hold the province, the last one wins. The returned list is the one
            // stored in the shared map, so changing it changes the data other callers read.
            if (map.containsKey(mProvince)) mArrayLists = map.get(mProvince);
        }
        return mArrayLists;
    }
}
