/*
 * Edits the user's nickname. The starting value comes from the "account_nickname" intent extra and
 * is two-way bound to NicknameViewModel. The save menu item checks the value and sends
 * modifyNickName through a separate request view model. createObserver receives the result on
 * userResult. On success it writes the new name into the app-wide user info and the feedback
 * helper, posts an event and finishes. The loading indicator is shown on save and dismissed only
 * in the observer.
 */
package com.aldator.fund.ui.mine

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.viewModels

import com.lcgc.mvvm.ext.parseState
import com.lcgc.mvvm.ext.view.notNullOrEmpty
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.aldator.fund.R
import com.aldator.fund.databinding.ActivityNicknameBinding
import com.aldator.fund.ext.initClose
import com.aldator.fund.ext.requestFocus2
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.viewmodel.request.RequestUserViewModel
import com.aldator.fund.viewmodel.state.NicknameViewModel
import com.aldator.fund.app.appViewModel
import com.aldator.oldpage.utils.FeedbackHelper

import de.greenrobot.event.EventBus

class NicknameActivity : BaseActivity<NicknameViewModel, ActivityNicknameBinding>() {

    /**
     * Scoped to this activity through viewModels(), so the request and its result observer share
     * one instance.
     */
    private val requestUserViewModel:RequestUserViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // This is null when the extra is absent, and the save check then rejects it.
        val nickname = intent.getStringExtra("account_nickname")
        mViewModel.nickname.set(nickname)
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()

        val toolbar = mDatabind.toolbar.toolbar
        toolbar.initClose("修改昵称") {
            finish()
        }
        mDatabind.etNickname.requestFocus2()

    }

    /**
     * Bound as the layout's click handler. Clearing leaves an empty nickname, which save rejects
     * with a message.
     */
    inner class ProxyClick() {
        fun clear() {
            mViewModel.nickname.set("")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The save item always consumes the event and returns true, even when validation blocks the
     * request. Other items fall through to super. Both paths report the selection to the tracking
     * helper.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            mViewModel.nickname.get().notNullOrEmpty({
                showLoading()
                requestUserViewModel.modifyNickName(mViewModel.nickname.get())
            }, {
                showMsg("昵称不能为空")
            })

            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true
        }
        val returnValue = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return returnValue
    }

    override fun createObserver() {
        requestUserViewModel.userResult.observe(this, {
            // Dismissed before parsing, so the spinner from save clears on success and failure
            // alike.
            dismissLoading()
            parseState(it, {
                showMsg("修改完成")
                // apply changes the existing user object in place, and copy() then gives observers
                // a new instance. If there is no user info, the value stays null.
                appViewModel.userInfo.value =
                    appViewModel.userInfo.value?.apply {
                        name = mViewModel.nickname.get()
                    }?.copy()
                FeedbackHelper.getInstance().updateName(mViewModel.nickname.get())
                EventBus.getDefault().post(9)
                finish()
            }, {
                showMsg(it.message)
            })
        })
    }

}
