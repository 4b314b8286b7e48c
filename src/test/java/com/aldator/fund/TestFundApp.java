/*
 * Prepares each test's application as a freshly installed app in a JVM that is reused between
 * tests. attachBaseContext drops the library's cached preferences. onCreate then points the host
 * setting at the backend, fixes the time zone, resets the process-wide statics and starts the
 * startup provider. Only after that does FundApp's own onCreate run, and the HTTP cookie jar is
 * emptied once it returns. The order matters: the host and the provider are in place before
 * super.onCreate runs.
 */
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
        // Cleared before super.attachBaseContext, so nothing from an earlier test's app is reused.
        FundApplication.sharedPreference = null;
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // commit writes synchronously, so the host is stored before FundApp starts.
        getSharedPreferences("fund_settings", Context.MODE_PRIVATE).edit()
                .putString("host", AppTestSupport.backend().baseUrl()).commit();
        // The phone keeps the backend's time zone (a day on the device is the same day on the server).
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        freshProcessStatics();
        // Runs after the statics are reset, so the initializers registered are this app's own.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.aldator.fund.androidx-startup");
        super.onCreate();
        // The HTTP client's cookie jar outlives the app object within the JVM: a fresh install holds no session.
        com.aldator.oldpage.network.okhttp.HttpsUtils.getCookieJar().clear();
    }

    /**
     * androidx.startup and the process lifecycle keep JVM statics: without this only the first test's app would be
     * started by the provider (the later ones got the first app's initializers), and the counts of started and
     * resumed activities would still hold the activities earlier tests left open.
     */
    private static void freshProcessStatics() {
        try {
            java.lang.reflect.Field initializer = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            // Clearing the singleton makes the next AppInitializer access create one for this app.
            initializer.set(null, null);
            Object owner = androidx.lifecycle.ProcessLifecycleOwner.get();
            // Zero counters, with pause and stop both marked as sent, describe a process with no
            // activity on screen.
            Object[][] fields = {{"startedCounter", 0}, {"resumedCounter", 0}, {"pauseSent", true}, {"stopSent", true}};
            for (Object[] f : fields) {
                java.lang.reflect.Field field = owner.getClass().getDeclaredField((String) f[0]);
                field.setAccessible(true);
                field.set(owner, f[1]);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field makes the app's start fail instead of leaving the old
            // state in place.
            throw new IllegalStateException(e);
        }
    }
}
