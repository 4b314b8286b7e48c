/*
 * Shows the splash advertisement before opening MainActivity. It reads the last ad shown from
 * shared preferences and gets the current splash ads from ADService. The first ad in sorted order
 * is used when nothing is stored; otherwise ADService picks a weighted neighbour of the stored ad.
 * An ad is shown with a countdown only when its image is already in the disk cache; otherwise the
 * download starts and the app moves on at once. Skipping, clicking, having no ad or any exception
 * all end in toMain, which passes the push flag and content on and closes this screen.
 */
package com.aldator.fund.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.licaigc.common.components.SplashView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.oldpage.network.service.ADService;
import com.aldator.fund.utils.LogUtil;
import com.aldator.fund.utils.StatusBarUtil;

import java.util.Collections;
import java.util.List;

public class AdActivity extends BaseFragmentActivity implements View.OnClickListener, ScreenAutoTracker {

    private SplashView mSplashView;
    private boolean is_push;
    private String push_content;
    private CommenAdBean mAdBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ad_layout);
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarDarkMode(this, StatusBarUtil.StatusBarLightMode(this));
        StatusBarUtil.setStatusBarColor(this, R.color.color_000000);
    }

    @Override
    protected void findViewId() {
        mSplashView = (SplashView) findViewById(R.id.sv);
    }

    @Override
    protected void setUpView() {
        // Push extras from the launching intent are kept so they reach MainActivity unchanged
        // unless an ad click replaces them.
        is_push = getIntent().getBooleanExtra("is_push", false);
        push_content = getIntent().getStringExtra("push_content");
        loadDataLocal();
    }


    @Override
    protected void setListener() {
        mSplashView.setEventListener(new SplashView.EventListener() {
            @Override
            public void onClickImage(String url) {
                event("ad_click");
                // A click turns the ad's link into push content, so MainActivity opens it as it
                // would a pushed link.
                is_push = true;
                push_content = url;
                toMain();
                ADService.track(mAdBean, ADService.AD_EVENT_CLICK);
            }

            @Override
            public void onSkip() {
                event("ad_skip");
                toMain();
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadDataLocal() {

        String SPLASH = "ad_page_splash";
        String ad_splash = FundApplication.getSharedPreferences(SPLASH);
        try {
            CommenAdBean commenAdBean = null;
            // An empty or missing stored value means no earlier ad, and the sorted list's first
            // entry is used.
            if (ad_splash != null && !TextUtils.isEmpty(ad_splash)) {
                commenAdBean = JSON.parseObject(ad_splash, CommenAdBean.class);
            }
            List<CommenAdBean> ads = ADService.getPageAdvertiseByType("p_splash", ADService.Type.SPLASH);

            if (ads != null && ads.size() > 0) {
                CommenAdBean current_page;
                if (commenAdBean == null) {
                    Collections.sort(ads);
                    current_page = ads.get(0);
                } else {
                    current_page = ADService.getNeighborAdByWeight(ads, commenAdBean);
                }
                LogUtil.info("DDD:开屏id"+current_page.id_);
                mAdBean=current_page;
                // The image is only fetched here for a later launch; this launch skips the ad
                // instead of waiting for the download.
                if (!ImageLoader.getInstance().getDiskCache().get(current_page.img_url).exists()) {
                    ImageLoader.getInstance().loadImage(current_page.img_url, new SimpleImageLoadingListener());
                    // Clearing the flag stops MainActivity from acting on push content when no ad
                    // was shown.
                    is_push = false;
                    toMain();
                    LogUtil.info("DDD:no image to mian");
                    return;
                }
                SplashView.SplashData splashData = new SplashView.SplashData();
                splashData.splashImage = BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache().get(current_page.img_url).getAbsolutePath());
                // An empty link is replaced by the default scheme link; a null link is passed on
                // as is.
                if ("".equals(current_page.url)) {
                    splashData.url = "jijindou://default";
                } else {
                    splashData.url = current_page.url;
                }
                if (splashData.splashImage != null) {
                    mSplashView.setData(splashData);
                    mSplashView.startCountDown();
                    ADService.track(mAdBean, ADService.AD_EVENT_SHOW);
                } else {
                    is_push = false;
                    toMain();
                }
                // The chosen ad is stored even when its bitmap could not be decoded, so the next
                // launch chooses relative to it.
                FundApplication.setSharedPreferences(SPLASH, JSON.toJSONString(current_page));
            } else {
                is_push = false;
                toMain();
            }


        } catch (Exception e) {
            // Any failure in reading, parsing or choosing skips the ad and opens the main screen.
            LogUtil.info("DDDD:" + e.toString());
            is_push = false;
            toMain();

        }

    }


    private void toMain() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_push", is_push);
        bundle.putString("push_content", push_content);

        toIntent(MainActivity.class, bundle);
        // Finishing here removes the splash from the back stack, so Back from MainActivity does
        // not return to it.
        finish();
    }

    @Override
    public String getScreenUrl() {
        // Page address reported to analytics for this screen.
        return "jijindou://splash";
    }

    @Override
    protected String getPageTitle() {
        return "开屏页";
    }
}
