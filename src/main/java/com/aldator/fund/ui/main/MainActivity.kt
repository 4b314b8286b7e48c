/*
 * Hosts the app's main screen. It sends the back key through the navigation graph, applies the
 * theme color and API host from the shared app state, and opens pages for push intents and
 * deep-link parameters. After registration it offers a fingerprint or gesture lock. initView
 * installs the back handler, runs actionPush and registers with EventBus; onDestroy unregisters it
 * and removes the feedback listener that createObserver adds. The shared appViewModel and
 * eventViewModel carry tab changes, logout and ad refreshes between this screen and others.
 */
package com.aldator.fund.ui.main

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.lcgc.mvvm.network.manager.NetState
import com.lcgc.mvvm.util.putExtras
import com.aldator.fund.R
import com.aldator.fund.app.appViewModel
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.databinding.ActivityMainBinding
import com.aldator.fund.ext.lockPage
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.ui.mine.AccountInfoActivity
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.StatusBarUtil
import com.aldator.fund.utils.ToastUtils
import com.aldator.fund.viewmodel.request.RequestMessageCenterViewModel
import com.aldator.fund.viewmodel.state.MainViewModel
import com.aldator.fund.viewmodel.state.RequestAdViewModel
import com.aldator.oldpage.base.FundApplication
import com.aldator.oldpage.utils.DialogUtils
import com.aldator.oldpage.utils.FeedbackHelper
import com.aldator.oldpage.utils.FingerprintUtil
import de.greenrobot.event.EventBus
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class MainActivity : BaseActivity<MainViewModel,ActivityMainBinding>(){

    /**
     * Scoped to this activity. loadDataFromNetwork uses it for the update check, and
     * createObserver reloads ads with it whenever refreshADAllocation fires.
     */
    private val requestAdViewModel: RequestAdViewModel by viewModels()

    private val requestMessageViewModel: RequestMessageCenterViewModel by viewModels()

    /**
     * Time in ms of the last back press that showed the exit hint. Starting at 0 means the first
     * press on the home destination always shows the hint, because now minus 0 is far above 2000.
     */
    var exitTime: Long = 0

    override fun initView(savedInstanceState: Bundle?) {
        //MVVM 返回键监听
         this.onBackPressedDispatcher.addCallback(this, object :
             OnBackPressedCallback(true) {
             override fun handleOnBackPressed() {
                 val nav = Navigation.findNavController(this@MainActivity, R.id.host_fragment)
                 // A destination other than mainfragment is popped instead of exiting. If there is
                 // no current destination, the apply block is skipped and the exit logic runs.
                 nav.currentDestination?.apply {
                     if (this.id != R.id.mainfragment) {
                         nav.navigateUp()
                         return
                     }
                 }

                 // Example: a press at t=10000 with exitTime 9000 gives 1000, which is not over
                 // 2000, so the activity finishes. A press at 12500 gives 3500, so the hint shows
                 // again and exitTime resets.
                 if (System.currentTimeMillis() - exitTime > 2 * 1000) {
                     ToastUtils.showMsg("再按一次退出应用")
                     exitTime = System.currentTimeMillis()
                 } else {
                     finish()
                 }
             }
         })
        // Runs only if appInfo already holds a value. Later changes are applied by the observer in
        // createObserver, which also sets the status bar and host.
        appViewModel.appInfo.value?.apply {
            val colorPrimary = this.appColor
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            supportActionBar?.setBackgroundDrawable(ColorDrawable(colorPrimary))
        }
        actionPush()
        // Paired with unregister in onDestroy. This registration is what delivers Int events to
        // onEventMainThread on the main thread.
        EventBus.getDefault().register(this)
    }

    /** The library's lock screens sign the user out and post 23 (or 29); the app's sign-in state follows. */
    fun onEventMainThread(event: Int?) {
        // The isLogin check means repeated events after sign-out neither clear the user again nor
        // post logoutSuccess again.
        if ((event == 23 || event == 29) && SPUtils.isLogin()) {
            SPUtils.setUser(null)
            appViewModel.userInfo.value = null
            eventViewModel.logoutSuccess.value = true
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        FeedbackHelper.getInstance().removeListener(this)
        super.onDestroy()
    }


    /**
     * isRefresh is ignored. Every call requests messages with true and runs the update check.
     */
    override fun loadDataFromNetwork(isRefresh: Boolean) {
        requestMessageViewModel.getMessage(true)
        requestAdViewModel.autoCheckUpdate(activity)
    }

    override fun createObserver() {
        // Removed again in onDestroy, before super.onDestroy.
        FeedbackHelper.getInstance().addListener(this)
        appViewModel.appInfo.observeInActivity(this, Observer { appInfo ->
            this.supportActionBar?.setBackgroundDrawable(ColorDrawable(appInfo.appColor))
            StatusBarUtil.setColor(this, appInfo.appColor, 0)
            // Requests made after this go to appInfo.host through the global domain of
            // RetrofitUrlManager.
            RetrofitUrlManager.getInstance().setGlobalDomain(appInfo.host)
        })
        // The posted value is ignored. Each emission reloads ads with the fixed arguments 0, 0.
        eventViewModel.refreshADAllocation.observeInActivity(this, Observer {
            requestAdViewModel.loadAdvertisement(
                0, 0
            )
        })
        eventViewModel.registSuccess.observeInActivity(this, Observer {
            showFingerprint()
        })
    }

    private fun showFingerprint() {
        // Signed-out users get no prompt at all.
        if(!SPUtils.isLogin()) return
        if (FingerprintUtil.isSupport()) {
            // The prompt appears only while both the first-prompt flag and the enabled flag are
            // false. Either button sets the first-prompt flag, so the dialog is not shown again
            // unless that flag is cleared.
            if (!FundApplication.getFirstFingerprintFlag() && !FundApplication.getFingerprintFlag()) {
                //未开启指纹解锁
                DialogUtils.OnTwoButtonDialog(
                    this, "是否开启指纹解锁？", "取消",
                    "开启", object : DialogUtils.OnCommonTwoButtonClickListener {
                        override fun onLeftButtonClick() {
                            FundApplication.setFirstFingerprintFlag(true)
                        }

                        override fun onRightButtonClick() {
                            FundApplication.setFirstFingerprintFlag(true)
                            activity.startActivity(
                                Intent(activity, AccountInfoActivity::class.java).putExtras("isMain" to true)
                            )
                        }
                    }
                ).show()
            }
        } else {
            //未设置手势解锁
            if(!SPUtils.getBooleanValue("first_g_lock") && FundApplication.getLockString() == null){
                // Devices without fingerprint support are offered a gesture lock instead, only
                // while first_g_lock is unset and no lock string is stored. Either button sets
                // first_g_lock; accepting opens AccountInfoActivity with isMain true, as the
                // fingerprint branch does.
                DialogUtils.OnTwoButtonDialog(
                    this, "是否开启手势密码？", "取消",
                    "开启", object : DialogUtils.OnCommonTwoButtonClickListener {
                        override fun onLeftButtonClick() {
                            SPUtils.setKeyValue("first_g_lock",true)
                        }

                        override fun onRightButtonClick() {
                            SPUtils.setKeyValue("first_g_lock",true)
                            activity.startActivity(
                                Intent(activity, AccountInfoActivity::class.java).putExtras("isMain" to true)
                            )
                        }
                    }).show()
            }
        }
    }

    override fun getPageTitle(): String {
        return "主页"
    }

    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        // The feedback server connection follows network state: connect when it succeeds,
        // disconnect and show a message otherwise.
        if (netState.isSuccess) {
            FeedbackHelper.getInstance().connectServer()
        } else {
            showMsg("当前网络异常～")
            FeedbackHelper.getInstance().disconnectServer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so deep-link parameters stored while the screen was in the
        // background are handled when it returns.
        handleSensors()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later reads of intent see these extras rather than the
        // launch intent.
        setIntent(intent)
        val isPush = intent.getBooleanExtra("is_push", false)
        val pushContent = intent.getStringExtra("push_content")
        if (isPush) {
            // A push delivered to the running activity opens its content directly, without the
            // lock page that actionPush shows on launch.
            DispatchUtils.open(this, pushContent, true, false)
        }
        val id = intent.getStringExtra(DispatchUtils.PARAM_ID)
        // A numeric id selects a tab: id "2" posts 2 to changeTab for observers to switch.
        if (id != null && TextUtils.isDigitsOnly(id)) {
            var position = id.toInt()
            eventViewModel.changeTab.value = position
        }
    }

    private fun actionPush() {
        val isPush = intent.getBooleanExtra("is_push", false)
        val pushContent = intent.getStringExtra("push_content")
        // Only launches that did not come from a push show the lock page. Push launches with empty
        // content open nothing.
        if (!isPush) { //如果不是来自推送的话，就检查手势密码
            lockPage(true)
        } else {
            if (!pushContent.isNullOrEmpty()) {
                DispatchUtils.open(this, pushContent, true, false)
            }
        }
    }

    /**
     * 处理第三方打点SDK传入的参数
     */
    private fun handleSensors() {
        //神策推送
        val saDeepLinkParams = appViewModel.saDeepLinkParams.value
        // The value is cleared before dispatch, so the same parameters open only once even though
        // onResume calls this on every resume.
        if (!saDeepLinkParams.isNullOrEmpty()) {
            appViewModel.saDeepLinkParams.value = null
            DispatchUtils.open(this, saDeepLinkParams, false, false)
        }
    }


}
