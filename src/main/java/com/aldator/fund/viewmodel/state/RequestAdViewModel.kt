/*
 * Fetches advertisement data from the network, stores it through ADService, prefetches splash
 * images and publishes the splash ad and notice list through LiveData. On success,
 * loadAdvertisement stores the data locally before reading the notices from that store. It also
 * runs update and gray-status checks through UpdateUtils. Their flags are saved in SPUtils and in
 * the shared app and event view models.
 */
package com.aldator.fund.viewmodel.state

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.ext.launch
import com.lcgc.mvvm.ext.request
import com.licaigc.update.UpdateUtils
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.aldator.fund.app.appViewModel
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.entity.CommenAdBean
import com.aldator.fund.entity.UserInfo
import com.aldator.fund.network.apiService
import com.aldator.fund.service.ADService
import com.aldator.fund.utils.SPUtils
import com.aldator.oldpage.base.FundApplication

class RequestAdViewModel : BaseViewModel() {

    var adInfoDataState = MutableLiveData<CommenAdBean>()
    var noticeDataState = MutableLiveData<MutableList<CommenAdBean>>()

    fun loadAdvertisement(w: Int, h: Int) {
        request({ apiService.loadAdvertisement(w, h) }, {
            ADService.setLocalAdData(it)
            // Reads the splash entries back from the data just stored. Any image missing from the
            // disk cache is requested through loadImage with a listener that ignores the result.
            var splashAdInfo = ADService.getPageAdvertiseByType("p_splash", ADService.Type.SPLASH)
            splashAdInfo.forEach { bean ->
                val file = ImageLoader.getInstance().diskCache.get(bean.img_url)
                if (!file.exists()) {
                    ImageLoader.getInstance()
                        .loadImage(bean.img_url, SimpleImageLoadingListener())
                }
            }
            // Runs after setLocalAdData, so the notices come from the freshly stored ads.
            getMineNoticeData()
        })
    }

    fun getMineNoticeData() {
        launch({ ADService.getPageAdvertiseByType("p_tab_me_notification", ADService.Type.BANNER) }, {
            noticeDataState.value = it.toMutableList()
        })
    }

    /**
     * The empty error handler leaves adInfoDataState unchanged on failure.
     */
    fun getLocalAdData() {
        launch({
            ADService.getSplashAd()
        }, {
            adInfoDataState.value = it
        }, {

        })
    }

    fun autoCheckUpdate(context: Activity){
        // By default the upgrade dialog is allowed.
        autoCheckUpdate(context ,true )
    }

    fun autoCheckUpdate(context: Activity ,isShowUpgradeDialog:Boolean ) {

        UpdateUtils.checkUpdate(context, object : UpdateUtils.OnCheckUpdate {
            override fun onUpdate(oldVersionName: String, newVersionName: String): Boolean {
                // Returns the caller's flag to UpdateUtils for each available update.
                return isShowUpgradeDialog
            }

            override fun onFinish(result: Int) {
                // Result 10001 or 1000 sets the flag true, and any other code sets it false. The
                // old stored value is read before it is overwritten, so a change can be detected.
                var b = result == 10001 || result == 1000
                val isReviewing = SPUtils.isReviewing()
                SPUtils.setReviewing(b)
                FundApplication.setReviewing(b)
                // The event fires and appInfo is reassigned only on a change. Reassigning the same
                // object via apply makes LiveData notify its observers.
                if (isReviewing != b) {
                    eventViewModel.refreshReviewingEvent.value = true//审核状态发生变化
                    appViewModel.appInfo.value = appViewModel.appInfo.value?.apply {
                        this.isReviewing = b
                    }
                }

            }
        })
    }

    /**
     * 获取全局灰度开关
     * **/
    fun checkAppGrayStatus() {
        // Sets the flag on appInfo, or skips it if appInfo is null, without notifying observers.
        // It is also persisted in SPUtils.
        UpdateUtils.checkGlobalGrayStatus("jjd") { globalGrayStatus ->
            appViewModel.appInfo.value?.isGlobalGray = globalGrayStatus
            SPUtils.setKeyValue("is_global_gray", globalGrayStatus, true)
            false
        }
    }



    fun device() {
        request({ apiService.device() }, {
            // Only a non-null user is saved, and isloginByDevice is then set to false.
            it?.let { info: UserInfo ->
                SPUtils.setUser(info)
                FundApplication.setSharedPreferences("isloginByDevice", false)
            }
        })
    }
}
