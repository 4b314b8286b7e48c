/*
 * Keeps the ad list in memory, backed by SPUtils storage. It filters that list by page, type,
 * position or product code, picks the splash ad in rotation, and reports ad clicks and shows to
 * SensorsAPIWrapper. Every query goes through getPageAdvertiseByType, which reads the cached list
 * via getLocalAdData and expands each ad into one CommenAdBean per matching page config; the
 * position and code queries then filter that result. The cache is shared state of the singleton:
 * setLocalAdData replaces both it and the stored copy, and a null or empty cache is reloaded from
 * storage on the next read. Splash selection stores the chosen ad so the next call can continue
 * from it.
 */
package com.aldator.fund.service

import com.lcgc.mvvm.util.LogUtils
import com.aldator.fund.entity.CommenAdBean
import com.aldator.fund.utils.DateUtils
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.wrapper.SensorsAPIWrapper

import java.util.ArrayList
import java.util.Collections

object ADService {
    /**
     * Page keys that getPageAdvertiseByType compares with each config's page; P_SPLASH is the page
     * getSplashAd queries.
     */
    interface Page {
        companion object {
            /**
             * 首页
             */
            const val P_TAB_HOME = "p_tab_home"
            /**
             * 基金
             */
            const val P_TAB_PRODUCT = "p_tab_product"
            /**
             * 目标
             */
            const val P_TAB_TARGET = "p_tab_target"
            const val P_TAB_MIDDLE_HOME = "p_tab_middle_home"
            /**
             * 目标中间页
             */
            const val P_TAB_MIDDLE_TARGET = "p_tab_middle_target"
            /**
             * 账户
             */
            const val P_TAB_MINE = "p_tab_mine"
            /**
             * 我的-消息
             */
            const val P_TAB_ME_NOTIFICATION = "p_tab_me_notification"
            /**
             * 开屏
             */
            const val P_SPLASH = "p_splash"
        }
    }

    /**
     * Type codes compared with CommenAdBean.type; getAdvTypeStr maps each one to the label sent as
     * adv_type.
     */
    interface Type {
        companion object {
            /**
             * 开屏
             */
            const val SPLASH = 1
            /**
             * banner
             */
            const val BANNER = 2
            /**
             * 弹窗
             */
            const val POPUP = 3
            /**
             * 浮窗
             */
            const val FLOAT = 4
        }
    }

    /**
     * Position codes compared with configure.position in getAdvertiseByPosition.
     */
    interface Position {
        companion object {
            /**
             * 默认
             */
            const val DEFAULT = 1
            /**
             * 顶部
             */
            const val TOP = 2
            /**
             * 右下
             */
            const val CORNER_BR = 3
        }
    }

    const val AD_KEY = "advertiseList"
    /**
     * banner、banner图可点击跳转事件
     */
    const val AD_EVENT_CLICK = 1
    /**
     * banner、banner图展示事件
     */
    const val AD_EVENT_SHOW = 2

    //缓存的广告数据
    private var mAdDataList: List<CommenAdBean>? = null

    /**
     * Reloads from SPUtils whenever the cache is null or empty, so an empty list set through
     * setLocalAdData is re-read from storage on every call; the result can still be null if
     * storage returns null.
     */
    fun getLocalAdData(): List<CommenAdBean>? {
        if (mAdDataList != null) {
            if (mAdDataList!!.isEmpty()) {
                mAdDataList = SPUtils.getLocalAdDatas()
            }
        } else {
            mAdDataList = SPUtils.getLocalAdDatas()
        }
        return mAdDataList
    }

    /**
     * Updates memory and storage together, so later reads through getLocalAdData use this list
     * without reloading unless it is empty.
     */
    fun setLocalAdData(adBeanList: List<CommenAdBean>?) {
        mAdDataList = adBeanList
        SPUtils.setLocalAdDatas(adBeanList)
    }

