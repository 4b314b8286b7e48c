/*
 * Runs the account settings screen: it shows the signed-in user's profile and trading account,
 * lets the user change avatar, nickname, phone and password, toggles push messages, and manages
 * the gesture and fingerprint app locks. Network results from RequestUserViewModel are watched in
 * createObserver, copied into the shared appViewModel and into FundApplication preferences, and
 * shown through the bound mViewModel. The two lock switch listeners hand off to
 * checkFingerprintOrGesture, which opens lock activities, confirmation dialogs or fingerprint
 * identification; the switches are then resynced from FundApplication flags or from numeric String
 * events that EventBus delivers to onEventMainThread. EventBus registration in initView is paired
 * with unregistration in onDestroy.
 */
package com.aldator.fund.ui.mine

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lcgc.mvvm.ext.parseState
import com.lcgc.mvvm.util.putExtras
import com.aldator.fund.R
import com.aldator.fund.app.appViewModel
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.databinding.ActivityAccountInfoBinding
import com.aldator.fund.entity.CommonBean
import com.aldator.fund.entity.UserInfo
import com.aldator.fund.ext.init
import com.aldator.fund.ext.initClose
import com.aldator.fund.ext.showDialog
import com.aldator.fund.ext.showMsg
import com.aldator.fund.network.NetworkManager
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.ui.login.ModifyPasswordActivity
import com.aldator.fund.ui.mine.adapter.AccountSettingAdapter
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.ImageUtils
import com.aldator.fund.utils.QiniuUploadUtils
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.ToastUtils
import com.aldator.fund.utils.fingerprint.BaseFingerprint
import com.aldator.fund.utils.fingerprint.FingerprintIdentify
import com.aldator.fund.doubi.DoubiActivity
import com.aldator.fund.utils.wrapper.SensorsAPIWrapper
import com.aldator.fund.viewmodel.request.RequestUserViewModel
import com.aldator.fund.viewmodel.state.AccountInfoModel
import com.aldator.fund.weight.dialog.BottomSheetDialog
import com.aldator.oldpage.activity.FundWelfareActivity
import com.aldator.oldpage.activity.LockCancelActivity
import com.aldator.oldpage.activity.LockSetupActivity
import com.aldator.oldpage.base.Constants
import com.aldator.oldpage.base.FundApplication
import com.aldator.oldpage.network.okhttp.HttpsUtils
import com.aldator.oldpage.utils.FeedbackHelper
import com.aldator.oldpage.utils.FingerprintUtil
import com.aldator.oldpage.wrapper.GrowingIOWrapper
import de.greenrobot.event.EventBus

//  密码修改   指纹  退出
class AccountInfoActivity : BaseActivity<AccountInfoModel, ActivityAccountInfoBinding>() {

    /**
     * Activity-scoped request model; every network result this screen reacts to comes from its
     * LiveData fields observed in createObserver.
     */
    private val requestUserViewModel: RequestUserViewModel by viewModels()
    private var LOCKTYPE_GESTURE = 0 //手势
    private val LOCKTYPE_FINGERPRINT = 1 //指纹
    private val MAX_AVAILABLE_TIMES = 3 //最多尝试次数
    /**
     * Request codes that onActivityResult uses to tell an album pick from a camera capture.
     */
    private val CAMERA_REQUEST_CODE = 10
    private val ALBUM_REQUEST_CODE = 11
    /**
     * Set in takePicture just before the camera starts and read back in onActivityResult, because
     * the camera writes into this Uri rather than returning the image in the result Intent.
     */
    private var imageUri: Uri? = null

    /**
     * Created on first use; initView reads it to decide whether the fingerprint row is shown.
     */
    private val mFingerprintIdentify: FingerprintIdentify by lazy { FingerprintIdentify(applicationContext) }
    private val accountSettingAdapter: AccountSettingAdapter by lazy { AccountSettingAdapter(arrayListOf()) }

