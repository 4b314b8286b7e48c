/*
 * Checks fingerprint unlock under Robolectric against a shadowed sensor that each test drives by
 * hand. Setup gives every test a device with a secure keyguard and one enrolled finger. `switchOn`
 * turns the feature on through the account screen and asserts the global flag, and both tests
 * depend on it first. One test sends the app to the background and back, and expects a finger
 * prompt that stays open after a failure and closes after a match. The other expects five failures
 * to lead to a forced login that clears the flag and the server's sessions.
 */
package com.aldator.oldpage;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.oldpage.LockTest.accountSettings;
import static com.aldator.oldpage.LockTest.started;
import static com.aldator.oldpage.LockTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.aldator.fund.R;
import com.aldator.fund.ext.AppExtKtKt;
import com.aldator.fund.receiver.BackgroundEventObserver;
import com.aldator.fund.ui.login.LoginActivity;
import com.aldator.fund.ui.mine.AccountInfoActivity;
import com.aldator.fund.weight.FundSwitchButton;
import com.aldator.oldpage.activity.FingerprintActivity;
import com.aldator.oldpage.base.FundApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/** Fingerprint unlock: switched on in the account settings, asked for on return, five failures force a new login. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {
    /**
     * The shadow of the system `FingerprintManager`. Tests call
     * `authenticationSucceeds`/`authenticationFails` on it to stand in for a finger on the sensor.
     */
    private ShadowFingerprintManager sensor;

    /**
     * Runs before each test. The fingerprint screens need all of these set together: the feature
     * flag, a secure keyguard, detected hardware and at least one enrolled finger.
     */
    @Before
    public void deviceWithEnrolledFinger() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    /** The fingerprint switch of the account settings, confirmed with a finger. */
    private void switchOn(AccountInfoActivity account) {
        assertEquals(View.VISIBLE, account.findViewById(R.id.account_rl_fingerprint_password).getVisibility());
        FundSwitchButton fingerprint = account.findViewById(R.id.account_bt_fingerprint_password);
        tap(fingerprint);
        // Idling after the tap lets the confirmation prompt start listening, so the success that
        // follows has a listener to reach.
        shadowOf(Looper.getMainLooper()).idle();
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch counts as on only after the finger confirms it, so the flag and the checked
        // state are checked after the second idle.
        assertTrue(FundApplication.getFingerprintFlag());
        assertTrue(fingerprint.isChecked());
    }

    @Test
    public void switchedOnThenAskedOnReturn() {
        ActivityController<AccountInfoActivity> account = accountSettings("13900000201");
        switchOn(account.get());
        // Lifecycle events go straight to the observer, in the order a real app sees them: the
        // activity stops before the process stops, and the process starts again before the
        // activity resumes.
        BackgroundEventObserver observer = new BackgroundEventObserver();
        account.pause().stop();
        observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP);
        // Moves the main looper's clock 11 seconds ahead while the app is in the background, so
        // any delayed work up to that point runs before the return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        account.start();
        observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        account.resume();
        FingerprintActivity unlock = started(FingerprintActivity.class, "isSplash", 0).get();
        assertTrue("asks for a finger", ShadowDialog.getLatestDialog().isShowing());
        // One failed attempt must leave the unlock screen open, which is what the next assertion
        // checks.
        sensor.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unlock.isFinishing());
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a known finger unlocks", unlock.isFinishing());
    }

    @Test
    public void fiveFailuresForceANewLogin() {
        String phone = "13900000202";
        AccountInfoActivity account = accountSettings(phone).get();
        switchOn(account);
        // Asks for the lock screen directly instead of taking the background round trip.
        AppExtKtKt.lockPage(account, true);
        FingerprintActivity unlock = started(FingerprintActivity.class, null, 0).get();
        RecordTest.usable(unlock);
        // Exactly five failures, each followed by an idle so that every callback is handled before
        // the next one.
        for (int i = 0; i < 5; i++) {
            sensor.authenticationFails();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Even after the fifth failure the screen stays open. The way out is the cancel button of
        // the dialog now showing.
        assertFalse(unlock.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(com.aldator.oldpage.R.id.single_bt_cancel).performClick();
        Intent next = nextStartedActivity(5000);
        assertNotNull("relogin opens the login screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(FundApplication.getFingerprintFlag());
        // Logging out must also end the account's sessions on the test backend. The wait allows
        // for that request finishing after the login screen has started.
        assertTrue(waitFor(() -> backend().sessionCount(phone) == 0, 3000));
    }
}