    /**
     * 不带position
     * 根据页面查询获取Advertise
     */
    fun getPageAdvertiseByType(page: String, type: Int): List<CommenAdBean> {

        val advertiseList = ArrayList<CommenAdBean>()
        try {
            // If getLocalAdData returns null, the !! throws and the catch swallows it, as it does
            // any other exception, so the result is either empty or holds the matches collected
            // before the failure.
            for (adBean in getLocalAdData()!!) {
                // An ad qualifies only when its type matches exactly, DateUtils.isBefore is true
                // for start_time and it is false for end_time.
                if (adBean.type == type && DateUtils.isBefore(adBean.start_time) && !DateUtils.isBefore(adBean.end_time)){
                    if (adBean.config != null && adBean.config!!.isNotEmpty()){
                        for (cfg in adBean.config!!){
                            // Each matching config yields its own CommenAdBean built from the ad
                            // and that config, so an ad with two configs for the same page appears
                            // twice.
                            if (cfg.page == page){
                                advertiseList.add(CommenAdBean(adBean, cfg))

                            }
                        }
                    }
                }
            }
        } catch (ignore: Exception) {
        }

        return advertiseList
    }

    /**
     * 获取广告
     */
    fun getAdvertiseByPosition(page: String, type: Int, position: Int): List<CommenAdBean> {
        val pageAdList = getPageAdvertiseByType(page, type)
        val advertiseList = ArrayList<CommenAdBean>()

        for (adBean in pageAdList){
            // Entries without a configure are dropped; the position is compared with the Position
            // codes.
            if (adBean.configure != null && adBean.configure!!.position == position){
                advertiseList.add(adBean)
            }
        }
        return advertiseList
    }

    /**
     * 获取banner广告
     */
    fun getAdvertiseByPosition(page: String, position: Int): List<CommenAdBean> {
        // Same as the three-argument overload called with Type.BANNER.
        return getAdvertiseByPosition(page, Type.BANNER, position)
    }

    /**
     * 获取广告
     */
    fun getPageAdvertiseByCode(page: String, product_code: String, type: Int): List<CommenAdBean> {
        val pageAdList = getPageAdvertiseByType(page, type)
        val advertiseList = ArrayList<CommenAdBean>()

        for (adBean in pageAdList){
            // The non-null argument is compared with equals, so a configure whose product_code is
            // null never matches.
            if (adBean.configure != null && product_code == adBean.configure!!.product_code){
                advertiseList.add(adBean)
            }
        }
        return advertiseList
    }

    /**
     * @param adDatas
     * @return 获取id更大的（即最新的）
     */
    fun getCommenAdByLargeId(adDatas: List<CommenAdBean>?): CommenAdBean? {
        var adBean: CommenAdBean? = null
        // Null or empty input returns null. The strict greater-than keeps the first of tied ids:
        // for ids 3, 7, 7 the first 7 is returned.
        if (adDatas != null && adDatas.isNotEmpty()) {
            adBean = adDatas[0]
            for (item in adDatas) {
                if (item.id_ > adBean!!.id_) {
                    adBean = item
                }
            }
        }
        return adBean
    }


    /**
     * 根据权重加最新机制排序，获取最新广告或相邻广告
     * 优先展示新广告，最新广告展示完轮流展示
     */
    fun getNeighborAdByWeight(adDatas: MutableList<CommenAdBean>, lastAd: CommenAdBean): CommenAdBean {
        // 如果不存在的话，添加进去
        var isContain = false
        // Presence is judged by CommenAdBean's equals.
        for (ad in adDatas) {
            if (ad == lastAd) {
                isContain = true
            }
        }

        if (!isContain) {
            // Adding lastAd ensures the index search below finds it; this mutates the caller's
            // list.
            adDatas.add(lastAd)
        }
        // The order comes from CommenAdBean's own comparison, so "next" means next in that order.
        Collections.sort(adDatas)

        var lastIndex = 0
        // If several entries equal lastAd, the index of the last one is kept.
        for (i in adDatas.indices) {
            if (adDatas[i] == lastAd) {
                lastIndex = i
            }
        }
        //如果已经是最后一个则返回第一个
        return if (lastIndex == adDatas.size - 1) {
            adDatas[0]
        } else {
            adDatas[lastIndex + 1]
        }
    }




