/*
 * Account settings screen: shows the user's nickname, mobile and avatar, the fund trading account
 * status and a server-supplied menu list, and lets the user switch the gesture and fingerprint
 * locks, change the avatar, and log out. Setup starts asynchronous service calls whose callbacks
 * write into this activity's fields and into shared settings held by FundApplication and
 * AccountService. The gesture and fingerprint locks are kept mutually exclusive:
 * checkFingerprintOrGesture reads the stored lock string and fingerprint flag and either opens a
 * lock screen, asks for confirmation or runs fingerprint authentication. An avatar change runs
 * camera or gallery result, compress, save, fetch upload key, upload, then profile reload, while
 * integer EventBus events from other screens trigger profile, lock or account refreshes.
 */
package com.aldator.fund.activity;

import com.aldator.oldpage.activity.LockSetupActivity;
import com.aldator.oldpage.activity.LockCancelActivity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.licaigc.trace.Track;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.AccountSettingAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.AccountTradeBean;
import com.aldator.fund.domain.network.CommonBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAccountTradeBean;
import com.aldator.fund.domain.network.GetPhotoInfoBean;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.PhotoInfoBean;
import com.aldator.fund.domain.network.UserBean;
import com.aldator.fund.domain.network.uploadBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.OpenAccountService;
import com.aldator.fund.network.service.UploadService;
import com.aldator.fund.network.service.UserService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.FundDealAccountActivity;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.CustomLog;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.FeedbackHelper;
import com.aldator.oldpage.utils.FingerprintUtil;
import com.aldator.fund.utils.GrowingIOWrapper;
import com.aldator.fund.utils.ImageUtils;
import com.aldator.fund.utils.LogUtil;
import com.aldator.fund.utils.PermissionDialogUtils;
import com.aldator.fund.weight.FundSwitchButton;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * The permissions annotations here make AccountActivityPermissionsDispatcher wrap doTakePhoto and
 * doPickPhotoFromGallery in runtime permission checks; onRequestPermissionsResult forwards to it.
 */
