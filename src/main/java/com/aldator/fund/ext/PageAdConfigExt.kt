/*
 * Shows a page's ad dialog and its floating ad at most once per page key for the life of the
 * process. The two maps record what has been shown, keyed by the config's page.
 */
package com.aldator.fund.ext

import androidx.collection.ArrayMap
import com.aldator.fund.ui.base.BaseFragment
import com.aldator.oldpage.service.AdDialogService
import com.aldator.oldpage.service.AdFloatService

private val showStatus = ArrayMap<String, Boolean>()
private val floatShowStatus = ArrayMap<String, Boolean>()

fun BaseFragment<*, *>.configPageAd() {
    val adConfig = getPageAdConfig() ?: return
    if (adConfig.page.isNullOrEmpty()) return

    if (showStatus[adConfig.page] != true) {
        showStatus[adConfig.page] = true
        //展示弹窗
        val mAdDialogService = AdDialogService()
        mAdDialogService.showAdDialg(activity, adConfig)
    }

    getContentView()?.let {
        // This return exits configPageAd. The flag is set before the delayed post runs, so a
        // repeat call within the 30 ms will not queue a second float.
        if (floatShowStatus[adConfig.page] == true) return

        floatShowStatus[adConfig.page] = true

        it.postDelayed({
            //展示悬浮窗
            val mAdFloatService = AdFloatService()
            mAdFloatService.showFloatView(this, getContentView(), adConfig)
        }, 30)
    }

}
