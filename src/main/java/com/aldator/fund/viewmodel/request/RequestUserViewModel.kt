/*
 * Wraps the account API calls used by the user screens. Each method starts a call on apiService
 * through the request helper and delivers the outcome in one of two ways: by posting to one of the
 * LiveData fields, or by invoking success and failure lambdas supplied by the caller. Several
 * methods post to the same userResult, so its observers receive results from all of them.
 * getPuzeAccountInfo also updates the open-account flag held by AccountService. uploadKey fetches
 * upload credentials first and then hands the file to QiniuUploadUtils.
 */
package com.aldator.fund.viewmodel.request

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.ext.request
import com.lcgc.mvvm.ext.requestNoCheck
import com.lcgc.mvvm.state.ResultState
import com.aldator.fund.app.FundApp
import com.aldator.fund.entity.AccountBean
import com.aldator.fund.entity.CoinInfo
import com.aldator.fund.entity.CommonBean
import com.aldator.fund.entity.ImageInfo
import com.aldator.fund.entity.UserInfo
import com.aldator.fund.network.apiService
import com.aldator.fund.network.bean.ApiResponse
import com.aldator.fund.utils.QiniuUploadUtils
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.ToastUtils
import com.aldator.oldpage.service.AccountService
import java.io.File

class RequestUserViewModel : BaseViewModel() {

    /**
     * Login, getCode, getCode2, getCodeModifyPhoneNum, modifyPassword, modifyNickName and
     * getUserInfo all post here, so an observer cannot tell which of these calls a value came
     * from.
     */
    var userResult = MutableLiveData<ResultState<UserInfo>>()  //返回用户信息的参数
    var settingItmesResult = MutableLiveData<List<CommonBean>>()  //设置列表
    /**
     * Only getPuzeAccountInfo sets this, and the same success path also updates the AccountService
     * flag.
     */
    var tradeAccountResult = MutableLiveData<AccountBean>()  //资金账号等
    var logoutResult = MutableLiveData<ResultState<ApiResponse<UserInfo>>>()  //返回注销的参数
    var coinResult = MutableLiveData<ResultState<CoinInfo>>()  //返回金币信息
    var addCoinResult = MutableLiveData<ResultState<CoinInfo>>()  //返回添加金币的结果
    var uploadResult = MutableLiveData<ResultState<ImageInfo>>()

    /**
     * 用户登录
     */
    fun login(username: String, password: String) {
        request(
            { apiService.login(username, password) },
            userResult
        )
    }

    /**
     * 获取验证码
     */
    fun getCode(phoneNum: String) {
        // The login-state argument falls back to true when no user is stored or its can_login is
        // null.
        request(
            { apiService.getCode(phoneNum, SPUtils.user?.can_login?:true) },
            userResult
        )
    }

    /**
     * 获取验证码（不带登录状态参数）
     */
    fun getCode2(phoneNum: String) {
        // This calls the same endpoint as getCode but leaves out the login-state argument, and it
        // posts to the same userResult.
        request(
            { apiService.getCode(phoneNum) },
            userResult
        )
    }

    /**
     * 修改手机号获取验证码
     */
    fun getCodeModifyPhoneNum(phoneNum: String) {
        request(
            { apiService.getCodeModifyPhoneNum(phoneNum) },
            userResult
        )
    }
    /**
     * 极光登录
     */
    fun jQuickLogin(token: String, onFail: (String) -> Unit, onSuccess: (UserInfo) -> Unit) {
        // Unlike login, the result goes to the caller's lambdas rather than userResult, and a
        // failure passes only errorMsg.
        request(  { apiService.jQuickLogin(token)}, {
            onSuccess.invoke(it)
        }, {
            onFail.invoke(it.errorMsg)
        })
    }

    /**
     * 用户注册
     */
    fun register(
        phoneNum: String,
        password: String,
        code: String,
        onSuccess: (UserInfo) -> Unit,
        onFail: (String) -> Unit
    ) {
        request(
            { apiService.register(phoneNum, password, code) },
            onSuccess = {
                onSuccess.invoke(it)
            },
            onError = {
                onFail.invoke(it.errorMsg)
            }
        )

    }

    /**
     *
     * 找回密码 或 重置密码
     *
     */
    fun findOrResetPassword(
        phoneNum: String,
        password: String,
        code: String,
        onSuccess: (UserInfo?) -> Unit
    ) {
        // A failure here is shown as a toast instead of being passed back, so the caller only
        // hears about success.
        request(
            { apiService.findOrResetPassword(phoneNum, password, code) },
            {
                //请求成功
                onSuccess.invoke(it)
            },
            {
                //请求失败
                ToastUtils.showMsg(it.errorMsg)
            }
        )
    }

