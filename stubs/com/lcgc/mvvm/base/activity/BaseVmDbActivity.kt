// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.lcgc.mvvm.base.appContext
import com.lcgc.mvvm.base.inflateBinding
import com.lcgc.mvvm.base.typeArgumentOf
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.network.manager.NetState
import com.lcgc.mvvm.network.manager.NetworkStateManager

/**
 * Activity base: the binding DB is inflated and the view model VM created from the type arguments.
 * onCreate order: content view, view model, loading events, title, changeGray, initView, createObserver,
 * network state, loadDataFromLocal(false), loadDataFromNetwork(false).
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /** This activity (for code written as activity / getActivity()). */
    val activity: AppCompatActivity
        get() = this

    @JvmName("currentActivity")
    fun getActivity(): AppCompatActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = application
        mDatabind = inflateBinding(typeArgumentOf(this, ViewDataBinding::class.java), layoutInflater)
        setContentView(mDatabind.root)
        mDatabind.lifecycleOwner = this
        mViewModel = ViewModelProvider(this).get(typeArgumentOf<VM>(this, BaseViewModel::class.java))
        mViewModel.showDialog.observeInActivity(this) { showLoading(it) }
        mViewModel.dismissDialog.observeInActivity(this) { dismissLoading() }
        val pageTitle = getPageTitle()
        if (!pageTitle.isNullOrEmpty()) title = pageTitle
        changeGray(globalGray())
        initView(savedInstanceState)
        createObserver()
        NetworkStateManager.register(this)
        NetworkStateManager.netState.observeInActivity(this) { onNetworkStateChanged(it) }
        loadDataFromLocal(false)
        loadDataFromNetwork(false)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    open fun loadDataFromLocal(isRefresh: Boolean) {}

    open fun loadDataFromNetwork(isRefresh: Boolean) {}

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    /** Called in onCreate with [globalGray]'s answer; subclasses grey their views when it is true. */
    open fun changeGray(isGlobalGray: Boolean) {}

    /** Called when the connectivity changes while this activity is active. */
    open fun onNetworkStateChanged(netState: NetState) {}

    /** A non-empty title is set as the activity title in onCreate. */
    open fun getPageTitle(): String? = null

    companion object {
        /** Whether the app is in global grey mode; the app sets the source (default: never). */
        @JvmStatic
        var globalGray: () -> Boolean = { false }
    }
}
