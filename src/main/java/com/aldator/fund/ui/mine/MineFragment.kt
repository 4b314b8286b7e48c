/*
 * Shows the "mine" tab: the user's name and avatar, account totals, a service card, the unread
 * message count and a scrolling notice bar. initView binds the layout and fills the header from
 * cached user info, then loadDataFromNetwork fires requests on the three request view models.
 * createObserver receives their LiveData results and writes them into MineViewModel fields, which
 * the binding displays. Shared app and event view models connect the tab to login, logout and
 * message refresh events. setUserInfo also copies the user's fields into shared preferences.
 */
package com.aldator.fund.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lcgc.mvvm.ext.parseState
import com.lcgc.mvvm.util.ActivityUtils
import com.aldator.fund.app.appViewModel
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.databinding.FragmentMineBinding
import com.aldator.fund.entity.MineAccountsResponse
import com.aldator.fund.entity.UserInfo
import com.aldator.fund.ext.init
import com.aldator.fund.ui.base.BaseFragment
import com.aldator.fund.ui.login.LoginActivity
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.NumberUtil
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.StringUtils
import com.aldator.fund.utils.ToastUtils
import com.aldator.fund.utils.wrapper.SensorsAPIWrapper
import com.aldator.fund.viewmodel.request.RequestMineViewModel
import com.aldator.fund.viewmodel.request.RequestUserViewModel
import com.aldator.fund.viewmodel.state.MineViewModel
import com.aldator.fund.viewmodel.state.RequestAdViewModel
import com.aldator.fund.weight.NoticeViewFlipper
import com.aldator.oldpage.base.FundApplication
import com.aldator.oldpage.domain.CommenAdConfig
import com.aldator.oldpage.utils.FeedbackHelper
import org.json.JSONObject

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {
    private val requestMineViewModel: RequestMineViewModel by viewModels()
    private val requestUserViewModel: RequestUserViewModel by viewModels()
    private val requestAdViewModel: RequestAdViewModel by viewModels()

    /**
     * Replaced by each successful account response in the account observer.
     */
    var mimeAccounts: MineAccountsResponse? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        // Pull-to-refresh runs the same full reload as a login event, and the account observer
        // stops the spinner.
        mDatabind.swipeRefresh.init {
            loadDataFromNetwork(true)
        }
        mDatabind.notice.setOnChildClickListener(object : NoticeViewFlipper.OnChildClickListener {
            override fun onChildClick(position: Int, url: String?) {
                DispatchUtils.open(activity, url, false, false)
            }
        })
        // Fills the header from already cached user info so it shows before any network result
        // arrives.
        setUserData()
    }
    private fun setUserData() {
        val info = appViewModel.userInfo.value
        info?.let {
            // When mobile is present, the masked mobile is used, or the name if hideText returns
            // null. When mobile is null the whole expression is null, so userName is set to null.
            mViewModel.userName.set(
                info.mobile?.let {
                    StringUtils.hideText(it) ?: info.name
                }
            )
            mViewModel.avatar.set(info.avatar)
        } ?: run {
            // No cached user means no avatar and the "not logged in" label.
            mViewModel.avatar.set(null)
            mViewModel.userName.set("未登录")
        }
        // If appInfo has no value yet, bankAssetVisible keeps its previous value, and the appInfo
        // observer sets it later.
        appViewModel.appInfo.value?.let {
            //未提审且登录了才显示银行百宝箱
            mViewModel.bankAssetVisible.set(if (!it.isReviewing && SPUtils.isLogin()) View.VISIBLE else View.GONE)
        }
    }
    override fun loadDataFromNetwork(isRefresh: Boolean) {
        // Each request only starts work here; its result arrives through the observers registered
        // in createObserver.
        requestMineViewModel.getAccountInfoData()
        requestMineViewModel.getSTCard()
        // The unread count is the size of the returned message list.
        requestMineViewModel.getUnreadMsg { msg ->
            mViewModel.msgNum.set(msg.size)
        }
        requestUserViewModel.getUserInfo()
        requestUserViewModel.getPuzeAccountInfo()
        requestAdViewModel.loadAdvertisement(0, 0)
        checkReviewing()
    }

    private fun checkReviewing() {
        // requireActivity throws if the fragment is not attached, so this must run only while
        // attached.
        requestAdViewModel.autoCheckUpdate(requireActivity(), false)
    }

    override fun createObserver() {
        requestAdViewModel.noticeDataState.observe(viewLifecycleOwner) {
            mDatabind.notice.setADList(it)
        }

        //账户信息返回
        requestMineViewModel.accountInfoDataState.observe(viewLifecycleOwner) { resultState ->
            //隐藏下拉刷新
            mDatabind.swipeRefresh.isRefreshing = false
            // The refresh spinner is hidden before parsing, so it stops on both the success and
            // the error branch.
            parseState(resultState, {
                mimeAccounts = it
                mViewModel.bankWealthAmount.set(it.bank_wealth.amount)
                mViewModel.bankWealthUrl.set(it.bank_wealth.url)
                // The raw total goes through NumberUtil.numberFormat before display; the bank
                // wealth amount and URL are stored unformatted.
                mViewModel.totalMoney.set(NumberUtil.numberFormat(it.total_money))
            }, {
                //显示请求错误
                ToastUtils.showMsg(it.errorMsg)
            })
        }

        //客服卡片
        requestMineViewModel.serviceCardDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                mViewModel.stCardInfo.set(it)
            })
        }

        //用户信息
        requestUserViewModel.userResult.observe(this) { resultState ->
            parseState(resultState, { userInfo ->
                appViewModel.userInfo.value = if (userInfo.can_login) userInfo else null
                // The shared userInfo keeps the user only when can_login is true, but setUserInfo
                // always receives the full object, so preferences are written even for a user that
                // cannot log in.
                setUserInfo(userInfo)
            })
        }
        // Each change to the shared user re-renders the header and saves the user through SPUtils,
        // including the change made by the user result observer above.
        appViewModel.userInfo.observeInFragment(this) {
            setUserData()
            SPUtils.setUser(it)
        }
        appViewModel.appInfo.observeInFragment(this) {
            //未提审且登录了才显示银行百宝箱
            mViewModel.bankAssetVisible.set(if (!it.isReviewing && SPUtils.isLogin()) View.VISIBLE else View.GONE)
        }
        // Only a true value refetches the unread count; false is ignored.
        eventViewModel.refreshMsg.observeInFragment(this) {
            if (it) {
                requestMineViewModel.getUnreadMsg { msg ->
                    mViewModel.msgNum.set(msg.size)
                }
            }
        }
        eventViewModel.loginSuccess.observeInFragment(this) {
            // Setting refreshMsg to true triggers the unread count fetch in the observer above,
            // then the full reload follows.
            eventViewModel.refreshMsg.value = true
            loadDataFromNetwork(true)
        }
        // Logout clears the service card and the notice list, then refetches account, card and ad
        // data without requesting user info.
        eventViewModel.logoutSuccess.observeInFragment(this) {
            eventViewModel.refreshMsg.value = true
            mViewModel.stCardInfo.set(null)
            requestMineViewModel.getAccountInfoData()
            requestMineViewModel.getSTCard()
            requestAdViewModel.loadAdvertisement(0, 0)
            mDatabind.notice.setADList(null)
        }
    }

    /**
     * A null user writes defaults, for example can_login becomes false while isBound becomes true.
     * The "token" key holds the uid, and the lock flag becomes uid plus "_key", or "lock_key" when
     * there is no user.
     */
    fun setUserInfo(userInfo: UserInfo?){
        FundApplication.setSharedPreferences("token", userInfo?.uid ?: "")
        FundApplication.setSharedPreferences("uid", userInfo?.uid ?: "")
        FundApplication.setSharedPreferences("name", userInfo?.name ?: "请登录/注册")
        FundApplication.setSharedPreferences("avatar", userInfo?.avatar ?: "")
        FundApplication.setSharedPreferences("can_login", userInfo?.can_login ?: false)
        FundApplication.setSharedPreferences("isBound", userInfo?.can_login ?: true)
        FundApplication.setSharedPreferences("mobile", userInfo?.mobile ?: "")
        FundApplication.setLockFlag(if (userInfo != null) userInfo.uid + "_key" else "lock_key")
        if (userInfo != null) {
            // 更新头像信息
            FeedbackHelper.getInstance().updateAvatar()
        }
    }

    /**
     * 代理点击事件类
     */
    inner class ProxyClick {
        /**
         * 账户页面
         */
        fun accountPage() {
            // Each click handler that needs a user sends a logged-out user to LoginActivity
            // instead. activity!! throws if the fragment is detached.
            if (!isLogin()) {
                ActivityUtils.startActivity(activity!!, LoginActivity::class)
                return
            }
            ActivityUtils.startActivity(activity!!, AccountInfoActivity::class)
        }

        /**
         * 消息
         */
        fun message() {
            if (!isLogin()) {
                ActivityUtils.startActivity(activity!!, LoginActivity::class)
                return
            }
            // Opens the message center through the app's own URL scheme, then records the click
            // for tracking.
            DispatchUtils.open(mActivity, "jijindou://${DispatchUtils.HOST_MESSAGE_CENTER}", false, false)
            SensorsAPIWrapper.track("\$AppClick", "page_name", "我的tab", "title", "消息")
        }

        /**
         * 优享客服
         */
        fun onlineService() {
            if (!isLogin()) {
                ActivityUtils.startActivity(activity!!, LoginActivity::class)
                return
            }
            FeedbackHelper.getInstance().openFeedback()
        }

        /**
         * 跳转路由
         */
        fun gotoPage(url: String) {
            DispatchUtils.open(activity, url, false, false)
            // The extra tracking event fires only when the URL equals the service card's
            // ym_mine_url. TextUtils.equals treats two nulls as equal and a single null as
            // unequal.
            if (TextUtils.equals(url, mViewModel.stCardInfo.get()?.ym_mine_url)) {
                SensorsAPIWrapper.track("\$AppClick", "page_name", "我的tab", "title", "盈米资产", "link", url)
            }
        }
    }

    override fun getPageAdConfig(): CommenAdConfig {
        // Gives the ad configuration the page key for this tab, with no second value.
        return CommenAdConfig("p_tab_mine", null)
    }

    override fun getContentView(): ViewGroup? {
        return null
    }

    override fun getScreenUrl(): String {
        return "jijindou://mine"
    }

    override fun getTrackProperties(): JSONObject? {
        // Tracking properties pair the tab title with this class's name as the screen name.
        return SensorsAPIWrapper.getJSONObject("\$title", "我的", "\$screen_name", javaClass.name)
    }
}