    /**
     *
     * 修改手机号
     *
     */
    fun modifyPhoneNum(
        phoneNum: String,
        password: String,
        code: String,
        onSuccess: (UserInfo) -> Unit,
        onFail: (String) -> Unit
    ) {

        // The failure text prefers message, then errorMsg, then an empty string, so onFail is
        // never given null.
        request(
            { apiService.modifyPhoneNum(phoneNum, password, code) },
            {
                //请求成功
                onSuccess.invoke(it)
            },
            {
                //请求失败
                onFail.invoke(it.message ?: it.errorMsg ?: "")
            }
        )
    }

    /**
     *
     * 修改密码
     *
     */
    fun modifyPassword(srcPassword: String, newPassword: String) {
        request(
            { apiService.modifyPassword(srcPassword, newPassword) },
            userResult
        )
    }

    /**
     * 可否解绑手机号
     */
    fun canUnBindMobile(onSuccess: (UserInfo?) -> Unit, onFail: (String) -> Unit) {
        request(
            { apiService.canUnBindPhone() },
            {
                //请求成功
                onSuccess.invoke(it)
            },
            {
                //请求失败
                onFail.invoke(it.errorMsg)
            }
        )
    }

    /**
     * 解绑手机号
     */
    fun unBindPhone(password: String, onSuccess: (UserInfo?) -> Unit, onFail: (String) -> Unit) {
        request(
        { apiService.unBindPhone(password) },
            {
                //请求成功
                onSuccess.invoke(it)
            },
            {
                //请求失败
                onFail.invoke(it.errorMsg)
            }
        )

    }

    /**
     *
     * 修改昵称
     *
     */
    fun modifyNickName(
        name: String
    ) {
        request(
        { apiService.modifyNickName(name) },
           userResult
        )
    }

    /**
     *
     * 注销接口
     *
     */
    fun logout() {
        // The LiveData is typed with the whole ApiResponse, so observers get the response wrapper
        // rather than an unpacked UserInfo.
        requestNoCheck({ apiService.logout() }, logoutResult)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        request({ apiService.getUserInfo() }, userResult)
    }

    /**
     * 获取普泽账号信息
     */
    fun getPuzeAccountInfo() {
        request({ apiService.getPuzeAccountInfo() }, {
            // The open flag is true only for a non-null, non-zero puze_id. For example, a puze_id
            // of 0 or a null result marks the account as not opened.
            tradeAccountResult.value = it
            // The fund profiles' buy and AIP read the open state that AccountService keeps.
            AccountService.setOpenAccount((it?.puze_id ?: 0) != 0)
        })
    }

    /**
     * 获取设置列表
     */
    fun getSettingMenuList() {
        request({ apiService.getSettingMenuList()}, {
            settingItmesResult.value = it
        })
    }

    //获取我的金币
    fun getMyCoin() {
        // Coin queries and coin additions post to separate LiveData, so a result from addCoin
        // never overwrites the balance in coinResult.
        request({ apiService.getMyCoin()}, coinResult)
    }

    //添加金币
    fun addCoin(version: String, reason_type:String) {
        request({ apiService.addCoin(version, reason_type)}, addCoinResult)
    }

    fun uploadKey(
        path: String? = null,
        file: File? = null,
        uri: Uri? = null,
        callback: QiniuUploadUtils.QiniuCallback
    ) {
        // The key response supplies the upload host, key and token. The host is stored on the
        // shared QiniuUploadUtils object before any of the uploads below start.
        request({ apiService.getKey()}, { img ->
            QiniuUploadUtils.uploadHost = img.upload_host
            // Each of the three sources is checked on its own, so passing more than one starts
            // several uploads with the same key, token and callback. An empty path is skipped just
            // like a null one.
            if (path.isNullOrEmpty().not()) {
                QiniuUploadUtils.upload(
                    path!!,
                    img.post_data.key,
                    img.post_data.token,
                    callback
                )
            }
            if (null != file) {
                QiniuUploadUtils.upload(
                    file,
                    img.post_data.key,
                    img.post_data.token,
                    callback
                )
            }
            if (null != uri) {
                // A Uri upload reads its content through the application-wide content resolver, so
                // it does not depend on any Activity.
                QiniuUploadUtils.upload(
                    uri,
                    FundApp.context.contentResolver,
                    img.post_data.key,
                    img.post_data.token,
                    callback
                )
            }
        }, {
            // The callback gets the error (it shows the toast and closes its loading dialog).
            callback.onError(it.errorMsg)
        })
    }
}