    /**
     * EventBus picks this method by its name and runs it on the main thread for every posted
     * String. Only numeric strings are expected, since toInt throws on any other text; codes not
     * listed below are ignored.
     */
    fun onEventMainThread(msg: String) {
        val event = msg.toInt()
        when (event) {
            9 -> {
                requestUserViewModel.getUserInfo()
            }
            // Code 12 marks the gesture lock as on; 13 marks it off, which inside setLockCheck
            // also clears the stored lock state.
            12 -> {
                setLockCheck(true)
            }
            13 -> {
                showMsg(R.string.message_lock_closed)
                setLockCheck(false)
            }
            34 -> {
                showMsg(R.string.message_lock_closed)
                setLockCheck(false)
                // The fingerprint switch is cleared first, then identification starts; whether a
                // successful match turns fingerprint on or off depends on the stored flag at that
                // moment (see onSucceed).
                mDatabind.accountBtFingerprintPassword.isChecked = false
                onFingerprintClick()
            }
            10, 16, 33 -> {
                requestUserViewModel.getUserInfo()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        if (intent.getBooleanExtra("isMain", false))
            // Opened from the main screen, this runs the fingerprint flow as if the switch had
            // been turned off, which prompts according to the stored lock state.
            // Devices without fingerprint are offered the gesture setup.
            if (FingerprintUtil.isSupport()) checkFingerprintOrGesture(LOCKTYPE_FINGERPRINT, false)
            else checkFingerprintOrGesture(LOCKTYPE_GESTURE, true)

        // Binds the state model and the ProxyClick handlers that the layout calls for each
        // settings row.
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        (supportFragmentManager.findFragmentByTag("BottomSheetDialog") as? BottomSheetDialog)?.addOnItemClickListener(avatarSheetListener)

        mDatabind.toolbar.toolbar.initClose("账户设置") {
            finish()
        }
        mDatabind.sbPush.setOnChangedListener { checkState ->
            FundApplication.setSharedPreferences("flag_push_msg", checkState)
        }

        // Both lock switches report the requested state but do not change stored lock settings
        // themselves; checkFingerprintOrGesture decides what happens and may revert the switch.
        mDatabind.accountIvGesturePassword.setOnChangedListener { checkState ->
            checkFingerprintOrGesture(LOCKTYPE_GESTURE, checkState)
        }

        mDatabind.accountBtFingerprintPassword.setOnChangedListener { checkState ->
            checkFingerprintOrGesture(LOCKTYPE_FINGERPRINT, checkState)
        }

        //手势密码
        if (FundApplication.getLockString() != null) {
            // setLockCheck(false) also writes a null lock state, so on a screen opened with no
            // lock string the stored state is cleared again.
            setLockCheck(true)
        } else {
            setLockCheck(false)
        }
        // The fingerprint row is hidden on devices where identification is not enabled, so only
        // the gesture switch is reachable there.
        mDatabind.accountRlFingerprintPassword.visibility = if (mFingerprintIdentify.isFingerprintEnable()) View.VISIBLE else View.GONE

        //指纹密码
        mDatabind.accountBtFingerprintPassword.isChecked = FundApplication.getFingerprintFlag()

        //推送消息
        val flagPushMSG = FundApplication.getSharedPreferencesBoolean("flag_push_msg")
        mDatabind.sbPush.isChecked = flagPushMSG

        // Rows are filled later from settingItmesResult; a tap hands the row's url to
        // DispatchUtils without further checks here.
        mDatabind.rvItems.init(LinearLayoutManager(getActivity()),accountSettingAdapter)
        accountSettingAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as CommonBean
            DispatchUtils.open(getActivity(),bean.url ,false,false)
        }
    }

    override fun loadDataFromNetwork(isRefresh: Boolean) {
        // User info is always requested; the two other requests are skipped while the app is
        // reviewing, and a missing appInfo counts as not reviewing.
        requestUserViewModel.getUserInfo()
        val appInfo = appViewModel.appInfo.value //审核屏蔽Puze账户信息
        if(appInfo == null || !appInfo.isReviewing){
            requestUserViewModel.getPuzeAccountInfo()
            requestUserViewModel.getSettingMenuList()
        }
    }

    override fun createObserver() {
        //共享数据
        appViewModel.userInfo.observeInActivity(this,{
            // Mirrors the shared user into the screen's bound state, so any update to
            // appViewModel.userInfo, such as changAvatar, is shown here.
            mViewModel.userInfo.set(it)
        })

        requestUserViewModel.userResult.observe(this, Observer {
            // A user with can_login false is not shared: appViewModel.userInfo becomes null, yet
            // setUserInfo still stores that user's fields. A null data skips the shared value and
            // makes setUserInfo write the logged-out defaults.
            parseState(it, { data ->
                if (data != null) {
                    //保存user
                    appViewModel.userInfo.value = if (data.can_login) data else null
                }
                //保存本地用户信息
                setUserInfo(data)
            }, { msg ->
                ToastUtils.showMsg(msg.errorMsg)
            })
        })

        requestUserViewModel.logoutResult.observe(this, Observer {
            // Local state is cleared and the screen closes for any parsed response; only the
            // stored SPUtils user depends on the success flag.
            parseState(it, { response ->
                if (response!!.success) {
                    SPUtils.setUser(null)
                }
                this.setUserInfo(null)
                HttpsUtils.clearCache()
                HttpsUtils.removeCookie()
                NetworkManager.INSTANCE.clearCookies()
                FeedbackHelper.getInstance().start(getActivity())
                GrowingIOWrapper.clearUserId()
                SensorsAPIWrapper.track("Logout", "success", true)

                appViewModel.userInfo.value = null
                eventViewModel.logoutSuccess.value = true
                // Posts an Integer, so this activity's String handler does not receive it; only
                // Integer subscribers do.
                EventBus.getDefault().post(23)
                finish()
            }, { error ->
                ToastUtils.showMsg(error.errorMsg)
                SensorsAPIWrapper.track("Logout", "success", false)
            })
        })

        requestUserViewModel.settingItmesResult.observe(this, Observer {
            // A null or empty list hides the whole menu block, for example while reviewing, when
            // the menu request is never sent.
            mViewModel.itemsVisible.set(if(it.isNullOrEmpty()) View.GONE else View.VISIBLE)
            accountSettingAdapter.setList(it)
        })

        requestUserViewModel.tradeAccountResult.observe(this, Observer {
            mViewModel.accountBean.set(it)
            // Elvis binds tighter than !=, so a null account or a null or zero puze_id gives 0 and
            // any other id gives 1; welfare reads the result.
            isOpen = if (it?.puze_id?:0 != 0) 1 else 0
        })
    }

    /**
     * 指纹或手势设置
     * 1、有指纹密码，不能开启手势密码，要先关闭指纹
     * 2、有手势密码，提示关闭手势密码后，可以开启指纹
     * 3、有点击事件先判断，无误后在改变开关状态
     *
     * @param lockType
     */
    private fun checkFingerprintOrGesture(lockType: Int, checkState: Boolean) {
        // Four stored states are possible; the case with both a lock string and the fingerprint
        // flag set has no branch below, so then nothing happens.
        val lockString = FundApplication.getLockString()
        val fingerprintFlag = FundApplication.getFingerprintFlag()

        if (lockString != null && !fingerprintFlag) {
            if (lockType == LOCKTYPE_GESTURE) {
                startActivity(putExtras(Intent(this@AccountInfoActivity, LockCancelActivity::class.java), "isModify" to 0))
                // The real change happens in LockCancelActivity, so the switch is put back to its
                // previous value and keeps showing the stored state until setLockCheck runs again.
                mDatabind.accountIvGesturePassword.isChecked = !checkState
            } else if (lockType == LOCKTYPE_FINGERPRINT) {
                // Enabling fingerprint while a gesture lock exists first asks to remove the
                // gesture; declining resyncs the fingerprint switch from the stored flag.
                showDialog("开启指纹密码\n将关闭手势密码", positiveAction = {
                    startActivity(putExtras(Intent(this@AccountInfoActivity, LockCancelActivity::class.java), "isModify" to 2))
                }, negativeAction = {
                    mDatabind.accountBtFingerprintPassword.isChecked = FundApplication.getFingerprintFlag()
                })
            }
        } else if (lockString == null && fingerprintFlag) {
            if (lockType == LOCKTYPE_GESTURE) {
                // In this branch the fingerprint flag is true, so confirming flips it to false,
                // clears the fingerprint switch and opens gesture setup; declining resets the
                // gesture switch from the stored lock string.
                showDialog("开启手势密码\n将关闭指纹密码", positiveAction = {
                    val boo: Boolean = FundApplication.getFingerprintFlag()
                    FundApplication.setFingerprintFlag(!boo)
                    if (boo) {
                        mDatabind.accountBtFingerprintPassword.isChecked = false
                        startActivity(putExtras(Intent(this@AccountInfoActivity, LockSetupActivity::class.java), "isModify" to 0))
                    }
                }, negativeAction = {
                    if (FundApplication.getLockString() != null) {
                        setLockCheck(true)
                    } else {
                        setLockCheck(false)
                    }
                })
            } else if (lockType == LOCKTYPE_FINGERPRINT) {
                // The fingerprint flag is already on here, so touching its switch can only mean
                // turning it off; confirming flips the flag from true to false.
                showDialog("您确定关闭指纹密码吗？", positiveAction = {
                    val boo: Boolean = FundApplication.getFingerprintFlag()
                    FundApplication.setFingerprintFlag(!boo)
                    if (boo) {
                        showMsg("指纹密码已关闭")
                        mDatabind.accountBtFingerprintPassword.isChecked = false
                    }
                }, negativeAction = {
                    mDatabind.accountBtFingerprintPassword.isChecked = FundApplication.getFingerprintFlag()
                })
            }
        } else if (lockString == null && !fingerprintFlag) {
            if (lockType == LOCKTYPE_GESTURE) {
                // With no lock at all, gesture setup is opened and the switch is reverted for the
                // same reason as in the first branch, while fingerprint goes straight to
                // identification.
                startActivity(putExtras(Intent(this@AccountInfoActivity, LockSetupActivity::class.java), "isModify" to 0))
                mDatabind.accountIvGesturePassword.isChecked = !checkState
            } else if (lockType == LOCKTYPE_FINGERPRINT) {
                onFingerprintClick()
            }
        }
    }


    //指纹
    private fun onFingerprintClick() {
        // init runs on every call, so identification can start again after onPause or a cancel;
        // exceptions from the library are swallowed by the empty listener.
        mFingerprintIdentify.setSupportAndroidL(false)
        mFingerprintIdentify.setExceptionListener { mThrowable: Throwable? -> }
        mFingerprintIdentify.init()
        // Allows up to MAX_AVAILABLE_TIMES (3) attempts before onFailed.
        mFingerprintIdentify.startIdentify(MAX_AVAILABLE_TIMES, object : BaseFingerprint.IdentifyListener {
            override fun onSucceed() {
                // A match toggles the stored flag: with result false the flag becomes true, the
                // first-fingerprint flag is set and the switch ends checked; with result true the
                // flag becomes false and the switch ends unchecked.
                val result  = FundApplication.getFingerprintFlag()
                FundApplication.setFingerprintFlag(!result)
                if (result) {
                    showMsg("取消成功")
                } else {
                    FundApplication.setFirstFingerprintFlag(true)
                    showMsg("设置成功")
                }
                mDatabind.accountBtFingerprintPassword.isChecked = !result
            }

            override fun onNotMatch(availableTimes: Int) {
                // The dialog gets an empty positive text, so its remaining choice cancels
                // identification and resyncs the switch from the stored flag.
                showDialog("指纹校验失败，请重试", positiveButtonText = "", negativeAction = {
                    mFingerprintIdentify.cancelIdentify()
                    mDatabind.accountBtFingerprintPassword.isChecked = FundApplication.getFingerprintFlag()
                })
            }

            override fun onFailed(isDeviceLocked: Boolean) {
                showMsg("尝试次数过多，请稍后重试。")
                // After too many failures the stored flag is unchanged, so the switch simply
                // returns to it.
                mDatabind.accountBtFingerprintPassword.isChecked = FundApplication.getFingerprintFlag()
            }

            override fun onStartFailedByDeviceLocked() {
                showDialog("通过Home键验证已有手机指纹", positiveButtonText = "", negativeAction = {
                    mFingerprintIdentify.cancelIdentify()
                    mDatabind.accountBtFingerprintPassword.isChecked = FundApplication.getFingerprintFlag()
                })
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops identification whenever the screen leaves the foreground; onDestroy repeats this
        // along with removing the EventBus registration made in initView.
        mFingerprintIdentify.cancelIdentify()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mFingerprintIdentify.cancelIdentify()
    }

    /**
     * Drives both the gesture switch and the visibility of the modify-gesture row; unchecking also
     * clears the stored lock state, while checking leaves it untouched.
     */
    private fun setLockCheck(isCheck: Boolean) {
        mDatabind.accountIvGesturePassword.isChecked = isCheck
        mDatabind.accountRlModifyGesturePassword.visibility = if (isCheck) View.VISIBLE else View.GONE
        if (!isCheck) {
            FundApplication.setLockState(null)
        }
    }

    /**
     * Writes the user into FundApplication preferences. For null data the defaults are: name shows
     * the sign-in prompt, can_login false, isBound true, empty strings elsewhere.
     */
    fun setUserInfo(data: UserInfo?) {
        FundApplication.setSharedPreferences("token", data?.uid ?: "") //token
        FundApplication.setSharedPreferences("uid", data?.uid ?: "") //uid
        FundApplication.setSharedPreferences("name", data?.name ?: "请登录/注册") //name
        FundApplication.setSharedPreferences("avatar", data?.avatar ?: "") //avatar
        FundApplication.setSharedPreferences("can_login", data?.can_login ?: false) //is_bind
        FundApplication.setSharedPreferences("isBound", data?.can_login ?: true) //is_bind
        FundApplication.setSharedPreferences("mobile", data?.mobile ?: "") //mobile
        //解锁信息 userID
        FundApplication.setLockFlag(if (data != null) (data.uid + "_key") else "lock_key")

        if (data != null) {
            FeedbackHelper.getInstance().updateAvatar()
        }

    }


    //requestCode 0:拍摄  1：相册
    internal fun needPromptPermission(requestCode: Int): Boolean {
        // Only CAMERA is checked here. When missing, an explanation dialog is shown whose confirm
        // starts the chosen action, and true tells the caller to stop; when granted, false lets
        // the caller start it directly. requestCode 0 takes a picture, 1 opens the album.
        if (!XXPermissions.isGranted(applicationContext, permission.CAMERA)) {
            //没有权限
            showDialog("用于上传、修改、设置用户头像中拍摄、读取、写入相册",
                    title = "存储空间/照片相机权限说明",
                    positiveAction = {
                        when (requestCode) {
                            0 -> takePicture()
                            1 -> selectPicture()
                        }
                    })
            return true
        }
        return false
    }

    internal fun selectPicture() {
        // Both permissions must be granted; a partial grant only shows a message. A permanent
        // denial opens the system permission page instead of asking again.
        XXPermissions.with(this)
                .permission(permission.CAMERA, permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            showMsg("获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        // The picked image is handled in onActivityResult under
                        // ALBUM_REQUEST_CODE.
                        startActivityForResult(ImageUtils.getImagePickerIntent(), ALBUM_REQUEST_CODE)
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(this@AccountInfoActivity, permissions)
                        } else {
                            showMsg("获取权限失败")
                        }
                    }
                })
    }

    internal fun takePicture() {
        XXPermissions.with(this)
                .permission(permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            showMsg("获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        //拍照后缓存路径,结果回调
                        val openCameraIntent = ImageUtils.getOpenCameraIntent()
                        // The Uri is kept in the field because the camera result Intent does not
                        // carry the image.
                        imageUri = ImageUtils.createImageUri(getActivity())
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                        startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE)
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(this@AccountInfoActivity, permissions)
                        } else {
                            showMsg("获取权限失败")
                        }
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks and captures are ignored, so no loading dialog or upload
        // starts.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == ALBUM_REQUEST_CODE) {
            //相册
            val choosedImagePath = ImageUtils.getChoosedImagePath(getActivity(), data)
            showLoading("正在设置头像...")
            // The album image goes in as a path and the camera image as a Uri; both paths finish
            // in changAvatar on success or a toast on error, dismissing the loading dialog either
            // way.
            requestUserViewModel.uploadKey(choosedImagePath, null, null, object : QiniuUploadUtils.QiniuCallback {
                override fun onSuccess(url: String) {
                    dismissLoading()
                    changAvatar(url)
                }

                override fun onError(msg: String) {
                    dismissLoading()
                    ToastUtils.showMsg("头像设置失败")
                }
            })
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            //拍照
            showLoading("正在设置头像...")
            requestUserViewModel.uploadKey(null, null, imageUri, object : QiniuUploadUtils.QiniuCallback {
                override fun onSuccess(url: String) {
                    dismissLoading()
                    changAvatar(url)
                }

                override fun onError(msg: String) {
                    dismissLoading()
                    ToastUtils.showMsg("头像设置失败")
                }
            })
        }
    }

    private fun changAvatar(avatar: String) {
        // Edits the current user in place and then sets a copied instance, because the bound
        // ObservableField only notifies when handed a different reference. If no user is shared
        // the value stays null and nothing is shown.
        appViewModel.userInfo.value = appViewModel.userInfo.value?.apply {
            // Outside test builds "file" becomes "img" in the url, then a fixed image-processing
            // query is appended, e.g. ".../file/a.jpg" becomes
            // ".../img/a.jpg?imageView2/1/w/400/h/400".
            this.avatar = (if(SPUtils.isTest().not()) avatar.replace("file","img",false) else avatar) + "?imageView2/1/w/400/h/400"
        }?.copy() //触发数据更新
    }


    // Also given again in initView to the avatar sheet the system restores after a rotation.
    private val avatarSheetListener = object : BottomSheetDialog.OnItemClickListener {
        override fun onItemClick(position: Int, item: String) {
            // The sheet position matches needPromptPermission's codes: 0 is the camera, 1 the
            // album.
            if (needPromptPermission(position))
                return
            when (position) {
                0 -> takePicture()
                1 -> selectPicture()
            }
        }
    }

    /**
     * Handlers the layout calls through mDatabind.click; most open another screen or a web page
     * through DispatchUtils.
     */
    inner class ProxyClick {

        //修改头像
        fun modifyAvatar() {
            // The fragment tag used here lets initView find the restored sheet and attach the same
            // listener again.
            BottomSheetDialog(arrayListOf("拍照", "从相册选择"))
                .addOnItemClickListener(avatarSheetListener).show(supportFragmentManager)
        }

        //修改昵称
        fun modifyNickname(nickName: String) {
            getActivity()!!.startActivity(putExtras(Intent(getActivity(), NicknameActivity::class.java), "account_nickname" to nickName))
        }

        //修改手机号
        fun modifyPhoneNum(phoneNum: String) {
            getActivity()!!.startActivity(putExtras(Intent(getActivity(), ModifyPhoneNumActivity::class.java)))
        }

        //修改密码
        fun modifyPassword() {
            getActivity()!!.startActivity(putExtras(Intent(getActivity(), ModifyPasswordActivity::class.java)))
        }

        //关闭指纹密码
        fun modifyFingerprint() {
            getActivity()!!.startActivity(putExtras(Intent(getActivity(), LockCancelActivity::class.java), "isModify" to 1))
        }

        //福利
        fun welfare() {
            // Passes whether a trading account exists, from isOpen; it is false until
            // tradeAccountResult has arrived.
            getActivity()!!.startActivity(putExtras(Intent(getActivity(), FundWelfareActivity::class.java),"HAS_OPEN_ACCOUNT" to (isOpen == 1)))
        }

        fun doubi() {
            getActivity()!!.startActivity(putExtras(Intent(getActivity(), DoubiActivity::class.java)))
        }

        //注销账号
        fun unsubscribe() {
            DispatchUtils.open(getActivity(),Constants.HOST + "/mobile/event/2022/log_off/index.html",false,false)
        }

        // 帮助中心
        fun help() {
            DispatchUtils.open(getActivity(),Constants.HOST + "/faq",false,false)
        }

        // 关于应用
        fun about() {
            DispatchUtils.open(getActivity(),"jijindou://" + DispatchUtils.HOST_ABOUT_APP,false,false)
        }

        //退出账户
        fun logout() {
            // Only sends the request; clearing local data and closing the screen happen in the
            // logoutResult observer.
            requestUserViewModel.logout()
        }

    }

    /**
     * 0 means no trading account, 1 means one exists; set only by the tradeAccountResult observer.
     */
    private var isOpen = 0
}
