/*
 * Keeps the app's process-wide state: a singleton, a global context, a static preferences wrapper,
 * a main-thread handler and the WeChat API. attachBaseContext, then onCreate through init, set
 * these up; the many static getters and setters read and write login, review, guide, lock and
 * fingerprint flags through sharedPreference, so they need one of those two to have run first.
 * initLibrary is a separate call that wires the SDK, foreground/background lock checks, routing,
 * device header constants and the image loader. The class also acts as a network-status subject,
 * passing only changed statuses on to its registered observers.
 */
package com.aldator.oldpage.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.campusapp.router.router.IActivityRouteTableInitializer;

import com.licaigc.feedback.ForegroundCallbacks;
import com.licaigc.feedback.NetConnectionObserver;
import com.licaigc.feedback.NetConnectionSubject;
import com.licaigc.network.NetworkUtils;
import com.licaigc.trace.Track;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.activity.FingerprintActivity;
import com.aldator.oldpage.activity.LockActivity;
import com.aldator.oldpage.network.service.ADService;
import com.aldator.oldpage.service.AuthImageDownloader;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.fund.utils.JJDLockTimer;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 公用参数、方法
 */
public class FundApplication extends Application implements NetConnectionSubject {
    /**
     * 微信APPID
     */
    public final String WEIXINAPPID = "YOUR_WECHAT_APP_ID";
    /**
     * 微信APPSECRET
     */
    private final String WEIXINAPPSECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * QQAPPID
     */
    private final String QQAPPID = "YOUR_QQ_APP_ID";
    /**
     * QQAPPSECRET
     */
    private final String QQAPPSECRET = "YOUR_QQ_APP_SECRET";

    /**
     * 单例
     */
    private static FundApplication mInstance;
    /**
     * 全局的Context
     */
    public static Context appContext;
    /**
     * 用户引导KEY
     */
    private final static String SHOWN_USER_GUIDE = "USER_GUIDE";
    /**
     * SharedPreferences相关
     */
    public static AppSharedPreferences sharedPreference;
    /**
     * 处理类
     */
    public static Handler mHandler = new Handler();
    /**
     * 微信API接口
     */
    public static IWXAPI mWxApi;

    /**
     * Observers in registration order; addNetObserver keeps out duplicates.
     */
    private List<NetConnectionObserver> observers = new ArrayList<>();
    /**
     * -1 marks that no status has been reported yet, so the first notifyNetObserver call goes
     * through unless it too passes -1.
     */
    private int currentNetType = -1;


    public static boolean isAgree = false;

    private static final String LAST_TIME_TO_CHECK_UPDATE = "LAST_TIME_TO_CHECK_UPDATE";

    public static final String TAG = "com.jijindou.android.fund";

    /**
     * 获取实例
     *
     * @return 实例，未设置时返回新的对象
     */
    public static FundApplication getInstance() {
        // Before attachBaseContext or init has stored the instance, each call builds a new
        // FundApplication that is not attached to any context.
        return mInstance == null ? new FundApplication() : mInstance;
    }

    /**
     * These static wrappers call sharedPreference directly, so they throw NullPointerException if
     * used before attachBaseContext or init has created it.
     */
    public static void setSharedPreferences(String name, String value) {
        sharedPreference.setString(name, value);
    }

    public static void setSharedPreferences(String name, boolean value) {
        sharedPreference.setBoolean(name, value);
    }

    public static String getSharedPreferences(String name) {
        return sharedPreference.getString(name);
    }

    public static boolean getSharedPreferencesBoolean(String name) {
        return sharedPreference.getBoolean(name);
    }

    public static void setSharedPreferences(String name, long value) {
        sharedPreference.setLong(name, value);
    }

    public static long getSharedPreferencesLong(String name) {
        return sharedPreference.getLong(name);
    }

