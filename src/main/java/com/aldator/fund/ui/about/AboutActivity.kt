/*
 * Shows the about screen and runs version checks. A silent check runs when data loads, and a check
 * with a dialog and a loading indicator runs when the user taps update. Layout clicks go to
 * ProxyClick, which initView sets on the binding together with the view model.
 */
package com.aldator.fund.ui.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.aldator.fund.databinding.ActivityAboutBinding
import com.aldator.fund.ext.initClose
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.viewmodel.state.AboutViewModel
import com.aldator.oldpage.utils.JJDUpdateUtils

class AboutActivity : BaseActivity<AboutViewModel, ActivityAboutBinding>() {

    inner class ProxyClick {
        //检查更新
        fun updateVersion() {
            showLoading("正在检查更新...")
            // Passing true makes onFinish dismiss the loading indicator shown above.
            checkUpdate(true)
        }

        //跳到指定页面
        fun gotoPage(url: String) {
            DispatchUtils.open(activity, url, false, false)
        }

        //给基金豆评分
        fun rate() {
            try {
                Intent(Intent.ACTION_VIEW).apply {
                    // If no app can open the market URI, startActivity throws
                    // ActivityNotFoundException and a message is shown instead.
                    data = Uri.parse("market://details?id=com.jijindou.android.fund")
                    startActivity(this)
                }
            } catch (e: ActivityNotFoundException) {
                showMsg("请先安装一个应用市场")
            }
        }

    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.toolbar.toolbar.initClose("关于基金豆") {
            finish()
        }
    }

    override fun loadDataFromNetwork(isRefresh: Boolean) {
        checkUpdate(false)
    }

    private fun checkUpdate(showDialog: Boolean) {
        JJDUpdateUtils.manualCheckUpdate(activity, showDialog, object : JJDUpdateUtils.FinishListener {
            override fun onFinish(noUpdate: Boolean) {
                // The silent check showed no indicator, so it skips the dismiss and the message.
                if (!showDialog) return
                dismissLoading()
                if (noUpdate) showMsg("已经是最新版本")
            }

            override fun onHasUpdate() {
                // This runs whatever the value of showDialog, so the silent check also sets the
                // view model's new-version flag.
                mViewModel.hasNewVersion.set(true)
            }


        })
    }
}
