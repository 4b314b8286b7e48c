/*
 * Provides the common base for the app's data-bound activities. showLoading opens a loading dialog
 * and starts a 20-second timer that closes it again. Pause and resume are reported to
 * MobclickAgent only once the SPUtils privacy flag is set, and custom events are sent only outside
 * debug builds. Subclasses must implement initView, while the observer and data-loading hooks
 * default to empty. For screen tracking, getScreenUrl builds a URL from the key that DispatchUtils
 * holds for the concrete class, and BaseFragment reuses it.
 */
package com.aldator.fund.ui.base

import android.os.Bundle
import android.text.TextUtils

import androidx.databinding.ViewDataBinding

import com.kingja.loadsir.core.LoadService
import com.lcgc.mvvm.base.activity.BaseVmDbActivity
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.aldator.fund.app.FundApp
import com.aldator.fund.ext.dismissLoadingExt
import com.aldator.fund.ext.showLoadingExt
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.GrayManagerUtils
import com.aldator.fund.utils.SPUtils
import com.umeng.analytics.MobclickAgent

import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

/**
 * 描述　:BaseActivity基类 继承自 BaseVmDbActivity 简化开发
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>(), ScreenAutoTracker {

    /**
     * 界面状态管理者
     */
    protected lateinit var loadsir : LoadService<Any>

    /**
     * The parent's handling runs first; the gray theme is then applied to the whole decor view
     * only when global gray mode is on.
     */
    override fun changeGray(isGlobalGray: Boolean) {
        super.changeGray(isGlobalGray)
        if (isGlobalGray) {
            GrayManagerUtils.setColorThemeMode(window.decorView)
        }
    }

    /**
     * Each call creates its own Timer, so the dialog is dismissed 20000 ms after this call even
     * when no caller closes it. A dismissLoading that already ran makes the timer's call a second
     * dismissal.
     */
    override fun showLoading(message:String) {

        //显示弹窗
        showLoadingExt(message)

        //超时处理
        Timer().schedule(object : TimerTask() {
            override fun run() {
                dismissLoading()
            }

        },20000)
    }

    override fun dismissLoading() {

        //弹窗消失
        dismissLoadingExt()
    }

    /**
     * 是否开启统计
     */
    protected open fun isOpenInit():Boolean {
        // Returns the stored privacy agreement, so the pause and resume statistics below stay off
        // until the user agrees; subclasses may override it.
        return SPUtils.isAgreePrivacy
    }

    override fun onPause() {
        super.onPause()
        if (isOpenInit()){
            MobclickAgent.onPause(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isOpenInit()){
            MobclickAgent.onResume(this)
        }
    }

    /**
     * This is gated only by the debug flag, not by the privacy check that onPause and onResume
     * use.
     */
    fun event(eventId:String) {
        if (!FundApp.isDebug){
            MobclickAgent.onEvent(this,eventId)
        }
    }

    /**
    * 初始化View
    */
    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * 创建liveData观察者
     */
    override fun createObserver() {}

    /**
     * 从本地初始化数据
     */
    override fun loadDataFromLocal(isRefresh: Boolean) {}

    /**
     * 从网络请求数据
     */
    override fun loadDataFromNetwork(isRefresh: Boolean) {}

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun getPageTitle(): String? {
        return null
    }

    override fun getScreenUrl(): String? {
        // The key belongs to the concrete subclass, not to BaseActivity, so each screen gets its
        // own URL.
        val tap: String = DispatchUtils.getInstance().getKey(this::class.java)
        if (TextUtils.isEmpty(tap)) {
            return null
        }
        // Drops any query and swaps the prefix, e.g. "activity:detail?id=3" becomes
        // "jijindou:detail". Without a "?", only the prefix is replaced; every occurrence of
        // "activity:" is replaced.
        return if (tap.indexOf("?") != -1) {
            tap.substring(0, tap.indexOf("?")).replace("activity:", "jijindou:")
        } else tap.replace("activity:", "jijindou:")
    }
}
