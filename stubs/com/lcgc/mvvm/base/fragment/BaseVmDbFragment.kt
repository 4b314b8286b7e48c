// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.lcgc.mvvm.base.appContext
import com.lcgc.mvvm.base.inflateBinding
import com.lcgc.mvvm.base.typeArgumentOf
import com.lcgc.mvvm.base.viewmodel.BaseViewModel

/**
 * Fragment base: the binding DB is inflated and the view model VM created from the type arguments.
 * onViewCreated: initView, createObserver, loading events, initData. The data is loaded lazily: on the first
 * onResume of each view, lazyLoadTime() ms later, loadDataFromLocal(false) then loadDataFromNetwork(false).
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    @JvmName("requireDatabind")
    fun getMDatabind(): DB = mDatabind

    lateinit var mActivity: AppCompatActivity

    private var isFirst = true

    private val handler = Handler(Looper.getMainLooper())

    private val lazyLoad = Runnable {
        loadDataFromLocal(false)
        loadDataFromNetwork(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
        appContext = mActivity.application
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = inflateBinding(typeArgumentOf(this, ViewDataBinding::class.java), inflater, container, true)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        mDatabind.lifecycleOwner = viewLifecycleOwner
        mViewModel = ViewModelProvider(this).get(typeArgumentOf<VM>(this, BaseViewModel::class.java))
        initView(savedInstanceState)
        createObserver()
        mViewModel.showDialog.observeInFragment(this) { showLoading(it) }
        mViewModel.dismissDialog.observeInFragment(this) { dismissLoading() }
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst && lifecycle.currentState == Lifecycle.State.STARTED) {
            isFirst = false
            handler.postDelayed(lazyLoad, lazyLoadTime())
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacks(lazyLoad)
        super.onDestroyView()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    /** Called once per view, after createObserver. */
    open fun initData() {}

    /** Delay in ms between the first onResume and the data loading. */
    open fun lazyLoadTime(): Long = 300

    open fun loadDataFromLocal(isRefresh: Boolean) {}

    open fun loadDataFromNetwork(isRefresh: Boolean) {}

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()
}
