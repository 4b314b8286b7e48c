/*
 * Robolectric tests that drive the gesture lock through the real screens. `accountSettings` adds a
 * fresh user to the test backend, logs in and opens the account settings by their route. Each
 * later screen is taken from the started-activity queue by `started`, so every helper call picks
 * up the intent that the action just before it fired. Patterns are drawn as synthetic touch events
 * by `draw`. Results are checked through screen titles, the pattern stored by FundApplication, the
 * switch state and the backend's session count.
 */
package com.aldator.oldpage;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.login;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.tab;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.aldator.fund.R;
import com.aldator.fund.ext.AppExtKtKt;
import com.aldator.fund.receiver.BackgroundEventObserver;
import com.aldator.fund.ui.login.LoginActivity;
import com.aldator.fund.ui.mine.AccountInfoActivity;
import com.aldator.fund.ui.mine.MineFragment;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.weight.FundSwitchButton;
import com.aldator.oldpage.activity.LockActivity;
import com.aldator.oldpage.activity.LockCancelActivity;
import com.aldator.oldpage.activity.LockSetupActivity;
import com.aldator.fund.utils.SPUtils;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.view.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Gesture lock: set up, unlock on return, five misses, turn off and change, as the account settings start them. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * The one login password that `accountSettings` gives every user it adds.
     */
    static final String PASSWORD = "abc12345";

    /** Drags across the cells (index row * 3 + column) of the pattern view with touch events. */
    static void draw(LockPatternView view, int... cells) {
        // The grid is taken as a square of three cells on the view's shorter side, centred in it;
        // a 900x1200 view gives size 300, ox 0 and oy (1200 - 900) / 2 = 150.
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float ox = (view.getWidth() - size * 3) / 2f, oy = (view.getHeight() - size * 3) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The column is cells[i] % 3 and the row is cells[i] / 3, and the touch lands on the
            // cell's centre; in the 900x1200 example cell 5 is at x = 0 + 300 * 2 + 150 = 750, y =
            // 150 + 300 * 1 + 150 = 600.
            float x = ox + size * (cells[i] % 3) + size / 2, y = oy + size * (cells[i] / 3) + size / 2;
            // All events share down time t and step one millisecond each, so the view sees one
            // gesture: a down on the first cell, then moves through the rest.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            // The up event at the last cell closes the gesture, and only then does the view report
            // a finished pattern.
            if (i == cells.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Idling the main looper 600 ms runs any work the screen posts after a pattern before the
        // caller reads its title or finishing state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static LockPatternView pattern(Activity lock) {
        return lock.findViewById(com.aldator.oldpage.R.id.activity_lock_pattern);
    }

    static String title(Activity lock) {
        return ((TextView) lock.findViewById(com.aldator.oldpage.R.id.activity_lock_tv_title)).getText().toString();
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    /**
     * With an extra name, the int extra must equal value; the default -1 makes a missing extra
     * fail unless -1 is expected. The built screen is set up (created, started and resumed), and
     * the controller is returned so tests can drive its lifecycle later.
     */
    static <T extends Activity> ActivityController<T> started(Class<T> expected, String extra, int value) {
        Intent next = nextStartedActivity(3000);
        assertNotNull(expected.getSimpleName() + " started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        if (extra != null) assertEquals(value, next.getIntExtra(extra, -1));
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The screen a link opens as the app opens links (DispatchUtils.open from a screen). */
    static <T extends Activity> T open(String url, Class<T> expected) {
        // DispatchUtils.open needs a screen to start from, so a bare AppCompatActivity hosts the
        // call, and `started` then picks up the screen it opened.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DispatchUtils.open(host, url, false, false);
        return started(expected, null, 0).get();
    }

    /** A fresh user logged in through the login screen, then the account settings opened by their route. */
    static ActivityController<AccountInfoActivity> accountSettings(String phone) {
        // Each test passes its own phone number, so no two tests share a user or its backend
        // sessions.
        backend().addUser(phone, PASSWORD, "锁测试");
        login(phone, PASSWORD);
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DispatchUtils.open(host, "activity://" + DispatchUtils.HOST_ACCOUNT_CENTER, false, false);
        ActivityController<AccountInfoActivity> account = started(AccountInfoActivity.class, null, 0);
        // The screen has the user from the server (which also names the user's lock entry) before a tap.
        assertTrue(waitFor(() -> FundApplication.getLockFlag().startsWith(SPUtils.INSTANCE.getUser().getUid()), 5000));
        return account;
    }

    /** The gesture switch of the account settings, switched on: the setup screen, the pattern drawn twice. */
    static void setUp(AccountInfoActivity account, int... cells) {
        // Tapping the switch while it is off opens the setup screen with isModify 0.
        tap(account.findViewById(R.id.account_iv_gesture_password));
        LockSetupActivity setup = started(LockSetupActivity.class, "isModify", 0).get();
        // The first draw records the pattern and the second confirms it; a matching second draw
        // finishes the setup screen.
        draw(pattern(setup), cells);
        draw(pattern(setup), cells);
        assertTrue(setup.isFinishing());
    }

    @Test
    public void setUpNeedsFourDotsTwiceThenLocksOnReturn() {
        ActivityController<AccountInfoActivity> account = accountSettings("13900000101");
        FundSwitchButton gesture = account.get().findViewById(R.id.account_iv_gesture_password);
        tap(gesture);
        ActivityController<LockSetupActivity> setupCtl = started(LockSetupActivity.class, "isModify", 0);
        LockSetupActivity setup = setupCtl.get();
        draw(pattern(setup), 0, 1, 2);
        // Three cells are rejected, and the screen waits for a new first draw.
        assertEquals("连接点少于四个,请重新绘制", title(setup));
        draw(pattern(setup), 0, 1, 2, 5);
        draw(pattern(setup), 0, 1, 2, 4);
        assertEquals("两次绘制图案不同", title(setup));
        // After a mismatched second draw nothing is stored yet.
        assertNull(FundApplication.getLockString());
        // The first pattern survived the mismatch, so a single matching draw now completes the
        // setup.
        draw(pattern(setup), 0, 1, 2, 5);
        assertTrue(setup.isFinishing());
        // The stored pattern is the cell indexes concatenated in drawing order.
        assertEquals("0125", FundApplication.getLockString());
        assertTrue("switch shows the lock on", gesture.isChecked());
        // The setup screen is torn down so that only the account settings are left to go to the
        // background.
        setupCtl.pause().stop().destroy();

        // The app goes to the background and comes back after more than 10 s: the unlock screen. The process
        // lifecycle reaches the app's observer as on a device: ON_STOP after the last stop, ON_START after a start.
        BackgroundEventObserver observer = new BackgroundEventObserver();
        account.pause().stop();
        observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP);
        // Eleven seconds on the main looper's clock puts the return past the 10 s limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        account.start();
        observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        account.resume();
        LockActivity lock = started(LockActivity.class, "isSplash", 0).get();
        draw(pattern(lock), 0, 1, 2, 4);
        // One miss out of five leaves four tries.
        assertEquals("密码错误，剩余4次", title(lock));
        assertFalse(lock.isFinishing());
        draw(pattern(lock), 0, 1, 2, 5);
        assertTrue("the right pattern unlocks", lock.isFinishing());
    }

    @Test
    public void fiveMissesForceANewLogin() {
        String phone = "13900000102";
        // The main screen's third tab is started before the login, so its name label can show that
        // the forced logout reaches it.
        MineFragment mine = (MineFragment) tab(startMain(), 2);
        AccountInfoActivity account = accountSettings(phone).get();
        setUp(account, 2, 4, 6, 7);
        // The login made exactly one backend session for this user.
        assertEquals(1, backend().sessionCount(phone));
        // A pushed message opens the lock before its page (MainActivity's lockPage).
        AppExtKtKt.lockPage(account, true);
        // The lock opened this way is not checked for any extra.
        LockActivity lock = started(LockActivity.class, null, 0).get();
        // Five misses with the same wrong pattern use up every try.
        for (int i = 0; i < 5; i++) draw(pattern(lock), 0, 3, 6, 7);
        assertEquals("手势密码连续5次输入错误", title(lock));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's cancel button is the one that starts the new login, as the checks below
        // show.
        dialog.findViewById(com.aldator.oldpage.R.id.single_bt_cancel).performClick();
        Intent next = nextStartedActivity(5000);
        assertNotNull("relogin opens the login screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull("pattern cleared", FundApplication.getLockString());
        // The logout removes the session on the backend and empties the stored token. The tab
        // label is polled because its update can come later.
        assertEquals(0, backend().sessionCount(phone));
        assertEquals("", FundApplication.getSharedPreferences("token"));
        assertFalse("the app's sign-in state follows", SPUtils.INSTANCE.isLogin());
        assertTrue(waitFor(() -> "未登录".equals(((TextView) mine.requireView().findViewById(R.id.tv_user_name)).getText().toString()), 5000));
    }

    @Test
    public void changeThenTurnOffNeedTheOldPattern() {
        AccountInfoActivity account = accountSettings("13900000103").get();
        setUp(account, 0, 4, 8, 5);
        // Change: the old pattern, then a new one twice.
        account.findViewById(R.id.account_rl_modify_gesture_password).performClick();
        // The change row first opens the check screen with isModify 1. A miss there counts down
        // like the unlock screen does.
        LockCancelActivity verify = started(LockCancelActivity.class, "isModify", 1).get();
        draw(pattern(verify), 0, 4, 8, 7);
        assertEquals("密码错误，剩余4次", title(verify));
        draw(pattern(verify), 0, 4, 8, 5);
        // The right old pattern hands on to the setup screen, also with isModify 1, and the new
        // pattern replaces the old one.
        LockSetupActivity setup = started(LockSetupActivity.class, "isModify", 1).get();
        draw(pattern(setup), 6, 3, 0, 1);
        draw(pattern(setup), 6, 3, 0, 1);
        assertEquals("6301", FundApplication.getLockString());
        // Turn off: the switch asks for the current pattern.
        FundSwitchButton gesture = account.findViewById(R.id.account_iv_gesture_password);
        tap(gesture);
        // With the lock on, the switch opens the check screen with isModify 0 instead of the setup
        // screen. The right pattern clears the stored pattern and unchecks the switch.
        LockCancelActivity off = started(LockCancelActivity.class, "isModify", 0).get();
        draw(pattern(off), 6, 3, 0, 1);
        assertTrue(off.isFinishing());
        assertNull(FundApplication.getLockString());
        assertFalse(gesture.isChecked());
    }
}
