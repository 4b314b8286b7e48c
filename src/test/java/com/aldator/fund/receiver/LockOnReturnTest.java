/*
 * Drives MainActivity through pause, stop, restart and resume, with the main looper's clock moved
 * on in between, and checks which lock screen starts on return. openMain drains the starts left by
 * the first launch, so comeBackAfter sees only the start caused by the return. The lock state and
 * the fingerprint flag are set through FundApplication statics between returns. Setting the lock
 * only after the first return is what lets the first check show that no lock means no screen.
 */
package com.aldator.fund.receiver;

import static com.aldator.fund.AppTestSupport.agreeOnFirstLaunch;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aldator.fund.ui.main.MainActivity;
import com.aldator.oldpage.activity.FingerprintActivity;
import com.aldator.oldpage.activity.LockActivity;
import com.aldator.oldpage.base.FundApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Back from the background after more than 10 s, a user with an app lock gets the lock screen first. */
@RunWith(RobolectricTestRunner.class)
public class LockOnReturnTest {

    /** The first launch with consent: the splash (finished, so destroyed) opens the main screen. */
    private static ActivityController<MainActivity> openMain() {
        Intent next = agreeOnFirstLaunch();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Each call waits up to 300 ms for another start, and the loop ends at the first wait that
        // finds none. Leftover starts from the launch therefore cannot be mistaken for a lock
        // screen.
        while (nextStartedActivity(300) != null) { }
        return main;
    }

    /** The user leaves the app for the given time (the clock the lock timer reads moves on) and comes back. */
    private static Intent comeBackAfter(ActivityController<MainActivity> main, int seconds) {
        main.pause().stop();
        // idleFor moves the looper clock forward by the given seconds and runs whatever falls due.
        // This is the time away that the return check compares with the 10 s limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        main.restart().resume();
        // Null if no activity starts within 500 ms of the return.
        return nextStartedActivity(500);
    }

    @Test
    public void gestureLockOpensOnlyWhenSetAndAfterTheTimeout() {
        ActivityController<MainActivity> main = openMain();
        // 12 s is past the limit, so the null here shows that the missing lock alone keeps the
        // screen away.
        assertNull("no lock set: nothing opens", comeBackAfter(main, 12));

        FundApplication.setLockState("0147");
        // 5 s is under the 10 s limit, so no screen opens even with a lock set.
        assertNull("back within 10 s: nothing opens", comeBackAfter(main, 5));
        Intent lock = comeBackAfter(main, 12);
        assertNotNull(lock);
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        // The default of -1 makes a missing extra fail, so the extra must be present and equal to
        // 0.
        assertEquals(0, lock.getIntExtra("isSplash", -1));
    }

    @Test
    public void fingerprintUserGetsTheFingerprintScreen() {
        ActivityController<MainActivity> main = openMain();
        FundApplication.setFingerprintFlag(true);
        Intent lock = comeBackAfter(main, 12);
        assertNotNull(lock);
        assertEquals(FingerprintActivity.class.getName(), lock.getComponent().getClassName());
    }
}
