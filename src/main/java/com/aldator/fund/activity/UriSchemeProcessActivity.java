/*
 * Opens the package's launch activity with the incoming intent's flags. When resumed, it tells
 * LinkedME to fetch its data at once if the app was already running.
 */
package com.aldator.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.microquation.linkedme.android.LinkedME;

/**
 * 将 URI scheme 跳转转交给启动页，随后在 onResume 中关闭自身。
 */
public class UriSchemeProcessActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*启动页*/
        Intent intentFromSplash = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Copying the flags carries markers such as FLAG_ACTIVITY_BROUGHT_TO_FRONT over to the
        // launched screen, where SplashActivity checks for it.
        intentFromSplash.setFlags(getIntent().getFlags());
        startActivity(intentFromSplash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //应用已在后台运行时设置立刻获取数据
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LinkedME.getInstance().setImmediate(true);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so that the flag check in onResume reads it.
        setIntent(intent);
    }
}
