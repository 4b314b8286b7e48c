package com.aldator.fund;

import android.content.Context;

import androidx.startup.InitializationProvider;

import com.aldator.fund.app.FundApp;
import com.aldator.oldpage.base.FundApplication;

import org.robolectric.Robolectric;

/**
 * The app under test: before FundApp starts, the host setting points at the stand-in backend on this
 * machine, and the androidx.startup provider of the manifest is started (a device starts providers before
 * the Application; Robolectric does not).
 * Each test is a fresh install: the library's preferences of an earlier test's app are dropped.
 */
public class TestFundApp extends FundApp {

    @Override
    protected void attachBaseContext(Context base) {
        FundApplication.sharedPreference = null;
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        getSharedPreferences("fund_settings", Context.MODE_PRIVATE).edit()
                .putString("host", AppTestSupport.backend().baseUrl()).commit();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.aldator.fund.androidx-startup");
        super.onCreate();
    }
}
