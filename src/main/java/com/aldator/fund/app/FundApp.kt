/*
 * Sets up the process when it starts. It records itself as the global context, loads preferences,
 * copies the stored host into both Constants holders and starts the base library with channel and
 * host. It then creates the shared view models, registers the load-state callbacks and tracks the
 * top activity through lifecycle callbacks. Order matters: SPUtils.init must run before anything
 * reads host, channel or consent. Libraries that read device data start either here, when consent
 * was given earlier, or later through initThirdLibrary, which then copies the library's header
 * values into the app's Constants.
 */
package com.aldator.fund.app

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.lcgc.mvvm.base.activity.BaseVmDbActivity
import com.lcgc.mvvm.base.appContext
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.aldator.fund.receiver.BackgroundEventObserver
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.viewmodel.state.event.AppViewModel
import com.aldator.fund.viewmodel.state.event.EventViewModel
import com.aldator.fund.weight.load.EmptyCallback
import com.aldator.fund.weight.load.ErrorCallback
import com.aldator.fund.weight.load.LoadingCallback
import com.aldator.oldpage.base.FundApplication
import com.aldator.oldpage.base.Constants as OldConstants
import com.aldator.oldpage.utils.FeedbackHelper

/** App-wide state, one instance each (created in FundApp.onCreate, after SPUtils). */
val appViewModel: AppViewModel by lazy { AppViewModel() }

/**
 * Created lazily on first access; onCreate touches it so the instance exists from start-up.
 */
val eventViewModel: EventViewModel by lazy { EventViewModel() }

/**
 * The application. It is the library's FundApplication too, so the library's statics (preferences, lock flags)
 * and its foreground listener work on this attached instance.
 */
open class FundApp : FundApplication() {

    /**
     * context is lateinit and set early in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var context: FundApp

        /** The activity currently resumed, null while none is. */
        @JvmField
        var topActivity: Activity? = null

        /** Debuggable build (read from the installed application flags). */
        @get:JvmName("isDebug")
        val isDebug: Boolean
            get() = ::context.isInitialized && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

        /**
         * The property's getter already compiles to isDebug(), so this function takes a different
         * JVM name to avoid a signature clash. Before context is set, both report false.
         */
        @JvmName("isDebugBuild")
        fun isDebug(): Boolean = isDebug
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the other steps, so code they reach can already read FundApp.context.
        context = this
        appContext = this
        SPUtils.init(this)
        // The host comes from preferences, so this needs SPUtils.init first.
        Constants.HOST = SPUtils.host
        // The fully qualified name points at the second Constants holder, so both hold the same
        // host.
        com.aldator.fund.base.Constants.HOST = Constants.HOST
        init(this, SPUtils.channel, Constants.HOST)
        // Reading the lazy properties creates both view models now, so screens and the gray lambda
        // below share the same instances.
        appViewModel
        eventViewModel
        // Screens grey themselves while the server's gray switch (checked at start) is on.
        BaseVmDbActivity.globalGray = { appViewModel.appInfo.value?.isGlobalGray == true }
        // With SuccessCallback as the default, pages registered with LoadSir show their content
        // until a loading, error or empty state is shown.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()
        // Initialised here because initThirdLibrary later reads its routeTable.
        DispatchUtils.getInstance().init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Set again on resume, so the value is correct even if a start was missed while
                // this activity was only paused.
                topActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                // Clears only when the paused activity is still the one recorded, so a late pause
                // cannot erase an activity that has already started or resumed since.
                if (topActivity === activity) topActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            // topActivity is set on start: the process ON_START (sent after onStart, before onResume) reads it
            // for the lock check on a return from the background.
            override fun onActivityStarted(activity: Activity) {
                topActivity = activity
            }
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // The observer follows the whole process going into and out of the background, not any
        // single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(BackgroundEventObserver())
        // The libraries that read device data start only after the privacy consent (SplashActivity asks for it).
        if (SPUtils.isAgreePrivacy) {
            // The channel is read from preferences, the same value passed to init above.
            initThirdLibrary(SPUtils.channel)
        }
    }

    /** Starts the libraries after the privacy consent; channel is the market the app came from. */
    fun initThirdLibrary(channel: String) {
        // Sets the consent flag before initLibrary runs.
        isAgree = true
        initLibrary(this, channel, DispatchUtils.getInstance().routeTable)
        // The library filled its own header values; the app's requests send the same ones.
        Constants.X_Device_Identifier = OldConstants.X_Device_Identifier ?: ""
        Constants.X_Device_Model = OldConstants.X_Device_Model ?: ""
        Constants.X_Device_Name = OldConstants.X_Device_Name ?: ""
        Constants.X_Device_Version = OldConstants.X_Device_Version ?: ""
        Constants.X_APP_Version = OldConstants.X_APP_Version ?: ""
        // Unlike the others, a missing store value falls back to the channel passed in.
        Constants.X_Pkg_Store = OldConstants.X_Pkg_Store ?: channel
        Constants.X_Push_Alias = OldConstants.X_Push_Alias ?: ""
        Constants.X_Device_From = OldConstants.X_Device_From ?: ""
        FeedbackHelper.getInstance().init(this)
        // Parameters are posted only for a successful deep link. postValue can be called from any
        // thread and delivers the latest value to observers on the main thread.
        SensorsDataAPI.sharedInstance().setDeepLinkCallback { params, success, _ ->
            if (success) appViewModel.saDeepLinkParams.postValue(params)
        }
    }
}
