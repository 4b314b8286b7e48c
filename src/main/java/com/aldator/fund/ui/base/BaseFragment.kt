/*
 * Provides the common base for data-bound fragments, mirroring BaseActivity's loading dialog with
 * its 20-second automatic dismissal. On resume, a fragment whose lifecycle reads STARTED sets up
 * its page ad and reports a screen view. Subclasses can supply an ad configuration and a content
 * view by overriding getPageAdConfig and getContentView. The screen URL is taken from the host
 * activity, so tracking works only when that host is a BaseActivity.
 */
package com.aldator.fund.ui.base

import android.os.Bundle
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle

import com.kingja.loadsir.core.LoadService
import com.lcgc.mvvm.base.fragment.BaseVmDbFragment
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.aldator.fund.ext.configPageAd
import com.aldator.fund.ext.dismissLoadingExt
import com.aldator.fund.ext.hideSoftKeyboard
import com.aldator.fund.ext.showLoadingExt
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.wrapper.SensorsAPIWrapper
import com.aldator.oldpage.domain.CommenAdConfig

import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

/**
 * 描述　:Fragment基类 继承自 BaseVmDbFragment 简化开发
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>(),ScreenAutoTracker {

    /**
     * 界面状态管理者
     */
    protected lateinit var loadsir : LoadService<Any>

    /**
     * As in BaseActivity, every call starts a separate Timer that dismisses the dialog 20000 ms
     * later, whether or not it was already closed.
     */
    override fun showLoading(message: String) {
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
    * 初始化view
    */
    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * 开始请求时间
     * @return Long
     */
    override fun lazyLoadTime(): Long {
        // The value 300 is returned to the parent's lazy-loading logic; subclasses override this
        // to change the delay.
        return 300
    }

    /**
     * 创建liveData观察者
     */
    override fun createObserver() {}

    override fun initData() {}

    /**
     * 从本地初始化数据
     */
    override fun loadDataFromLocal(isRefresh: Boolean) {}


    /**
     * 从网络请求数据
     */
    override fun loadDataFromNetwork(isRefresh: Boolean) {}

    /**
     * 是否登录
     */
    fun isLogin() : Boolean{
        return SPUtils.isLogin()
    }

    override fun onPause() {
        super.onPause()
        // When the fragment is detached, activity is null and the keyboard step is skipped.
        activity?.hideSoftKeyboard()
    }

    open fun getPageAdConfig(): CommenAdConfig? {
        // The default is no page ad configuration; subclasses override this to supply one.
        return null
    }

    open fun getContentView(): ViewGroup? {
        // The cast throws ClassCastException if a layout's root view is not a ViewGroup.
        return getMDatabind().root as ViewGroup
    }

    override fun onResume() {
        super.onResume()
        // The state is compared by identity with the enum constant, so ad setup and screen
        // tracking run only when the lifecycle reads STARTED at this point.
        if (lifecycle.currentState === Lifecycle.State.STARTED) {
            configPageAd()
            SensorsAPIWrapper.trackViewScreenFragment(this)
        }
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun getScreenUrl(): String? {
        return try {
            // A null host or a host that is not a BaseActivity makes the cast throw; that is
            // caught, and null is returned.
            return (activity as BaseActivity<*, *>).getScreenUrl()
        } catch (e: Exception) {
            null
        }
    }

}