    private static final String TOKEN = "token";
    private static final String CAN_LOGIN = "can_login";
    private static final String HAS_BOUND = "isBound";
    private static final String IS_REVIEWING = "is_reviewing";//审核版本

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        // Reads only the CAN_LOGIN flag; isToMain checks the token instead.
        return sharedPreference.getBoolean(CAN_LOGIN);
    }

    public static boolean isReviewing() {
        // Passes false, so this overload always returns false.
        return isReviewing(false);
    }

    // Deep link kept while the user signs in (set by the link entry, read after login); in memory only.
    private static String linkStr;

    public static String getLinkStr() {
        return linkStr;
    }

    public static void setLinkStr(String link) {
        linkStr = link;
    }

    /**
     * The stored flag is read only when the argument is true, with true passed as the second
     * getBoolean argument.
     */
    public static boolean isReviewing(boolean isTaCaiCai) {
        if (isTaCaiCai) {
            return sharedPreference.getBoolean(IS_REVIEWING, true);
        } else {
            return false;
        }
    }

    public static void setReviewing(boolean status) {
        sharedPreference.setBoolean(IS_REVIEWING, status);
    }

    /**
     * 是否绑定
     */
    public static boolean isBound() {
        return sharedPreference.getBoolean(HAS_BOUND);
    }

    /**
     * 是否存在token
     */
    public static boolean isToMain() {
        String token = sharedPreference.getString(TOKEN);
        // Treats a token as present only when it is non-null and non-empty.
        return null != token && token.length() > 0;
    }

    /**
     * 是否登录
     */
    public static boolean isToNext() {
        // True if either the login flag is set or a token is stored.
        return isLogin() || isToMain();
    }


    public static void setLastTimeToCheckUpdate(long curTime) {
        sharedPreference.setLong(LAST_TIME_TO_CHECK_UPDATE, curTime);
    }

    public static long getLastTimeToCheckUpdate() {
        return sharedPreference.getLong(LAST_TIME_TO_CHECK_UPDATE);
    }

    /**
     * 设置是否显示用户引导页面过
     */
    public static void setShownUserGuide(int id) {
        // Wrapping the id in pipes keeps ids from matching inside each other: after ids 1 and 12
        // the value is "|1||12|", and a check for 2 looks for "|2|", which is absent. Repeat calls
        // append the same key again.
        String key = "|" + id + "|";
        String old = sharedPreference.getString(SHOWN_USER_GUIDE);
        if (TextUtils.isEmpty(old)) {
            sharedPreference.setString(SHOWN_USER_GUIDE, key);
        } else {
            sharedPreference.setString(SHOWN_USER_GUIDE, old + key);
        }
    }

    /**
     * 用户引导页面显示过
     *
     * @return 是否显示过引导页
     */
    public static boolean checkShownUserGuide(int id) {
        String key = "|" + id + "|";
        String flag = sharedPreference.getString(SHOWN_USER_GUIDE);
        // An empty or missing stored string means no guide has been shown.
        return !TextUtils.isEmpty(flag) && flag.contains(key);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Passes the current Constants.HOST, so init writes the same host back; pkgStore is not
        // used by init.
        init(this,null, Constants.HOST);
    }

    public void init(Application ct,String pkgStore,String hosts){
        // From here on getInstance() returns this application object.
        mInstance = this;
        // attachBaseContext normally creates the wrapper first, so this keeps that same instance.
        if (sharedPreference == null) {
            sharedPreference = new AppSharedPreferences(ct);
        }
        appContext = ct;
        Constants.HOST = hosts;
        // Caches the screen density factor for later size conversions.
        Constants.DENSITY = ct.getResources().getDisplayMetrics().density;

    }

    /**
     * Registers a listener that starts the lock timer when the app goes to the background and, on
     * return to the foreground, shows lock screens if the timer has run out.
     */
    private void foregroundCallback(final Application context) {
        ForegroundCallbacks.init(context);
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground(Activity app) {
                // Foreground events from the lock screens themselves are skipped, so leaving a
                // lock screen does not reload ads, re-lock or stop the timer.
                if (!app.getClass().getName().equals(LockActivity.class.getName()) && !app.getClass()
                        .getName().equals(FingerprintActivity.class.getName())) {
                    //广告曝光
                    ADService.loadAdvertisement();
                    // The timer was started in onBecameBackground, so this tells whether the app
                    // stayed in the background past the timeout.
                    if (JJDLockTimer.getInstance().isTimeout()) {
                        String clazz = getLockString();
                        boolean flag = getFingerprintFlag();
                        // A stored gesture lock opens LockActivity and the fingerprint flag opens
                        // FingerprintActivity; the checks are independent, so both can start, with
                        // the fingerprint screen launched second.
                        if (clazz != null) {
                            Intent intent = new Intent(context, LockActivity.class);
                            intent.putExtra("isSplash", 0);
                            // NEW_TASK is required because the intent is started from the
                            // application context rather than from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        if (flag) {
                            Intent intent = new Intent(context, FingerprintActivity.class);
                            intent.putExtra("isSplash", 0);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                    // Runs on every non-lock foreground event, whether or not it timed out, so the
                    // next background period starts the count afresh.
                    JJDLockTimer.getInstance().stopTimer();
                }
            }

            @Override
            public void onBecameBackground(Activity app) {
                // Starts the timeout count checked in onBecameForeground.
                JJDLockTimer.getInstance().startTimer();
            }
        });
    }

    /**
     * 获取当前进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {
        // Finds this process by matching its pid in the running-process list; returns null when no
        // entry matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 获取应用状态
     *
     * @return 手势密码
     */
    public static String getLockFlag() {
        // Returns "" instead of null, so getLockString and setLockState always have a non-null
        // key.
        String flag = getSharedPreferences(Constants.LOCK_FLAG);
        if (flag == null || flag.length() <= 0) {
            return "";
        }
        return flag;
    }

    /**
     * 设置应用状态
     *
     * @param LockFlag 手势密码状态
     */
    public static void setLockFlag(String LockFlag) {
        setSharedPreferences(Constants.LOCK_FLAG, LockFlag);
    }

    /**
     * 获取应用状态
     *
     * @return 指纹开启状态
     */
    public static boolean getFingerprintFlag() {
        return sharedPreference.getBoolean(Constants.FINGERPRINT_FLAG);
    }

    /**
     * 设置应用状态
     *
     * @param flag 指纹开启状态
     */
    public static void setFingerprintFlag(boolean flag) {
        sharedPreference.setBoolean(Constants.FINGERPRINT_FLAG, flag);
    }

    /**
     * 指纹引导页(仅显示一次)
     *
     * @return 是否显示过
     */
    public static boolean getGuideFlagVersion() {
        return sharedPreference.getBoolean("GUIDE4.2");
    }

    /**
     * 指纹引导页(仅显示一次)
     */
    public static void setGuideFlagByVersion(boolean flag) {
        sharedPreference.setBoolean("GUIDE4.2", flag);
    }

    /**
     * 手机第一次考虑开启指纹
     *
     * @return 首次考虑开启指纹状态
     */
    public static boolean getFirstFingerprintFlag() {
        return sharedPreference.getBoolean(Constants.FIRST_FINGERPRINT_FLAG);
    }

    /**
     * 手机第一次考虑开启指纹
     *
     * @param flag 首次考虑开启指纹状态
     */
    public static void setFirstFingerprintFlag(boolean flag) {
        sharedPreference.setBoolean(Constants.FIRST_FINGERPRINT_FLAG, flag);
    }

    /**
     * 获取手势锁
     *
     * @return 手势密码锁
     */
    public static String getLockString() {
        // Lock values live in a separate Constants.LOCK preferences file, keyed by the current
        // lock flag, so each flag value has its own stored lock; a missing or empty value gives
        // null.
        SharedPreferences preferences = appContext.getSharedPreferences(Constants.LOCK, Activity.MODE_PRIVATE);
        String clazz = preferences.getString(getLockFlag(), null);
        if (clazz == null || clazz.length() <= 0) {
            return null;
        }
        return clazz;
    }

    /**
     * 设置手势锁
     *
     * @param clazz 手势密码锁
     */
    public static void setLockState(String clazz) {
        SharedPreferences preferences = appContext.getSharedPreferences(Constants.LOCK, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getLockFlag(), clazz);
        // commit writes synchronously, so the lock is stored before this method returns.
        editor.commit();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the instance and preferences are ready before
        // init.
        mInstance = this;
        if (sharedPreference == null) {
            sharedPreference = new AppSharedPreferences(base);
        }
    }

    @Override
    public void addNetObserver(NetConnectionObserver observer) {
        // Uses equals, so an observer that is already registered is not added again.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeNetObserver(NetConnectionObserver observer) {
        if (null != observers && observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    @Override
    public void notifyNetObserver(int netStatus) {
        // Notifies only on change: the sequence 1, 1, 0 reaches observers as 1 and then 0.
        if (currentNetType == netStatus) {
            return;
        }

        currentNetType = netStatus;

        if (null != observers && observers.size() > 0) {
            // The list is iterated directly, so observers must not add or remove observers inside
            // updateNetStatus.
            for (NetConnectionObserver observer : observers) {
                observer.updateNetStatus(netStatus);
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Order: WeChat SDK, foreground listener, router, device constants, image loader. Each call
     * registers another broadcast receiver and foreground listener.
     */
    public void initLibrary(Application context,String pkgStore, IActivityRouteTableInitializer routeTable) {
        Log.i("FFFF", "Application:onAgree");
        inityWXSdk(context);//微信初始化
        this.foregroundCallback(context);//后台监听
        DispatchUtils.getInstance().init(context,routeTable);
        initData(context,pkgStore);
        initImageLoader(context);
    }

    private void inityWXSdk(Application context){
        // The third argument asks the SDK to check the app signature.
        mWxApi = WXAPIFactory.createWXAPI(context, WEIXINAPPID, true);
        mWxApi.registerApp(WEIXINAPPID);

        // Registers the app with WeChat again whenever the refresh broadcast arrives, besides the
        // first registration above.
        context.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Hands the broadcast to the imported tracking helper before re-registering.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);// 将该app注册到微信
                mWxApi.registerApp(WEIXINAPPID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void initData(Context context,String pkgStore) {
        Constants.X_Device_Identifier = AndroidUtils.getIdentifier(context);
        Constants.X_Device_Model = AndroidUtils.getDeviceModel(context);
        Constants.X_Device_Name = AndroidUtils.getDeviceName(context);
        Constants.X_Device_Version = "Android " + AndroidUtils.getDeviceVersion(context);
        Constants.X_APP_Version = AndroidUtils.getVerName(context);
        Constants.X_Pkg_Store = pkgStore;
        Constants.X_Push_Alias = Track.getRefId();
        // Derived from X_Device_Identifier, so that field must be set first, as it is above.
        Constants.X_Device_From = NetworkUtils.getXDeviceInfo(Constants.X_Device_Identifier);
    }


    private void initImageLoader(Context context) {
        // Images go to the app cache directory with unlimited disk size, a 2 * 1024 * 1024 =
        // 2,097,152-byte LRU memory cache and decode bounds of 480x800. Three loader threads run
        // at NORM_PRIORITY - 1 = 4, taking tasks FIFO through AuthImageDownloader, and
        // icon_default shows while loading, on failure and for empty URIs.
        File cacheDir = StorageUtils.getCacheDirectory(context);
        //使用DisplayImageOption.Builder()创建DisplayImageOptions
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.icon_default)
                .showImageOnLoading(R.drawable.icon_default)
                .showImageForEmptyUri(R.drawable.icon_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build(); // 创建配置过的DisplayImageOption对象

        //使用ImageLoaderConfiguration.Builder创建配置ImageLoader的Configuration
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context)

                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3) //线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .imageDownloader(new AuthImageDownloader(context))
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .defaultDisplayImageOptions(options)
                .build();

        //完成ImageLoader的初始化
        ImageLoader.getInstance().init(imageLoaderConfiguration);
    }

}
