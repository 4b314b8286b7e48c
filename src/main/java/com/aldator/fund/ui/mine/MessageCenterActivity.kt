/*
 * Shows the user's messages as a paged list and opens each one on tap. Pull-to-refresh, the retry
 * callback and load-more all ask requestMessageViewModel for a page, and every result comes back
 * through the one messageResult observer into messageAdapter. A tap records a tracking event and
 * opens either MessageDetailActivity or the message URL. It then marks the message id as read in
 * SPUtils and sets eventViewModel.refreshMsg so other observers update. onResume shows a
 * notification-permission banner only when notifications are off and the banner was not closed
 * during the current month.
 */
package com.aldator.fund.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lcgc.mvvm.util.putExtras
import com.aldator.fund.R
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.entity.MessageBean
import com.aldator.fund.ext.init
import com.aldator.fund.ext.initClose
import com.aldator.fund.ext.loadListData
import com.aldator.fund.ext.loadServiceInit
import com.aldator.fund.ext.showLoading
import com.aldator.fund.databinding.ActivityMessageCenterBinding
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.ui.mine.adapter.MessageAdapter
import com.aldator.fund.utils.DateUtils
import com.aldator.fund.utils.DispatchUtils
import com.aldator.oldpage.utils.NotificationUtils
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.wrapper.SensorsAPIWrapper
import com.aldator.fund.viewmodel.request.RequestMessageCenterViewModel
import com.aldator.fund.viewmodel.state.MessageCenterViewModel
import java.util.ArrayList

class MessageCenterActivity : BaseActivity<MessageCenterViewModel, ActivityMessageCenterBinding>() {
    /**
     * SharedPreferences key: closeNotifyView stores a millisecond timestamp under it, and onResume
     * reads it back to decide the banner's visibility.
     */
    val NOTIFY_CLOSE_TIME = "notify_close_time"
    private val requestMessageViewModel: RequestMessageCenterViewModel by viewModels()

    private var messages: ArrayList<MessageBean.MessageInfo>? = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.toolbar.toolbar.initClose("消息中心") { finish() }

        // Retry callback for the load-status layout: it shows loading, then requests the first
        // page again.
        loadsir = loadServiceInit(mDatabind.swipeRefresh) {
            loadsir.showLoading()
            loadDataFromNetwork(true)
        }
        mDatabind.rvMessage.init(LinearLayoutManager(activity), messageAdapter)
        mDatabind.swipeRefresh.init {
            // Load-more is switched off while the first page reloads, so a next-page request does
            // not run alongside the refresh.
            messageAdapter.loadMoreModule.isEnableLoadMore = false
            loadDataFromNetwork(true)
        }

        messageAdapter.loadMoreModule.setOnLoadMoreListener {
            // Stops the refresh spinner, then asks for the next page with isRefresh false, which
            // leaves the existing list in place.
            mDatabind.swipeRefresh.isRefreshing = false
            requestMessageViewModel.getMessage(false)
        }
        messageAdapter.setOnItemClickListener { adapter, view, position ->

            val dataBean = adapter.getItem(position) as MessageBean.MessageInfo
            // Arguments after the event name are key/value pairs, so "postion" is a key and "消息中心"
            // is its value.
            SensorsAPIWrapper.track("MessageClick","postion","消息中心","title",dataBean.title,"url",dataBean.url,"message_id",dataBean.message_id)
            // A null or empty URL opens the in-app detail screen, which reads the message id from
            // the "msg_id" string extra.
            if(dataBean.url.isNullOrEmpty()){
                activity.startActivity(Intent(activity, MessageDetailActivity::class.java).putExtras("msg_id" to dataBean.message_id.toString()))
            }else{
                DispatchUtils.open(this, dataBean.url, false, true)
            }
            // Records the id as read, makes the adapter recompute its unread state, and raises the
            // shared refresh flag so other screens update their message state.
            SPUtils.setReadedMessages(dataBean.message_id)
            messageAdapter.setUnReadList()
            eventViewModel.refreshMsg.value = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.unread_msg_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.changRead -> {
                // The menu action passes null to SPUtils.setUnReadMessages, then refreshes the
                // adapter and the shared flag the same way an item tap does.
                SPUtils.setUnReadMessages(null)
                messageAdapter.setUnReadList()
                eventViewModel.refreshMsg.value = true
                return true
            }
        }

        // Any other menu item is handled by the superclass's result.
        return if (super.onOptionsItemSelected(item)) {
            true
        } else {
            false
        }

    }

    override fun loadDataFromNetwork(isRefresh: Boolean) {
        requestMessageViewModel.getMessage(isRefresh)
    }

    override fun createObserver() {
        // First pages and later pages both arrive here; unread state is recomputed before
        // loadListData fills the adapter and updates the refresh and load states.
        requestMessageViewModel.messageResult.observe(this) {
            messageAdapter.setUnReadList()
            loadListData(it, messageAdapter, mDatabind.swipeRefresh, loadsir)

        }
    }

    override fun onResume() {
        super.onResume()
        // Example: if the banner was closed on any day of the current month, it stays hidden; if
        // it was closed last month, it shows again.
        if (!NotificationUtils.notificationsEnabled(this)) {

            val lastCloseTime = SPUtils.getLongValue(NOTIFY_CLOSE_TIME)
            //本月内不再弹
            if (DateUtils.isCurrentMonth(lastCloseTime)) {
                mViewModel.notifyViewVisiable.set(View.GONE)
            } else {
                mViewModel.notifyViewVisiable.set(View.VISIBLE)
            }

        } else {
            mViewModel.notifyViewVisiable.set(View.GONE)
        }
    }

    /**
     * Lazy, so the adapter is built on first use in initView and the same instance is shared by
     * all the listeners.
     */
    private val messageAdapter: MessageAdapter by lazy {
        MessageAdapter(ArrayList())

    }


    inner class ProxyClick {
        fun openNotify() {
            // The settings dialog only opens while notifications are disabled; otherwise the tap
            // does nothing.
            if (!NotificationUtils.notificationsEnabled(activity)) {

                NotificationUtils.showSettingDialog(activity)
            }
        }

        fun closeNotifyView() {
            // Hides the banner and stores the current time, which onResume compares against the
            // current month.
            mViewModel.notifyViewVisiable.set(View.GONE)
            //保存记录 本月内不再提示

            SPUtils.setKeyValue(NOTIFY_CLOSE_TIME, System.currentTimeMillis())

        }
    }

}
