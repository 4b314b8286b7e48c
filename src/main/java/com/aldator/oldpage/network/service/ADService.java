/*
 * Keeps the advertisement list in a static cache backed by shared preferences under AD_KEY, and
 * answers queries for the ads that fit a page, ad type, position or product code.
 * loadAdvertisement fetches the list through AdvertisementService.getCommonAdvertise, sending the
 * static width and height, and setLocalAdData stores the result. Every query goes through
 * getLocalAdData, which fills the cache from preferences the first time it is empty. track reports
 * ad clicks and shows to SensorsAPIWrapper, and getAdvTypeStr turns the numeric type into a label
 * for those events.
 */
package com.aldator.oldpage.network.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.oldpage.domain.CommenAdConfig;
import com.aldator.oldpage.domain.CommenAdInfo;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ADService {
    /**
     * Cache that getLocalAdData fills lazily and setLocalAdData replaces; getLocalAdData returns
     * this same list, not a copy, so callers share it.
     */
    private static List<CommenAdBean> mAdDataList;
    public static final String AD_KEY = "advertiseList";
    /**
     * Sent as the "h" parameter of the ad request in loadAdvertisement, together with width; give
     * it a value before that call.
     */
    public static int height;

    /**
     * Page names; getPageAdvertiseByType compares them with the page field of each ad config.
     */
    public interface Page {
        String P_PRODUCT_DETAIL = "p_product_detail";
        String P_REDEEM_FINISH = "p_redeem_finish";
        String P_APPLY_FINISH = "p_apply_finish";
        String P_TAB_FOF = "p_tab_fof";
        String P_TAB_MINE = "p_tab_mine";
        String P_TAB_HOME = "p_tab_home";
        String P_TAB_PREFER = "p_tab_prefer";
        String P_TAB_PREFER_NEW = "p_tab_prefer_new";
        String P_TAB_TARGET = "p_tab_target";
        String P_TAB_NEW_HOME = "p_tab_new_home";
        String P_TAB_MIDDLE_HOME = "p_tab_middle_home";
        String P_TARGET_RANK = "p_target_rank";
        String P_SPLASH = "p_splash";
    }

    /**
     * Compared with configure.position in getAdvertiseByPosition.
     */
    public interface Position {
        /* 默认位置 */
        int DEFAULT = 1;
        /* 顶部 */
        int TOP = 2;
        /* 右下角 */
        int CORNER_BR = 3;
    }

    /**
     * Compared with each bean's type field during filtering, and mapped to event labels by
     * getAdvTypeStr.
     */
    public interface Type {
        /* 开屏 */
        int SPLASH = 1;
        /* banner */
        int BANNER = 2;
        /* 弹窗 */
        int POPUP = 3;
        /* 浮窗 */
        int FLOAT = 4;

    }

    /**
     * In track, any type other than AD_EVENT_CLICK is reported as a show event.
     */
    public static final int AD_EVENT_CLICK = 1;
    public static final int AD_EVENT_SHOW = 2;
    public static int width;

    /**
     * Reads preferences only while the cache is null or empty, so a non-empty cache hides later
     * changes to the stored string. If nothing is stored, a new empty list is returned and the
     * cache stays null.
     */
    public static List<CommenAdBean> getLocalAdData() {
        if (mAdDataList == null || mAdDataList.size() == 0) {//为空才去取出来用，否则不需要
            final String jsonString = FundApplication.getSharedPreferences(AD_KEY);
            if (!TextUtils.isEmpty(jsonString)) {
                mAdDataList = JSON.parseArray(jsonString, CommenAdBean.class);
            }
        }
        if (mAdDataList == null) {//默认数据
            return new ArrayList<>();
        }
        return mAdDataList;
    }

    /**
     * A null or empty list clears only the stored JSON and leaves the in-memory cache as it is, so
     * ads already cached are still returned until the process restarts.
     */
    public static void setLocalAdData(List<CommenAdBean> adDataList) {
        if (adDataList != null && adDataList.size() > 0) {
            mAdDataList = adDataList;
            FundApplication.setSharedPreferences(AD_KEY, JSON.toJSONString(adDataList));
        } else {
            FundApplication.setSharedPreferences(AD_KEY, null);
        }
    }

    /**
     * Despite its name, "type" is the page name and type2 is the ad type. One bean is built from
     * each matching ad and each of its configs that names the page, so an ad listed twice for a
     * page appears twice. Any exception ends the scan, and the ads collected so far are returned.
     */
    public static List<CommenAdBean> getPageAdvertiseByType(String type, int type2) {
        List<CommenAdBean> mAdList = new ArrayList<>();
        try {
            List<CommenAdBean> localAdData = getLocalAdData();
            for (CommenAdBean commenAdBean : localAdData) {
                // An ad passes when its type matches, DateUtil.isBefore holds for start_time but
                // not for end_time, and it has at least one config.
                if (commenAdBean.type == type2 && DateUtil.isBefore(commenAdBean.start_time) && !DateUtil.isBefore(commenAdBean.end_time) && commenAdBean.config != null && commenAdBean.config.size() > 0) {
                    for (CommenAdConfig commenAdConfig : commenAdBean.config) {
                        if (commenAdConfig.page.equals(type)) {
                            mAdList.add(new CommenAdBean(commenAdBean, commenAdConfig));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return mAdList;
    }

    /**
     * Ads whose configure is null are skipped, so only ads with a position are kept.
     */
    public static List<CommenAdBean> getAdvertiseByPosition(String page, int type, int pos) {
        List<CommenAdBean> advertiseByPage = getPageAdvertiseByType(page, type);
        List<CommenAdBean> mAdList = new ArrayList<>();
        for (CommenAdBean mAd : advertiseByPage) {
            if (mAd.configure == null) {
                continue;
            }
            if (mAd.configure.position == pos) {
                mAdList.add(mAd);
            }
        }
        return mAdList;
    }

    /**
     * Shortcut for banners; for example, ("p_tab_home", Position.TOP) returns the home-tab banners
     * in position 2.
     */
    public static List<CommenAdBean> getAdvertiseByPosition(String page, int pos) {
        return getAdvertiseByPosition(page, Type.BANNER, pos);
    }

    /**
     * productCode must not be null, because equals is called on it.
     */
    public static List<CommenAdBean> getPageAdvertiseByCode(String page, String productCode, int type) {
        List<CommenAdBean> advertiseByPage = getPageAdvertiseByType(page, type);
        List<CommenAdBean> mAdList = new ArrayList<>();
        for (CommenAdBean mAd : advertiseByPage) {
            if (mAd.configure == null) {
                continue;
            }
            if (productCode.equals(mAd.configure.product_code)) {
                mAdList.add(mAd);
            }
        }
        return mAdList;
    }

    /**
     * A null or empty list gives null. The comparison is strict, so ties go to the earlier entry:
     * ids [3, 7, 7] return the element at index 1.
     */
    public static CommenAdBean getCommenAdByLargeId(List<CommenAdBean> adDatas) {
        CommenAdBean tmp = null;
        if (adDatas == null || adDatas.size() <= 0) {
            return tmp;
        }
        tmp = adDatas.get(0);
        for (int i = 0; i < adDatas.size(); i++) {
            if (adDatas.get(i).id_ > tmp.id_) {
                tmp = adDatas.get(i);
            }
        }
        return tmp;
    }

    /* 取出轮播图权重最近的兄弟节点 */
    public static CommenAdBean getNeighborAdByWeight(List<CommenAdBean> adDatas, CommenAdBean currAdData) {
        boolean hasContains = false;
        for (CommenAdBean adData : adDatas) {
            if (adData.equals(currAdData)) {
                hasContains = true;
            }
        }
        if (!hasContains) {
            adDatas.add(currAdData);
        }
        Collections.sort(adDatas);
        int pos = 0;
        for (int i = 0; i < adDatas.size(); i++) {
            if (adDatas.get(i).equals(currAdData)) {
                pos = i;
            }
        }
        // Returns the entry after currAdData, wrapping to the start: with three sorted entries and
        // currAdData at index 2, index 0 is returned. When several entries equal it, the last one
        // counts.
        return pos == adDatas.size() - 1 ? adDatas.get(0) : adDatas.get(pos + 1);
    }

    /**
     * 加载广告
     */
    public static void loadAdvertisement() {
        // The result is only stored; nothing is returned, so callers read the ads later through
        // the query methods.
        AdvertisementService.getCommonAdvertise(ADService.width, ADService.height, new DefaultHttpResponseHandler<CommenAdInfo>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int i, CommenAdInfo commenAdInfo) {
                // A reply that is null or has success set to false leaves both the cache and the
                // stored copy as they are.
                if (commenAdInfo != null && commenAdInfo.success) {
                    ADService.setLocalAdData(commenAdInfo.data);
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                // A failed request clears the stored JSON but not the in-memory cache, as
                // described in setLocalAdData.
                ADService.setLocalAdData(null);
            }
        });
    }

    /**
     * page_name is sent only when the bean has a configure, which the beans built by
     * getPageAdvertiseByType carry.
     */
    public static void track(CommenAdBean adBean, int type) {
        String event = type == ADService.AD_EVENT_CLICK ? "AdvClick" : "AdvShow";
        if (adBean.configure == null) {
            SensorsAPIWrapper.track(event,
                    "adv_id", "" + adBean.id_,
                    "adv_name", adBean.title,
                    "adv_link", adBean.url,
                    "adv_type", getAdvTypeStr(adBean.type));
        } else {
            SensorsAPIWrapper.track(event,
                    "adv_id", "" + adBean.id_,
                    "page_name", adBean.configure.page,
                    "adv_name", adBean.title,
                    "adv_link", adBean.url,
                    "adv_type", getAdvTypeStr(adBean.type));
        }
    }

    /**
     * Same events as the two-argument track, plus adv_order, which turns the zero-based position
     * into a one-based one: position 0 is sent as 1.
     */
    public static void track(CommenAdBean adBean, int type, Integer position) {
        String event = type == ADService.AD_EVENT_CLICK ? "AdvClick" : "AdvShow";
        if (adBean.configure == null) {
            SensorsAPIWrapper.track(event,
                    "adv_id", "" + adBean.id_,
                    "adv_name", adBean.title,
                    "adv_link", adBean.url,
                    "adv_type", getAdvTypeStr(adBean.type),
                    "adv_order", position + 1);
        } else {
            SensorsAPIWrapper.track(event,
                    "adv_id", "" + adBean.id_,
                    "page_name", adBean.configure.page,
                    "adv_name", adBean.title,
                    "adv_link", adBean.url,
                    "adv_type", getAdvTypeStr(adBean.type),
                    "adv_order", position + 1);
        }
    }

    /**
     * A value that is none of the Type constants gives null.
     */
    private static String getAdvTypeStr(int oldType) {
        String str = null;
        switch (oldType) {
            case Type.SPLASH:
                str = "开屏";
                break;
            case Type.BANNER:
                str = "banner";
                break;
            case Type.POPUP:
                str = "弹窗";
                break;
            case Type.FLOAT:
                // FLOAT has no break, but it falls into default, which only breaks, so the label
                // set here is still returned.
                str = "浮窗";
            default:
                break;
        }
        return str;
    }
}