@RuntimePermissions
public class AccountActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.account_tv_nickname)
    TextView mNickNameTv;
    @BindView(R.id.account_tv_number)
    TextView mPhoneTv;
    @BindView(R.id.account_rl_head_portrait)
    RelativeLayout mHeadPortraitRl;
    @BindView(R.id.account_rl_phone_number)
    RelativeLayout mPhoneNumberRl;
    @BindView(R.id.account_rl_modify)
    RelativeLayout mModifyLoginPswRl;
    @BindView(R.id.account_rl_nickname)
    RelativeLayout mNickNameRl;

    @BindView(R.id.account_iv_head_portrait)
    ImageView mHeadPortraitCiv;//头像
    @BindView(R.id.account_rl_modify_gesture_password)
    RelativeLayout mModifyGesturePswRl;
    @BindView(R.id.account_iv_gesture_password)
    FundSwitchButton mGesturePswBt;
    @BindView(R.id.account_bt_fingerprint_password)
    FundSwitchButton mFingerprintPswBt;
    @BindView(R.id.account_rl_fingerprint_password)
    RelativeLayout mFingerprintPswRl;
    @BindView(R.id.personal_rl_fund_transaction_account)
    RelativeLayout mTransactionAccountRl;
    @BindView(R.id.personal_tv_fund_transaction_account)
    TextView mTransactionAccountTv;
    @BindView(R.id.personal_rl_welfare)
    RelativeLayout mWelfareRl;
    @BindView(R.id.tv_doubi_center)
    View mDoubiView;
    @BindView(R.id.personal_rl_help)
    RelativeLayout mHelpRl;
    @BindView(R.id.personal_rl_about)
    RelativeLayout mAboutRl;
    @BindView(R.id.personal_rl_logout)
    RelativeLayout mLogoutRl;
    @BindView(R.id.recyclerView_list)
    RecyclerView recyclerViewList;
    @BindView(R.id.recyclerView_place)
    View recyclerViewPlace;
    /**
     * Starts with no data in setUpView; getSettingMenuList fills it when the menu request
     * succeeds.
     */
    private AccountSettingAdapter adapter;

    /**
     * dialog holds the fingerprint prompt and dialogFailed the retry prompt after a mismatch;
     * success, lockout and each new failure dismiss whichever is showing.
     */
    private Dialog dialog, dialogFailed;
    /**
     * Fingerprint attempts left before authenticationFailed gives up; it is reset to 3 when it
     * runs out.
     */
    private int errorCount = 3;

    /**
     * Profile values cached by getMe and drawn by setData; the nickname is also handed to the
     * nickname screen.
     */
    private String account_avatar, account_nickname, account_mobile;
    private LoadingDialogFragment fragment;

    /**
     * Last trading-account record from getAccountMe, passed to the trading-account screen when the
     * account is open.
     */
    private AccountTradeBean data;
    /**
     * 1 when the last account load found a nonzero puze_id, else 0; it picks the real-name or
     * account screen and is passed to the welfare screen.
     */
    private int isOpen = 0;
    /**
     * Set when the user leaves for the trading-account flow so onResume reloads the account state
     * exactly once on return.
     */
    private boolean isNeedRefresh;
    /**
     * Lock type codes passed to checkFingerprintOrGesture to say which switch changed.
     */
    private static final int LOCKTYPE_GESTURE = 0;
    private static final int LOCKTYPE_FINGERPRINT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account);
        // Registered before super.onCreate so integer events reach onEventMainThread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Fills every @BindView field from this activity's layout; the other setup hooks use these
        // fields directly.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.title_account_setting);

        // With the isMain extra true, fingerprint enabling starts right away; which dialog or
        // screen appears depends on the currently stored lock settings.
        boolean isMain = getIntent().getBooleanExtra("isMain", false);
        if (isMain) {
            checkFingerprintOrGesture(LOCKTYPE_FINGERPRINT, false);
        }
        // The profile loads without a loading dialog, while the trading-account load passes true
        // and shows one until its onFinish.
        getMe(false);
        getAccountMe(true);

        getSettingMenuList();

        // A non-null stored lock string means a gesture lock exists; the false path also clears
        // the stored lock state through setLockCheck.
        if (FundApplication.getLockString() != null) {
            setLockCheck(true);
        } else {
            setLockCheck(false);
        }
        // The fingerprint row is shown only when FingerprintUtil reports support, with its switch
        // taken from the stored flag.
        if (FingerprintUtil.isSupport()) {
            mFingerprintPswRl.setVisibility(View.VISIBLE);
            mFingerprintPswBt.setChecked(FundApplication.getFingerprintFlag());
        } else {
            mFingerprintPswRl.setVisibility(View.GONE);
        }

        // The adapter starts empty and getSettingMenuList fills it later; an item click opens that
        // item's url through DispatchUtils.
        adapter = new AccountSettingAdapter(null);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewList.setAdapter(adapter);
        recyclerViewList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to CommonBean, the same class that wraps the menu list in the
                // response.
                CommonBean bean = (CommonBean) adapter.getItem(position);
                DispatchUtils.open(AccountActivity.this, bean.url, false, false);
            }
        });
    }

    /**
     * Fetches the settings menu; only a non-null, non-empty list fills the adapter and makes the
     * list and its placeholder view visible. An empty list, a null list or a failed request leaves
     * their visibility unchanged.
     */
    private void getSettingMenuList() {
        CommService.getSettingMenu(new DefaultHttpResponseHandler<CommonBean>() {
            @Override
            public void onSuccess(int code, CommonBean data) {
                if (data.data != null && data.data.size() > 0) {
                    adapter.setNewData(data.data);
                    recyclerViewList.setVisibility(View.VISIBLE);
                    recyclerViewPlace.setVisibility(View.VISIBLE);
                    recyclerViewList.setAdapter(adapter);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, ErrorInfo info) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the EventBus registration in onCreate so no events arrive after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Integer events are delivered here on the main thread: 9 reloads the profile, 12 turns the
     * gesture switch on, 13 turns it off with a message, 34 turns gesture off and then starts
     * fingerprint enabling, and 10, 16 and 33 reload the trading account without a loading dialog.
     * Any other id is ignored; the comparisons unbox id, so it must not be null.
     */
    public void onEventMainThread(Integer id) {
        if (id == 9) {
            getMe(false);
        } else if (id == 12) {//打开手势
            setLockCheck(true);
        } else if (id == 13) {
            showMessage(getString(R.string.message_lock_closed));
            setLockCheck(false);
        } else if (id == 34) {
            showMessage(getString(R.string.message_lock_closed));
            setLockCheck(false);
            // The switch is forced off first because onFingerprintClick's success path sets it
            // from the flipped stored flag.
            mFingerprintPswBt.setChecked(false);
            onFingerprintClick();
        } else if (id == 10 || id == 16 || id == 33) {
            getAccountMe(false);
        }
    }

    /**
     * Loads the current user. A successful response with a user stores the profile in fields and
     * shared preferences, sets the per-user lock key and the mobile, then either refreshes the
     * feedback avatar (isUpdate true, used after an upload) or redraws the profile views. An
     * unsuccessful response or a missing user resets the preferences to logged-out defaults and
     * the shared lock_key.
     */
    private void getMe(final boolean isUpdate) {
        UserService.GetMe(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int code, GetUserBean data) {
                final UserBean bean = data.data;
                if (data.success && bean != null) {
                    //个人信息
                    account_avatar = bean.avatar;
                    account_nickname = bean.name;
                    account_mobile = bean.mobile;

                    FundApplication.setSharedPreferences("token", bean.uid);
                    FundApplication.setSharedPreferences("uid", bean.uid);
                    FundApplication.setSharedPreferences("name", bean.name);
                    FundApplication.setSharedPreferences("avatar", bean.avatar);
                    FundApplication.setSharedPreferences("can_login", bean.can_login);
                    FundApplication.setSharedPreferences("isBound", bean.can_login);

                    //设置手势密码
                    FundApplication.setLockFlag(bean.uid + "_key");

                    //设置手机号码
                    AccountService.setMobile(bean.mobile);
                    if (isUpdate) {
                        FeedbackHelper.getInstance().updateAvatar();
                    } else setData();
                } else {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("avatar", "");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);

                    //设置手势密码
                    FundApplication.setLockFlag("lock_key");
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo info) {
                // Preferences are reset only when an error info arrives with success false; a null
                // info leaves them as they were.
                if (info != null && !info.success) {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("avatar", "");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                    for (Map.Entry<String, ArrayList<String>> entry : info.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String val = "";
                            for (String str : entry.getValue()) {
                                val += str + "\n";
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Keeps the gesture switch and the modify-gesture row in step; the off path also clears the
     * stored lock state, so it changes more than the display.
     */
    private void setLockCheck(boolean isCheck) {
        if (isCheck) {
            mGesturePswBt.setChecked(true);
            mModifyGesturePswRl.setVisibility(View.VISIBLE);
        } else {
            mGesturePswBt.setChecked(false);
            mModifyGesturePswRl.setVisibility(View.GONE);
            FundApplication.setLockState(null);
        }
    }

    /**
     * Nickname and mobile are set even when null; the circle-cropped avatar with a default
     * placeholder is loaded only when both the URL and the view exist.
     */
    private void setData() {
        mNickNameTv.setText(account_nickname);
        mPhoneTv.setText(account_mobile);
        if (account_avatar == null || mHeadPortraitCiv == null) {
            return;
        }
        ImageUtils.showImage(mHeadPortraitCiv, account_avatar, R.drawable.icon_default, new CircleCrop());
    }

    @Override
    protected void setListener() {
        // The avatar popup rows created in setHead register this same listener later, so onClick
        // handles both sets of views.
        mBackTv.setOnClickListener(this);
        mHeadPortraitRl.setOnClickListener(this);
        mModifyLoginPswRl.setOnClickListener(this);
        mPhoneNumberRl.setOnClickListener(this);
        mNickNameRl.setOnClickListener(this);
        mModifyGesturePswRl.setOnClickListener(this);
        mTransactionAccountRl.setOnClickListener(this);
        mWelfareRl.setOnClickListener(this);
        mDoubiView.setOnClickListener(this);
        mHelpRl.setOnClickListener(this);
        mAboutRl.setOnClickListener(this);
        mLogoutRl.setOnClickListener(this);

        // Both switches hand their new state to checkFingerprintOrGesture, which may reset the
        // switch, ask for confirmation or open a lock screen.
        mGesturePswBt.setOnChangedListener(new FundSwitchButton.OnChangedListener() {
            @Override
            public void onChanged(boolean checkState) {
                checkFingerprintOrGesture(LOCKTYPE_GESTURE, checkState);
            }
        });
        mFingerprintPswBt.setOnChangedListener(new FundSwitchButton.OnChangedListener() {
            @Override
            public void onChanged(boolean checkState) {
                checkFingerprintOrGesture(LOCKTYPE_FINGERPRINT, checkState);
            }
        });
    }

    private PopupWindow pw;
    private TextView mPopupCameraTv, mPopupPhotoTv, mPopupCancelTv;
    /**
     * Request codes matched in onActivityResult: gallery pick and camera capture.
     */
    private static final int REQUEST_IMG = 21;
    private static final int REQUEST_CAPTURE = 22;
    /**
     * Set to the fixed photo path on each result; savePhoto builds the same path itself.
     */
    private String filename;

    /**
     * 相机权限打开
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void doTakePhoto() {
        // With no output URI given, the camera app returns a small bitmap in the result's "data"
        // extra, which the capture branch of onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches compress the image, write it to the fixed photo file and start the upload
        // chain through getKey; a result with null data does nothing.
        if (requestCode == REQUEST_IMG && data != null) {
            Uri u = data.getData();
            LogUtil.info(u.getPath() + "-----" + u.getLastPathSegment());
            filename = Constants.IMAGE_PATH + "photo.jpg";
            // Gallery images are scaled by BigToSmall with 200 and 200 as its size arguments; a
            // null bitmap ends the flow before anything is saved or uploaded.
            Bitmap bit = ImageUtils.BigToSmall(this, u, 200, 200);
            if (bit == null) {
                LogUtil.info("bitmap is null");
                return;
            } else {
                CustomLog.e("压缩前：" + bit.getWidth() + "===" + bit.getHeight());
                byte[] bytes = ImageUtils.compressImageByQuality1(bit);
                savePhoto(bytes);
                // ByteBuffer.wrap shares the byte array without copying, so the bytes written to
                // disk are the same ones handed to the upload.
                final ByteBuffer wrap = ByteBuffer.wrap(bytes);
                getKey(wrap);
            }
        }
        if (requestCode == REQUEST_CAPTURE && data != null) {
            LogUtil.info("data============:" + data);
            filename = Constants.IMAGE_PATH + "photo.jpg";
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The camera thumbnail is read from the "data" extra; a null bundle or value ends
                // the flow silently.
                Object objValue = bundle.get("data");
                if (objValue != null) {
                    Bitmap bit = (Bitmap) objValue;
                    if (bit != null) {
                        byte[] bytes = ImageUtils.compressImageByQuality1(bit);
                        savePhoto(bytes);
                        final ByteBuffer wrap = ByteBuffer.wrap(bytes);
                        getKey(wrap);
                    }
                }
            }
        }
    }

    /**
     * First step of the upload: asks the server for upload credentials and, when the response
     * succeeds, passes them with the held bytes to upload. An unsuccessful response or a failure
     * ends the chain without any message.
     */
    private void getKey(final ByteBuffer data) {
        UploadService.getUploadKey(new DefaultHttpResponseHandler<GetPhotoInfoBean>() {
            @Override
            public void onSuccess(int code, GetPhotoInfoBean info) {
                if (info.success) {
                    PhotoInfoBean bean = info.data;
                    upload(data, bean);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, ErrorInfo info) {

            }
        });
    }

    /**
     * Uploads with the key, token and host from getKey's response. Only HTTP code 200 counts: it
     * reloads the profile with isUpdate true and posts event 9, which this registered activity
     * also receives, so onEventMainThread reloads the profile again with isUpdate false and
     * redraws the views.
     */
    private void upload(ByteBuffer bytes, PhotoInfoBean bean) {
        UploadService.upload(bytes, bean.post_data.key, bean.post_data.token, bean.upload_host,
                new DefaultHttpResponseHandler<uploadBean>() {
                    @Override
                    public void onSuccess(int code, uploadBean info) {
                        if (code == 200) {
                            showMessage("上传成功");
                            getMe(true);
                            EventBus.getDefault().post(9);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(int code, ErrorInfo info) {
                        LogUtil.info("DDDDD" + code + ":" + (info != null ? info.messages : null));
                    }
                });

    }

    /**
     * Overwrites the fixed photo file with the bytes, creating parent directories first; null data
     * is skipped and an IOException is only printed.
     */
    private void savePhoto(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            File file = new File(Constants.IMAGE_PATH + "photo.jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            String fileAbsolutePath = file.getAbsolutePath();
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the avatar source popup and shows it at the bottom of the root view, dimming the
     * window while open. The three rows use this activity's onClick, which calls pw.dismiss, so pw
     * must be assigned before any row can be tapped.
     */
    private void setHead(View v) {
        View view = View.inflate(this, R.layout.layout_head_pop, null);
        mPopupCameraTv = (TextView) view.findViewById(R.id.head_popup_camera);
        mPopupPhotoTv = (TextView) view.findViewById(R.id.head_popup_photo);
        mPopupCancelTv = (TextView) view.findViewById(R.id.head_popup_cancel);
        mPopupCameraTv.setOnClickListener(this);
        mPopupPhotoTv.setOnClickListener(this);
        mPopupCancelTv.setOnClickListener(this);
        pw = new PopupWindow(view, width, AndroidUtils.dip2px(this, 200));
        pw.setAnimationStyle(R.style.head_popwin_anim_style);

        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup or the back key dismiss it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the activity behind the popup; the dismiss listener sets both values back to 1.
        layoutParams.dimAmount = 0.7f;
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);

        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.dimAmount = 1f;
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });
    }

    /**
     * One loading fragment is reused; it is not shown again while already added or when the
     * activity is finishing.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !this.isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, "AccountActivityloading");
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss lets this run from onPause and from late network callbacks
            // without failing after state has been saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any loading dialog is closed whenever the screen leaves the foreground.
        dismissLoading();
    }

    /**
     * 根据相应的动作检测指纹密码还是手势密码
     *
     * @param locktype 0:手势密码 1:指纹密码
     * @param state    是否需要开启指纹密码或者手势密码true/false
     */
    private void checkFingerprintOrGesture(final int locktype, final boolean state) {
        // Decides by stored state: gesture set with fingerprint off, gesture unset with
        // fingerprint on, or both off; with both set no branch runs. For example, with a gesture
        // lock set, flipping the fingerprint switch shows a confirm dialog, and confirming opens
        // the lock cancel screen with isModify 2.
        String lockString = FundApplication.getLockString();
        boolean fingerprintFlag = FundApplication.getFingerprintFlag();
        final Bundle bundle = new Bundle();

        if (lockString != null && !fingerprintFlag) {
            // Flipping the gesture switch while a gesture lock exists opens the cancel screen and
            // flips the switch back, so it changes only when a later event reports the lock state.
            if (locktype == LOCKTYPE_GESTURE) {
                bundle.putInt("isModify", 0);
                toIntent(LockCancelActivity.class, bundle);
                mGesturePswBt.setChecked(!state);
            } else if (locktype == LOCKTYPE_FINGERPRINT) {
                DialogUtils.OnTwoButtonDialog(AccountActivity.this, "开启指纹密码\n将关闭手势密码", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                        // Cancel puts the fingerprint switch back to the stored flag, undoing the
                        // user's flip.
                        boolean fingerprintFlag = FundApplication.getFingerprintFlag();
                        mFingerprintPswBt.setChecked(fingerprintFlag);
                    }

                    @Override
                    public void onRightButtonClick() {
                        bundle.putInt("isModify", 2);
                        toIntent(LockCancelActivity.class, bundle);
                    }
                }).show();
            }
        } else if (lockString == null && fingerprintFlag) {
            if (locktype == LOCKTYPE_GESTURE) {
                DialogUtils.OnTwoButtonDialog(AccountActivity.this, "开启手势密码\n将关闭指纹密码", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                        // Cancel re-syncs the gesture switch from the stored lock string instead
                        // of trusting the flipped switch.
                        String lockState = FundApplication.getLockString();
                        if (lockState != null) {
                            setLockCheck(true);
                        } else {
                            setLockCheck(false);
                        }
                    }

                    @Override
                    public void onRightButtonClick() {
                        // Confirm flips the stored fingerprint flag; when it was on, the
                        // fingerprint switch goes off and lock setup opens to create a gesture.
                        boolean fingerprintFlag = FundApplication.getFingerprintFlag();
                        FundApplication.setFingerprintFlag(!fingerprintFlag);
                        if (fingerprintFlag) {
                            mFingerprintPswBt.setChecked(false);
                            Bundle bundle = new Bundle();
                            bundle.putInt("isModify", 0);
                            toIntent(LockSetupActivity.class, bundle);//设置手势密码
                        }
                    }
                }).show();
            } else if (locktype == LOCKTYPE_FINGERPRINT) {
                DialogUtils.OnTwoButtonDialog(AccountActivity.this, "您确定关闭指纹密码吗？", "取消", "关闭", new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                        boolean fingerprintFlag = FundApplication.getFingerprintFlag();
                        mFingerprintPswBt.setChecked(fingerprintFlag);
                    }

                    @Override
                    public void onRightButtonClick() {
                        // Confirm flips the stored flag; only when it was on does the switch go
                        // off with a message.
                        boolean fingerprintFlag = FundApplication.getFingerprintFlag();
                        FundApplication.setFingerprintFlag(!fingerprintFlag);
                        if (fingerprintFlag) {
                            showMessage("指纹密码已关闭");
                            mFingerprintPswBt.setChecked(false);
                        }
                    }
                }).show();
            }
        } else if (lockString == null && !fingerprintFlag) {
            // Neither lock set: the gesture switch opens lock setup and flips back until a lock
            // exists, while the fingerprint switch starts authentication.
            if (locktype == LOCKTYPE_GESTURE) {
                bundle.putInt("isModify", 0);
                toIntent(LockSetupActivity.class, bundle);
                mGesturePswBt.setChecked(!state);
            } else if (locktype == LOCKTYPE_FINGERPRINT) {
                onFingerprintClick();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads account status once after returning from the trading-account flow; clearing the
        // flag stops reloads on later resumes.
        if (isNeedRefresh) {
            getAccountMe(false);
            isNeedRefresh = !isNeedRefresh;
        }
    }

    /**
     * Runs fingerprint authentication; every cancel or failure path sets the switch back from the
     * stored flag, and success flips the stored flag, so the same call both enables and disables
     * fingerprint.
     */
    private void onFingerprintClick() {
        FingerprintUtil.callFingerPrint(new FingerprintUtil.OnCallBackListenr() {
            @Override
            public void onInsecurity() {
                // The device has no screen lock set, so fingerprint cannot be used and the switch
                // goes off.
                showMessage("未设置手机密码");
                mFingerprintPswBt.setChecked(false);
            }

            @Override
            public void onEnrollFailed() {
                showMessage("请到设置中设置指纹");
                mFingerprintPswBt.setChecked(false);
            }

            @Override
            public void onAuthenticationStart() {
                // The prompt is kept in dialog so later callbacks can dismiss it; its button stops
                // the sensor and restores the switch.
                dialog = DialogUtils.onFingerPrintDialog(AccountActivity.this,
                        "取消", "通过Home键验证已有手机指纹", new DialogUtils.OnSingleButtonClickListener() {
                            @Override
                            public void onButtonClick() {
                                FingerprintUtil.cancel();
                                boolean fingerprintFlag = FundApplication.getFingerprintFlag();
                                mFingerprintPswBt.setChecked(fingerprintFlag);
                            }
                        });
                dialog.show();
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Only the lockout error is handled: both dialogs close and the switch is
                // restored. Other error codes are ignored.
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    showMessage("尝试次数过多，请稍后重试。");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (dialogFailed != null && dialogFailed.isShowing()) {
                        dialogFailed.dismiss();
                    }
                    boolean fingerprintFlag = FundApplication.getFingerprintFlag();
                    mFingerprintPswBt.setChecked(fingerprintFlag);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                authenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (dialogFailed != null && dialogFailed.isShowing()) {
                    dialogFailed.dismiss();
                }
                // Success toggles the stored flag: enabled becomes disabled with the switch off,
                // while disabled becomes enabled, marks the first-fingerprint flag and turns the
                // switch on.
                boolean fingerprintFlag = FundApplication.getFingerprintFlag();
                FundApplication.setFingerprintFlag(!fingerprintFlag);
                if (fingerprintFlag) {
                    showMessage("取消成功");
                    mFingerprintPswBt.setChecked(false);
                } else {
                    FundApplication.setFirstFingerprintFlag(true);
                    showMessage("设置成功");
                    mFingerprintPswBt.setChecked(true);
                }
            }
        });
    }

    /**
     * Handles one mismatch by closing any open prompt, then either showing a retry dialog or
     * giving up.
     */
    private void authenticationFailed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogFailed != null && dialogFailed.isShowing()) {
            dialogFailed.dismiss();
        }
        // Starting from 3, the first mismatch leaves 2 with a retry dialog, the second leaves 1
        // with another, and the third cancels the sensor, shows a message, restores the switch and
        // resets the count to 3.
        if (errorCount > 1) {
            errorCount--;
            dialogFailed = DialogUtils.onFingerPrintDialog(AccountActivity.this,
                    "取消", "指纹校验失败，请重试",
                    new DialogUtils.OnSingleButtonClickListener() {
                        @Override
                        public void onButtonClick() {
                            FingerprintUtil.cancel();
                            boolean fingerprintFlag = FundApplication.getFingerprintFlag();
                            mFingerprintPswBt.setChecked(fingerprintFlag);
                        }
                    });
            dialogFailed.show();
        } else {
            FingerprintUtil.cancel();
            showMessage("指纹不匹配");
            errorCount = 3;
            boolean fingerprintFlag = FundApplication.getFingerprintFlag();
            mFingerprintPswBt.setChecked(fingerprintFlag);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to AccountActivityPermissionsDispatcher, which runs the pending
        // annotated method when granted or the never-ask-again handler when the permission is
        // permanently denied.
        AccountActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called through the dispatcher when camera permission is permanently denied; the dialog names
     * the camera permission.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskAgain() {
        PermissionDialogUtils.showNeverAskAgainDialog(this, "相机");
    }

    /**
     * Same handling for permanently denied storage read and write permissions, used by the gallery
     * pick.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskAgain1() {
        PermissionDialogUtils.showNeverAskAgainDialog(this, "读写手机存储");
    }

    /**
     * Loads the trading account. A successful response with a nonzero puze_id marks it open,
     * stores the risk rating in Constants and the user details in AccountService; any other
     * outcome marks it closed. isShow decides whether a loading dialog wraps the call, and
     * onFinish closes it.
     */
    private void getAccountMe(final boolean isShow) {
        if (isShow) {
            showLoading();
        }

        OpenAccountService.acconutMe(new DefaultHttpResponseHandler<GetAccountTradeBean>() {
            @Override
            public void onSuccess(int code, GetAccountTradeBean info) {
                if (info.success) {
                    data = info.data;
                    if (data != null && data.puze_id.intValue() != 0) {
                        Constants.FundRiskRating = data.risk_ability; // 设置成全局
                        mTransactionAccountTv.setText("已开通");
                        isOpen = 1;
                        AccountService.setOpenAccount(true);
                        AccountService.setpuzeId(data.puze_id + "");
                        AccountService.setUserName(data.user_name);
                        AccountService.setConfirmed(data.is_confirmed);
                    } else {
                        mTransactionAccountTv.setText("未开通");
                        isOpen = 0;
                        AccountService.setOpenAccount(false);
                    }
                } else {
                    mTransactionAccountTv.setText("未开通");
                    isOpen = 0;
                    AccountService.setOpenAccount(false);
                }
            }

            @Override
            public void onFinish() {
                if (isShow) {
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo info) {
                if (info != null && !info.success) {
                    // Each key's messages are joined with newlines and the trailing newline cut,
                    // so ["a","b"] shows "a\nb"; every key with messages shows its own message.
                    for (Map.Entry<String, ArrayList<String>> entry : info.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String val = "";
                            for (String str : entry.getValue()) {
                                val += str + "\n";
                            }
                            if (val.length() > 0) {
                                showMessage(val.substring(0, val.length() - 1));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A successful logout records tracking, clears HTTP cache and cookies, the lock and
     * fingerprint settings and the stored user fields, reloads the profile, posts event 23 and
     * calls popAllToActivity with MainActivity. A failure records only an analytics event.
     */
    private void logout() {
        UserService.logout(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int code, GetUserBean info) {
                if (info.success) {
                    // The uid is read before the preferences below are cleared, so tracking gets
                    // the departing user's id.
                    Track.onLogout(FundApplication.getSharedPreferences("uid"));
                    HttpsUtils.clearCache();
                    HttpsUtils.removeCookie();

                    showMessage("退出成功");
                    FundApplication.setLockState(null);
                    FundApplication.setFingerprintFlag(false);
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("avatar", "");

                    AccountService.setOpenAccount(false);

                    FundApplication.setSharedPreferences("person", "");
                    AccountService.setMobile("");
                    AccountService.setOpenAccount(false);

                    // Runs after the user fields are cleared, so the feedback helper starts
                    // without the old user's values.
                    FeedbackHelper.getInstance().start(AccountActivity.this);
                    /**
                     * 退出登录需要清空用户信息
                     */
                    GrowingIOWrapper.clearUserId();
                    SensorsAPIWrapper.track("Logout", "success", true);
                    getMe(false);
                    EventBus.getDefault().post(23);
                    popAllToActivity(MainActivity.class);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo info) {
                SensorsAPIWrapper.track("Logout", "success", false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void doPickPhotoFromGallery() {
        Intent intent = new Intent(
                Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMG);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // One handler serves the screen rows and the avatar popup rows; every click is also
        // reported to the analytics helper after the switch.
        Bundle bundle;
        switch (v.getId()) {
            case R.id.account_rl_head_portrait://头像
                setHead(v);
                break;
            case R.id.account_rl_modify://修改账号密码
                toIntent(ModifyPasswordActivity.class);
                break;
            case R.id.account_rl_modify_gesture_password://修改手势密码
                bundle = new Bundle();
                // isModify 1 opens the lock cancel screen for the modify row, while
                // checkFingerprintOrGesture uses 0 and 2.
                bundle.putInt("isModify", 1);
                toIntent(LockCancelActivity.class, bundle);
                break;
            case R.id.account_rl_nickname://修改昵称
                bundle = new Bundle();
                bundle.putString("account_nickname", account_nickname);
                toIntent(NicknameActivity.class, bundle);
                break;
            case R.id.account_rl_phone_number://修改手机号码
                toIntent(ModifyMobileActivity.class);
                break;
            case R.id.head_popup_camera://相机

                // Camera and gallery go through the dispatcher so the permission is requested
                // first; the popup closes right away whether or not permission is granted.
                AccountActivityPermissionsDispatcher.doTakePhotoWithPermissionCheck(this);
                pw.dismiss();
                break;
            case R.id.head_popup_photo://图库
                AccountActivityPermissionsDispatcher.doPickPhotoFromGalleryWithPermissionCheck(this);
                pw.dismiss();
                break;
            case R.id.head_popup_cancel:
                pw.dismiss();
                break;
            case R.id.personal_rl_fund_transaction_account://我的交易账户
                // Flags a refresh so onResume reloads the account state once the user comes back.
                isNeedRefresh = true;
                // A closed account starts the real-name flow with code 7; an open one shows the
                // account details with the cached record.
                if (isOpen == 0) {
                    RealNameActivity.invoke(AccountActivity.this, 7);
                } else {
                    FundDealAccountActivity.invoke(AccountActivity.this, data);
                }
                break;
            case R.id.personal_rl_welfare://免单专享
                FundWelfareActivity.invoke(this, isOpen == 1);
                break;
            case R.id.tv_doubi_center:
                // 我的斗币
                if (FundApplication.isLogin()) {
                    openUrl(DispatchUtils.HOST_DOUBI_CENTER);
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            case R.id.personal_rl_help://用户说明
                bundle = new Bundle();
                bundle.putString("weburl", Constants.HOST + "/faq");
                bundle.putString("title_name", getString(R.string.user_help_message));
                toIntent(WebActivity.class, bundle);
                break;
            case R.id.personal_rl_about://关于
                openUrl(DispatchUtils.HOST_ABOUT_APP);
                break;
            case R.id.personal_rl_logout://退出登录
                // Logout is sent only when a network is available; otherwise only an error message
                // is shown.
                if (isNetworkAvaiable()) {
                    logout();
                } else {
                    showMessage(getString(R.string.message_network_error));
                }
                break;
            case R.id.title_item_back:
                Back();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
