/*
 * Shows a static screen; its only logic is a toolbar with a title and a close action that finishes
 * the activity.
 */
package com.aldator.fund.ui.about

import android.os.Bundle

import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.aldator.fund.databinding.ActivityContactUsBinding
import com.aldator.fund.ext.initClose
import com.aldator.fund.ui.base.BaseActivity

/**
 * 联系我们
 */
class ContactUsActivity : BaseActivity<BaseViewModel, ActivityContactUsBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.toolbar.toolbar.initClose("联系我们") {
            finish()
        }
    }
}
