/*
 * Robolectric tests of the account settings screen against the test backend: a user is added and
 * logged in, the screen is opened by its app link, and every check is polled with waitFor. The
 * tests check the shown phone, nickname and menu. They also pick an avatar from the album through
 * the bottom sheet, confirm the uploaded bytes on the backend, and confirm the sheet still works
 * after a rotation. The rest start lock screens from the gesture entries, log out and remove the
 * backend session, and end the session on the backend so that the app's next call logs it out.
 * Each test uses its own phone number.
 */
package com.aldator.fund.ui.mine;

import static com.aldator.fund.utils.DispatchUtils.SCHEME_FUND;
import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.login;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.openLink;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.R;
import com.aldator.fund.app.FundAppKt;
import com.aldator.fund.databinding.ActivityAccountInfoBinding;
import com.aldator.fund.utils.SPUtils;
import com.aldator.oldpage.activity.LockCancelActivity;
import com.aldator.oldpage.activity.LockSetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** Account settings: what it shows, the avatar upload, the lock entries, log out and the forced log-out on a 401. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Creates the user with a fixed password, logs in, opens the account center link, and waits up
     * to 10 s until the phone number is on screen, which shows the user data has loaded. On
     * timeout the assertion message is the whole screen text. The nickname may be null, as several
     * tests pass.
     */
    static AccountInfoActivity openAccount(String phone, String nickname) {
        backend().addUser(phone, "secret66", nickname);
        login(phone, "secret66");
        AccountInfoActivity account = openLink(SCHEME_FUND + "account_center", false, AccountInfoActivity.class);
        assertTrue(screenText(account), waitFor(() -> screenText(account).contains(phone), 10000));
        return account;
    }

    /**
     * Sends a synthetic touch instead of performClick, so the view's own touch handling runs. A
     * down event and an up event 50 ms later, both at point (2, 2) inside the view and sharing
     * down time t.
     */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    @Test
    public void accountCenterShowsUserAndMenuAndUploadsNewAvatar() throws Exception {
        String phone = "13944440001";
        AccountInfoActivity account = openAccount(phone, "阿福");
        assertTrue(screenText(account), waitFor(() -> screenText(account).contains("阿福") && screenText(account).contains("风险测评"), 10000));

        // Camera and storage permissions are granted before the sheet opens, so the album path
        // runs without a permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((View) account.getMDatabind().ivHeadPortrait.getParent()).performClick();
        // A one-element array lets the lambda given to waitFor store the fragment it found,
        // because a lambda cannot assign a local variable.
        DialogFragment[] sheet = new DialogFragment[1];
        // The sheet counts as ready only when its dialog exists and its list has laid out both
        // rows. Index 1 is then the album choice.
        assertTrue(waitFor(() -> (sheet[0] = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("BottomSheetDialog")) != null
                && sheet[0].getDialog() != null && ((RecyclerView) sheet[0].getDialog().findViewById(R.id.rv_items)).getChildCount() == 2, 3000));
        ((RecyclerView) sheet[0].getDialog().findViewById(R.id.rv_items)).getChildAt(1).performClick();   // 从相册选择

        ShadowActivity.IntentForResult picker = shadowOf(account).getNextStartedActivityForResult();
        assertNotNull("album picker started", picker);
        File photo = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5};
        Files.write(photo.toPath(), bytes);
        // The picker's result is fed back with a file Uri for the temp photo, as if the user had
        // chosen it in the album.
        shadowOf(account).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The upload runs asynchronously. The backend's avatar value stops being empty once the
        // app has saved the new one.
        assertTrue(waitFor(() -> !backend().avatarOf(phone).isEmpty(), 10000));
        // The stored avatar is an address. Removing everything up to and including "/img/" leaves
        // the upload key, e.g. a value ending in "/img/abc" gives "abc".
        String key = backend().avatarOf(phone).replaceFirst(".*/img/", "");
        // The backend must hold exactly the bytes written to the temp file, so the picked file has
        // to be uploaded unchanged.
        assertTrue(java.util.Arrays.equals(bytes, backend().uploaded(key)));
        // The app-wide view model's user info must also pick up the new key, not only the backend.
        assertTrue(waitFor(() -> FundAppKt.getAppViewModel().getUserInfo().getValue().getAvatar().contains(key), 5000));
    }

    @Test
    public void avatarSheetStaysUsableAfterRotation() {
        backend().addUser("13944440005", "secret66", null);
        login("13944440005", "secret66");
        // Built with a controller instead of the link so that recreate() can simulate a
        // configuration change.
        ActivityController<AccountInfoActivity> controller = Robolectric.buildActivity(AccountInfoActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((View) controller.get().getMDatabind().ivHeadPortrait.getParent()).performClick();
        assertTrue(waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("BottomSheetDialog") != null, 3000));

        // Recreating while the sheet is showing rebuilds the activity. The restored sheet fragment
        // must come back with a dialog that has both rows.
        controller.recreate();   // the sheet is showing when the screen turns
        DialogFragment[] sheet = new DialogFragment[1];
        assertTrue(waitFor(() -> (sheet[0] = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("BottomSheetDialog")) != null
                && sheet[0].getDialog() != null && ((RecyclerView) sheet[0].getDialog().findViewById(R.id.rv_items)).getChildCount() == 2, 3000));
        ((RecyclerView) sheet[0].getDialog().findViewById(R.id.rv_items)).getChildAt(1).performClick();   // 从相册选择
        // The picker is looked up on controller.get(), the new instance, so the restored sheet's
        // click must reach the current activity and not the destroyed one.
        assertNotNull("album picker started", shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    @Test
    public void gestureLockEntriesOpenLockScreens() {
        AccountInfoActivity account = openAccount("13944440002", null);
        // With no lock set, the gesture entry starts the setup screen.
        tap(account.getMDatabind().accountIvGesturePassword);
        Intent setup = nextStartedActivity(2000);
        assertEquals(LockSetupActivity.class.getName(), setup.getComponent().getClassName());

        // The main screen's "enable gesture lock?" offer (no fingerprint on this device) opens the gesture setup.
        Robolectric.buildActivity(AccountInfoActivity.class, new Intent().putExtra("isMain", true)).setup();
        // No tap is made here: the LockSetupActivity intent must come from starting the screen
        // with isMain alone.
        Intent offer = nextStartedActivity(2000);
        assertNotNull(offer);
        assertEquals(LockSetupActivity.class.getName(), offer.getComponent().getClassName());

        // With a lock state set, a screen built afterwards shows the modify entry, and clicking it
        // starts LockCancelActivity instead of the setup screen.
        com.aldator.oldpage.base.FundApplication.setLockState("0124");
        AccountInfoActivity withLock = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        ActivityAccountInfoBinding b = withLock.getMDatabind();
        assertEquals(View.VISIBLE, b.accountRlModifyGesturePassword.getVisibility());
        b.accountRlModifyGesturePassword.performClick();
        Intent modify = nextStartedActivity(2000);
        assertEquals(LockCancelActivity.class.getName(), modify.getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheSession() {
        String phone = "13944440003";
        AccountInfoActivity account = openAccount(phone, null);
        // Exactly one backend session exists after the login in openAccount, so the drop to zero
        // below can only come from logging out.
        assertEquals(1, backend().sessionCount(phone));
        // The click goes to the row's first child, not to the row itself.
        account.getMDatabind().personalRlLogout.getChildAt(0).performClick();   // 退出登录
        // Logging out must finish the screen. The local login flag and the backend session count
        // are then both checked, so each side has to be cleared.
        assertTrue(waitFor(account::isFinishing, 10000));
        assertFalse(SPUtils.INSTANCE.isLogin());
        assertEquals(0, backend().sessionCount(phone));
    }

    @Test
    public void expiredSessionLogsOutOnNextCall() {
        String phone = "13944440004";
        openAccount(phone, null);
        // The session ends only on the backend. The app still has its login until its next
        // request.
        backend().endSessions(phone);
        openLink(SCHEME_FUND + "account_center", false, AccountInfoActivity.class);   // asks the server for the user again
        // Reopening the screen asks the server for the user, and that call is rejected. The app
        // must then clear both the login flag and the cached user info in the view model.
        assertTrue(waitFor(() -> !SPUtils.INSTANCE.isLogin() && FundAppKt.getAppViewModel().getUserInfo().getValue() == null, 10000));
    }
}
