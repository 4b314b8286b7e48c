/*
 * Groups one-shot event channels that one screen posts to and others observe: tab switches, login,
 * logout and register results, and several refresh signals.
 */
package com.aldator.fund.viewmodel.state.event

import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.callback.livedata.event.EventLiveData

/**
 * Only changeTab carries data, a tab index; the other channels carry a Boolean flag.
 */
class EventViewModel : BaseViewModel() {

    //切换tab
    val changeTab = EventLiveData<Int>()

    //刷新状态
    val refreshReviewingEvent = EventLiveData<Boolean>()

    //登录成功
    val loginSuccess = EventLiveData<Boolean>()

    //登出成功
    val logoutSuccess = EventLiveData<Boolean>()

    //注册成功
    val registSuccess = EventLiveData<Boolean>()

    //刷新消息
    val refreshMsg = EventLiveData<Boolean>()

    //刷新Tab下的单品页面
    val refreshTabProduct = EventLiveData<Boolean>()

    //刷新AD资产配置页面
    val refreshADAllocation = EventLiveData<Boolean>()

}
