package com.aldator.fund.viewmodel.state

import android.text.Html
import android.text.InputType
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lcgc.mvvm.base.appContext
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.callback.databinding.ObservableString
import com.aldator.fund.R
import com.aldator.fund.app.Constants

/**
 * Fields are read by data binding; the derived visibility fields recompute in get(), so calling
 * set() on them has no visible effect.
 */
class LoginViewModel : BaseViewModel() {
    /**
     * Starts masked to match isShowPwd = false; the class and variation flags must be combined for
     * masking to apply.
     */
    var inputType = ObservableInt(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD); //输入类型
    var currentPhoneNum = ObservableString() //当前手机号码
    /**
     * Depends on currentPhoneNum, so a change there notifies bindings; null or empty hides it.
     */
    var modifyPhoneViewVisible = object : ObservableInt(currentPhoneNum) { //修改手机号码否可见
        override fun get(): Int {
            return if (currentPhoneNum.get().isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
    var phoneNum = ObservableString() //手机号码
    var code = ObservableString() //手机验证码
    var password = ObservableString() //登录密码
    var isShowPwd = ObservableBoolean(false) //是否显示密码
    /**
     * Parsed once at construction, so appContext must already be initialized. The links are the user
     * protocol and the privacy page on the current host.
     */
    var agreement = ObservableField(Html.fromHtml(appContext.getString(R.string.login_agreement_text,
        appContext.getString(R.string.url_user_protocol), Constants.HOST + Constants.PRIVACY_URL))) //登录协议,富文本
    var hasLoginAccountDesc = ObservableField(Html.fromHtml("已有账户？<font color=\"#4A4A4A\">登录</font>")) //已有账户？登录
    var reigsterBtnText = ObservableString("立即注册") //注册/登录按钮文本
    var agreementVisiable = ObservableInt(View.VISIBLE) //协议可见性
    var loginDescVisiable = ObservableInt(View.VISIBLE) //登录描述可见性
}
