/*
 * Shows a single message, chosen by the id passed in the "msg_id" string extra.
 * loadDataFromNetwork requests it through requestMessageViewModel, and the retry callback calls it
 * again. If the extra is missing, no request is made. On success, the observer rewrites
 * create_time with DateUtils.getDateForISO8601 before storing the message in mViewModel. On
 * failure, it shows the error text.
 */
package com.aldator.fund.ui.mine

import android.os.Bundle
import androidx.activity.viewModels
import com.lcgc.mvvm.ext.parseState
import com.aldator.fund.databinding.ActivityMessageDetailBinding
import com.aldator.fund.ext.initClose
import com.aldator.fund.ext.loadServiceInit
import com.aldator.fund.ext.showError
import com.aldator.fund.ext.showLoading
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.utils.DateUtils
import com.aldator.fund.viewmodel.request.RequestMessageCenterViewModel
import com.aldator.fund.viewmodel.state.MessageDetailViewModel

class MessageDetailActivity : BaseActivity<MessageDetailViewModel, ActivityMessageDetailBinding>() {
    private val requestMessageViewModel: RequestMessageCenterViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.vm = mViewModel
        mDatabind.toolbar.toolbar.initClose("消息详情") { finish() }
        loadsir = loadServiceInit(mDatabind.llContainer) {
            loadsir.showLoading()
            loadDataFromNetwork(true)
        }

    }

    override fun loadDataFromNetwork(isRefresh: Boolean) {
        // Without a "msg_id" extra, let is skipped and the load state stays unchanged.
        intent.getStringExtra("msg_id")?.let {
            requestMessageViewModel.getMessageById(it)
        }
    }

    override fun createObserver() {
        requestMessageViewModel.messageDetail.observe(this) {
            parseState(it, {
                // apply changes create_time on the received object before it is stored, so the
                // binding only ever sees the converted date.
                mViewModel.message.set(it?.apply {
                    create_time = DateUtils.getDateForISO8601(create_time)
                })
                loadsir.showSuccess()
            }, {
                // A null error message falls back to an empty string.
                loadsir.showError(it.message ?: "")
            })
        }
    }
}