    /**
     * 获取开屏广告
     * 优先展示新广告，最新广告展示完轮流展示，根据权重排序
     */
    fun getSplashAd(): CommenAdBean? {
        // The splash ad shown previously, as stored by SPUtils.setLocalAdData below.
        val lastAd: CommenAdBean? = SPUtils.getLocalAdData()
        val adDatas = getPageAdvertiseByType(Page.P_SPLASH, Type.SPLASH)
        var adBean: CommenAdBean? = null
        if (adDatas.isNotEmpty()) {
            if (lastAd == null) {
                // With no stored ad, the first ad in sorted order is shown.
                Collections.sort(adDatas)
                adBean = adDatas[0]
            } else {
                // The cast holds because getPageAdvertiseByType builds and returns an ArrayList.
                adBean = getNeighborAdByWeight(adDatas as MutableList<CommenAdBean>, lastAd)
            }
            // Stored as the new last ad so the next call continues the rotation; when no splash
            // ads qualify, nothing is stored and null is returned.
            SPUtils.setLocalAdData(adBean)
            LogUtils.d("DDD:开屏id" + adBean?.id_)
        }
        return adBean
    }



    /**
     * 广告在运营系统配置的所属平台：
     * 1-开屏
     * 2-banner
     * 3-弹窗
     * 4-浮窗
     */
    private fun getAdvTypeStr(type: Int): String? {
        // Unknown codes give null, and that null is passed on as the adv_type value.
        return when (type) {
            Type.SPLASH -> "开屏"
            Type.BANNER -> "banner"
            Type.POPUP -> "弹窗"
            Type.FLOAT -> "浮窗"
            else -> null
        }
    }

    /**
     * @param adBean     广告
     * @param adEventCode 点击/展示
     * 神策-广告和banner相关事件
     */
    fun track(adBean: CommenAdBean, adEventCode: Int) {
        // Any code other than AD_EVENT_CLICK, not only AD_EVENT_SHOW, is reported as AdvShow.
        val eventName = if (adEventCode == AD_EVENT_CLICK) "AdvClick" else "AdvShow"
        // page_name is sent only when the bean carries a configure.
        if (adBean.configure == null){
            SensorsAPIWrapper.track(eventName,
                    "adv_id", "" + adBean.id_,
                    "adv_name",  adBean.title,
                    "adv_link", adBean.url,
                    "adv_type", getAdvTypeStr(adBean.type))

        }else{
            SensorsAPIWrapper.track(eventName,
                    "adv_id", "" + adBean.id_,
                    "page_name", adBean.configure!!.page,
                    "adv_name",  adBean.title,
                    "adv_link", adBean.url,
                    "adv_type", getAdvTypeStr(adBean.type))

        }


    }

    /**
     * @param adBean     广告
     * @param adEventCode 点击/展示
     * 神策-banner图广告相关事件，增加排序
     */
    fun track(adBean: CommenAdBean, adEventCode: Int, order: Int) {
        // Sends the same properties as the two-argument track, plus adv_order. order is zero-based
        // and is sent one-based, so index 0 is reported as 1.
        val eventName = if (adEventCode == AD_EVENT_CLICK) "AdvClick" else "AdvShow"
        if (adBean.configure == null){
            SensorsAPIWrapper.track(eventName,
                    "adv_id", "" + adBean.id_,
                    "adv_name",  adBean.title,
                    "adv_link", adBean.url,
                    "adv_type", getAdvTypeStr(adBean.type),
                    "adv_order", order+1)
        }else {
            SensorsAPIWrapper.track(eventName,
                    "adv_id", "" + adBean.id_,
                    "page_name", adBean.configure!!.page,
                    "adv_name",  adBean.title,
                    "adv_link", adBean.url,
                    "adv_type", getAdvTypeStr(adBean.type),
                    "adv_order", order+1)
        }

    }
}
