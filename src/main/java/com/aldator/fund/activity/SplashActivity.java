/*
 * Runs the launch screen. Once the privacy dialog is answered, it chooses between the ad screen
 * and the main screen, keeps a minimum display time, and forwards any push extras to the chosen
 * screen. Background threads sleep and then post message 0 (main) or 1 (ad) to mHandler, which
 * starts that activity and finishes this one. setUpView stamps the start time that toAdActivity
 * measures against. An EventBus integer event 14 re-runs next, and the experience button registers
 * the device and then routes to main, login or register depending on the response.
 */
package com.aldator.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.CommenAdBean;
import com.aldator.fund.domain.network.CommenAdInfo;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.AdvertisementService;
import com.aldator.fund.network.service.UserService;
import com.aldator.fund.service.ADService;
import com.aldator.fund.service.PrivacyService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DispatchUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class SplashActivity extends BaseFragmentActivity implements View.OnClickListener {

    private long firstTimeInMillis;
    private long secondTimeInMillis;
    private LoadingDialogFragment fragment;
    //消息标记
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    toActivity(MainActivity.class);
                    break;
                case 1:
                    toActivity(AdActivity.class);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private boolean is_push;
    private String push_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        //防止系统重复创建启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        PrivacyService.getInstance().showPrivacyDialog(this, new PrivacyService.OnShowListener() {
            @Override
            public void onAgree() {
                Log.i("FFFF","splash:onAgree");
                // The push extras are read when the dialog is answered rather than in onCreate, so
                // an intent swapped in by onNewIntent is the one used.
                is_push = getIntent().getBooleanExtra("is_push",false);
                push_content = getIntent().getStringExtra("push_content");
                next();
                loadAdvertisement();
            }

            @Override
            public void onDisagree() {
                is_push = getIntent().getBooleanExtra("is_push",false);
                push_content = getIntent().getStringExtra("push_content");
                // Declining skips the network check and ad loading, and the main screen opens
                // after only 10 ms.
                toMain(10);
            }
        });
    }

    @Override
    protected boolean isOpenInit() {
        // Tells the base class whether the privacy agreement has been given.
        return PrivacyService.getInstance().isAgree();
    }

    @Override
    protected void findViewId() {


    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroy() {
        // Drops queued moves. A thread that is still sleeping may post later, and handleMessage
        // ignores that message because the activity is finishing.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread. 14 is the only value acted on, and it restarts the
     * routing without reloading ads.
     */
    public void onEventMainThread(Integer event) {
        switch (event) {
            case 14:
                next();
                break;
        }
    }

    @Override
    protected void setUpView() {
        // Marks the start of the minimum splash time that toAdActivity uses.
        this.firstTimeInMillis = DateUtil.getCurrentTimeInMillis();
        Constants.isActivate = true;

    }

    private void next() {
        FundApplication.setSharedPreferences("isBound", true);
        // When offline, a message is shown and the main screen opens after 1000 ms, with no ad
        // step.
        if (!isNetworkAvaiable()) {
            showMessage("未连接网络");
            toMain(1000);
            return;
        }
        toNext();
    }

    private void toNext() {
        toAdActivity();
    }

    private void toAdActivity() {
        String jsonStr = FundApplication.getSharedPreferences("advertiseList");
        // The ad screen is used only if an ad list is cached in preferences, and the splash then
        // stays at least 1000 ms. For example, 300 ms after setUpView toAd waits 700 ms, and after
        // 1500 ms it goes at once. With no cached list, the main screen opens after 2000 ms.
        if (jsonStr != null && !TextUtils.isEmpty(jsonStr)) {
            this.secondTimeInMillis = DateUtil.getCurrentTimeInMillis();
            long durationInMillis = (this.secondTimeInMillis - this.firstTimeInMillis);

            if (durationInMillis < 1000) {
                toAd(1000 - durationInMillis);
            } else {
                toAd(0);
            }
        } else {
            toMain(2000);
        }
    }

    private void toAd(final long time) {
        // The sleep runs off the main thread; only the message post reaches the UI.
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(time);
                mHandler.sendEmptyMessage(1);
                super.run();
            }
        }.start();
    }

    private void toMain(final long time) {
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(time);
                mHandler.sendEmptyMessage(0);
                super.run();
            }
        }.start();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // Logged-in users go straight to the main screen after 500 ms; other users must first
        // register the device.
        if (i == R.id.item_splash_bt_experience) {
            if (FundApplication.isLogin()) {
                FundApplication.setGuideFlagByVersion(true);
                //加载MainActivity
                toMain(500);
            } else {
                setDevice();
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * 注册设备
     */
    private void setDevice() {
        showLoading();
        UserService.device(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int statusCode, GetUserBean resp) {
                // On success, the returned uid is saved both as token and as uid. A non-success
                // response clears the stored identity and sends the user to the register page
                // instead.
                if (resp.success) {
                    FundApplication.setGuideFlagByVersion(true);
                    FundApplication.setSharedPreferences("token", resp.data.uid);
                    FundApplication.setSharedPreferences("uid", resp.data.uid);
                    FundApplication.setSharedPreferences("name", resp.data.name);
                    FundApplication.setSharedPreferences("isloginByDevice", false);
                    toMain(1000);
                } else {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "");
                    openUrl(DispatchUtils.HOST_REGISTER);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                dismissLoading();
                if (error != null && !error.success) {
                    // Each key's messages are joined with newlines and the last newline is
                    // trimmed, so a and b become two lines of one message; each key gives its own
                    // message.
                    for (Map.Entry<String, ArrayList<String>> e : error.messages.entrySet()) {
                        if (e.getValue() != null && e.getValue().size() > 0) {
                            String p = "";
                            for (String msg : e.getValue()) {
                                p += msg + "\n";
                            }
                            if (p.length() > 0) {
                                showMessage(p.substring(0, p.length() - 1));
                            }
                        }
                    }
                }
                // 401 sends the user to login with the splash route and the push extras, and 403
                // sends them to registration; any other code leaves the splash open.
                switch (statusCode) {
                    case 401:
                        FundApplication.setGuideFlagByVersion(true);
                        toLogin(LoginRouter.ROUTER_SPLASH.getValue(), LoginRouter.ROUTER_DEFAULT.getValue(),is_push,push_content);
                        finish();
                        break;
                    case 403:
                        FundApplication.setGuideFlagByVersion(true);
                        toIntent(RegisterActivity.class);
                        finish();
                        break;
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // dismissLoading uses dismissAllowingStateLoss, so closing the dialog here does not throw
        // after the state has been saved.
        dismissLoading();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent so that later getIntent calls, such as the push extras read on
        // agreement, see the newest one.
        setIntent(intent);
    }

    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }

        // The fragment is created once and reused. Showing is skipped if it is already added or
        // the activity is finishing, so the same fragment is never added twice.
        if (fragment != null && fragment.isAdded() || SplashActivity.this.isFinishing()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        fragment.show(fm, "splashloading");
    }

    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * 广告
     */
    private void loadAdvertisement() {
        // Runs in parallel with next; width and height are inherited from the base class.
        AdvertisementService.getCommonAdvertise(width, height, new DefaultHttpResponseHandler<CommenAdInfo>() {

            @Override
            public void onSuccess(int statusCode, CommenAdInfo resp) {
                if (resp == null || !resp.success) {
                    return;
                }
                // Stores the ad data and the size it was requested for, then prefetches any splash
                // images missing from the disk cache.
                ADService.setLocalAdData(resp.data);
                ADService.width = width;
                ADService.height = height;

                for (CommenAdBean bean : ADService.getPageAdvertiseByType("p_splash", ADService.Type.SPLASH)){
                    if(!ImageLoader.getInstance().getDiskCache().get(bean.img_url).exists()){
                        ImageLoader.getInstance().loadImage(bean.img_url, new SimpleImageLoadingListener());
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // A failed request clears the stored ad data.
                ADService.setLocalAdData(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

        /**
         * Passes the push flag and content to the next screen, then finishes the splash so that
         * back does not return to it.
         */
        private void toActivity(Class aClass) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_push",is_push);
        bundle.putString("push_content",push_content);
        toIntent(aClass, bundle);
        finish();
    }

}
