/*
 * Serves as the launch screen, first dropping duplicate launches and then waiting for privacy
 * consent if it is not already stored. Consent through the dialog saves the flag, initializes
 * third-party libraries, registers the device and continues like a user who agreed earlier.
 * agreedAction schedules navigation, requests an advertisement sized to the screen and checks gray
 * status. Navigation happens later on Timer threads: to MainActivity during review or when no
 * advertisement list is stored, otherwise to AdActivity. toActivity does nothing once the activity
 * is finishing.
 */
package com.aldator.fund.ui.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.lcgc.mvvm.util.ActivityUtils
import com.aldator.fund.app.FundApp
import com.aldator.fund.app.appViewModel
import com.aldator.fund.databinding.ActivitySplashBinding
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.ui.main.MainActivity
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.viewmodel.state.RequestAdViewModel
import com.aldator.fund.weight.dialog.PrivacyDialog
import com.aldator.oldpage.base.FundApplication

import java.util.Timer
import java.util.TimerTask

import kotlin.reflect.KClass

class SplashActivity : BaseActivity<RequestAdViewModel,ActivitySplashBinding>(){

    /**
     * This time is recorded at the start of initView so the ad screen opens no sooner than 1000 ms
     * after launch.
     */
    private var firstTimeInMillis = 0L
    
    override fun initView(savedInstanceState: Bundle?) {

        firstTimeInMillis = System.currentTimeMillis()

        val sb = intent
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks an existing task being brought forward, so this
        // extra splash instance closes at once.
        if (sb.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0){
            finish()
            return
        }

        // A MAIN/LAUNCHER start that is not the task root means the app is already running beneath
        // it; finishing returns the user there.
        if (!isTaskRoot) {
            val intent: Intent? = intent
            intent.apply {
                if (this!=null&& this.action != null) {
                    val action = this.action
                    if (hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                        finish()
                        return
                    }
                }
            }

        }

        if (SPUtils.isAgreePrivacy) {
            agreedAction()
        } else {
            PrivacyDialog().show(supportFragmentManager, object : PrivacyDialog.OnShowListener {
                override fun onAgree() {
                    SPUtils.isAgreePrivacy = true
                    FundApp.context.initThirdLibrary(SPUtils.channel)
                    // The device is registered on the first start too.
                    loadDataFromNetwork(false)
                    agreedAction()
                }

                override fun onDisagree() {}
            })
        }
    }

    private fun agreedAction() {
        next()
        val isReviewing = appViewModel.appInfo.value!!.isReviewing
        // Both values are the default display's size in pixels.
        mViewModel.loadAdvertisement(windowManager.defaultDisplay.width,windowManager.defaultDisplay.height)
        checkAppGrayStatus()
    }

    override fun loadDataFromNetwork(isRefresh: Boolean) {
        // A device is registered only after consent and only while no user is logged in.
        if (SPUtils.isAgreePrivacy && !SPUtils.isLogin()){
            mViewModel.device()
        }
    }

    /**
     * 自动检测更新
     * @param context Context
     */
    private fun autoCheckUpdate(context: Activity) {
        mViewModel.autoCheckUpdate(context)
    }

    /**
     * 检查app灰度状态
     */
    private fun checkAppGrayStatus() {
        mViewModel.checkAppGrayStatus()
    }

    /**
     * 隐私政策同意后，下一步操作
     */
    private fun next() {
        FundApplication.setSharedPreferences("isBound", true)
        // appInfo must already hold a value here, or the !! throws.
        val isReviewing = appViewModel.appInfo.value!!.isReviewing
        if (isReviewing) {
            // During review, the advertisement is skipped and MainActivity opens after 1000 ms.
            toMain(1000)
            return
        }
        toNext()
    }


    /**
     * 跳转到主界面
     */
    private fun toMain(time: Long) {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                toActivity(MainActivity::class)
            }
        }, time)
    }

    /**
     * 跳转到广告界面
     */
    private fun toAd(time: Long) {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                toActivity(AdActivity::class)
            }
        }, time)
    }

    private fun toAdActivity() {
        val list = FundApplication.getSharedPreferences("advertiseList")
        // A null or empty stored advertisement list means there is nothing to show, so
        // MainActivity opens after 2000 ms.
        if (list == null || TextUtils.isEmpty(list)) {
            toMain(2000)
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            val timeDiff = currentTimeMillis - firstTimeInMillis
            // For example, 300 ms since launch gives toAd(700), so AdActivity opens about 1000 ms
            // after launch; at 1500 ms the delay is 0.
            if (timeDiff < 1000) {
                toAd(1000 - timeDiff)
            } else {
                toAd(0)
            }
        }
    }

    /**
     * 进入广告页或首页
     */
    private fun toNext() {
        toAdActivity()
    }

    private fun toActivity(kClass: KClass<out Activity>) {
        // A splash the user already left starts nothing when its timer fires.
        if (isFinishing) return
        val bundle = Bundle()
        // Every route from here starts its target with is_push set to false.
        ActivityUtils.startActivity(getActivity(), kClass, "is_push" to false)
        finish()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new intent makes later intent reads see the latest launch instead of the
        // first.
        setIntent(intent)
    }
}
