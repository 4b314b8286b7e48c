/*
 * Shows a cached splash advertisement before opening MainActivity. loadDataFromNetwork asks the
 * view model for locally stored ad data. The observer goes straight to MainActivity when there is
 * no ad, when its image is not in the disk cache (a download starts for a later launch), or when
 * the image cannot be decoded. Otherwise it fills the SplashView, starts its countdown and records
 * a show event. A tap on the image routes through ProxyClick, which records a click and hands the
 * ad's url to MainActivity in the push extras.
 */
package com.aldator.fund.ui.guide

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle

import androidx.lifecycle.Observer

import com.lcgc.mvvm.util.LogUtils
import com.lcgc.mvvm.util.putExtras
import com.licaigc.common.components.SplashView
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.aldator.fund.databinding.ActivityAdBinding
import com.aldator.fund.entity.CommenAdBean
import com.aldator.fund.service.ADService
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.ui.main.MainActivity
import com.aldator.fund.viewmodel.state.RequestAdViewModel

class AdActivity : BaseActivity<RequestAdViewModel, ActivityAdBinding>() {

    /**
     * mSplashData is set only after this is non-null, so handleDetail's !! holds as long as
     * gotoDetail checks mSplashData first.
     */
    private var mAdBean : CommenAdBean? = null

    private var mSplashData : SplashView.SplashData? = null

    private var isPush : Boolean = false

    private var pushContent : String? = null

    private var runnable : Runnable? = null

    override fun initView(savedInstanceState: Bundle?) {
        // isPush and pushContent start from the launching intent and reach MainActivity unchanged
        // unless a path below resets them.
        isPush = intent.getBooleanExtra("is_push",false)
        pushContent = intent.getStringExtra("push_content")
        mDatabind.click = ProxyClick()
        //点击图片
        mDatabind.sv.setEventListener(object : SplashView.EventListener {
            override fun onClickImage(url: String) {
                // Tapping the image opens MainActivity after 1500 ms; gotoDetail removes this
                // runnable before handling the click itself.
                runnable = Runnable {
                    toMain()
                }
                mDatabind.sv.postDelayed(runnable,1500)
            }

            override fun onSkip() {
                event("ad_skip")
                toMain()
            }
        })
    }

    override fun loadDataFromNetwork(isRefresh: Boolean) {
        //获取广告图片数据
        mViewModel.getLocalAdData()
    }

    override fun createObserver() {
        mViewModel.adInfoDataState.observe(this, Observer {

            mAdBean = it
            //缓存中没有文件路径
            if (it == null) {
                toMain()
                return@Observer
            }
            //图片未缓存时先下载，直接进入首页
            if (!ImageLoader.getInstance().diskCache.get(it.img_url).exists()) {
                ImageLoader.getInstance().loadImage(it.img_url, SimpleImageLoadingListener())
                // The flag is reset so MainActivity is not told this launch carries a push.
                isPush = false
                toMain()
                LogUtils.d("DDD:no image to mian")
                return@Observer
            }
            val data = SplashView.SplashData()
            //图片
            data.splashImage = BitmapFactory.decodeFile(
                ImageLoader.getInstance().diskCache.get(
                    it.img_url
                ).absolutePath
            )
            //链接
            if (it.url == "") {
                data.url = "jijindou://default"
            } else {
                data.url = it.url
            }
            // decodeFile returns null for an unreadable file, and that falls through to
            // MainActivity instead of showing a blank splash.
            if (data.splashImage != null) {
                mSplashData = data
                mDatabind.sv.setData(data)
                mDatabind.sv.startCountDown()
                ADService.track(it, ADService.AD_EVENT_SHOW)
            } else {
                isPush = false
                toMain()
            }
        })
    }

    private fun toMain() {
        val activity = getActivity()
        // Finishing afterwards keeps the splash out of the back stack.
        activity.startActivity(
            Intent(activity, MainActivity::class.java).putExtras(
                "is_push" to isPush,
                "push_content" to pushContent
            )
        )
        finish()
    }

    inner class ProxyClick{

        fun gotoDetail(){
            if (mSplashData != null) {
                mDatabind.sv.removeCallbacks(runnable)
                handleDetail(mSplashData?.url)
                try {
                    // Stops the SplashView's countdown by calling its non-public cancelCountDown
                    // method. If the method is missing or the call fails, the error is only
                    // printed.
                    val method = mDatabind.sv.javaClass.getDeclaredMethod("cancelCountDown")
                    method.isAccessible = true
                    method.invoke(mDatabind.sv)
                } catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }

        /**
         * 处理详情点击
         */
        private fun handleDetail(url: String?) {
            event("ad_click")
            // The ad's url travels to MainActivity under the same extras as a push payload.
            isPush = true
            pushContent = url
            ADService.track(mAdBean!!, ADService.AD_EVENT_CLICK)
            toMain()
        }
    }

    override fun getPageTitle(): String? = "开屏页"

    /**
     * A fixed title and URL replace the derivation in BaseActivity.getScreenUrl.
     */
    override fun getScreenUrl(): String? = "jijindou://splash"

}
