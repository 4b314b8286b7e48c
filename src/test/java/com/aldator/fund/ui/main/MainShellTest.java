/*
 * Robolectric tests of the main screen, each starting MainActivity through the AppTestSupport
 * helpers and then checking what it did. They cover the toast and finishing state after back
 * presses, the customer-service listener across the lifecycle, and which tab a main link selects
 * on a running screen and on a newly built one. They also check that the lock screen follows a
 * plain start once a lock state is set. Started activities are read back with nextStartedActivity,
 * and UI changes that may come later are polled with waitFor under a timeout.
 */
package com.aldator.fund.ui.main;

import static com.aldator.fund.utils.DispatchUtils.SCHEME_FUND;
import static com.aldator.fund.AppTestSupport.agreeOnFirstLaunch;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aldator.fund.R;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.activity.LockActivity;
import com.aldator.oldpage.base.FundApplication;
import com.licaigc.feedback.CustService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen: double back to exit, tab links, the lock on a plain start. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Test
    public void backOnceWarnsTwiceExits() {
        MainActivity main = startMain();
        // The first press must only warn: the toast text is checked and the activity must still be
        // running, so one press alone never exits.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press straight after the first must finish the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDestroyedMainScreenLeavesNoCustomerServiceListener() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                agreeOnFirstLaunch()).setup();
        // Setup leaves a listener on the CustService instance fetched for this activity, and the
        // destroy path must set it back to null.
        assertNotNull(CustService.getInstance(main.get()).listener);
        main.pause().stop().destroy();
        assertNull(CustService.getInstance(main.get()).listener);
    }

    @Test
    public void mainLinkSelectsTheTabItNames() {
        MainActivity running = startMain();
        // The link is routed to the main screen (single task): the running one gets it as a new intent.
        DispatchUtils.open(running, SCHEME_FUND + "main?id=4", false, false);
        Intent link = nextStartedActivity(2000);
        assertNotNull(link);
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("4", link.getStringExtra("id"));
        // The recorded intent is handed to the running screen through the instrumentation, the
        // same way a single-task relaunch delivers it to onNewIntent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(running, link);
        // With id=4 the mine tab must end up selected. Selection may happen in posted work, so it
        // is polled for up to 2000 ms.
        assertTrue("mine tab selected", waitFor(() -> running.findViewById(R.id.main_tab_mine).isSelected(), 2000));

        // A cold start from the same kind of link (the product tab).
        DispatchUtils.open(running, SCHEME_FUND + "main?id=2", false, false);
        // The intent recorded for the id=2 link seeds a brand-new MainActivity, so the tab must be
        // chosen from the launch intent and not from onNewIntent.
        MainActivity cold = Robolectric.buildActivity(MainActivity.class, nextStartedActivity(2000)).setup().get();
        assertTrue("product tab selected", waitFor(() -> cold.findViewById(R.id.main_tab_product).isSelected(), 2000));
    }

    @Test
    public void plainStartOfALockedAppOpensTheLockScreen() {
        // The lock state is set before the start, so the plain start, with no link, must be
        // followed by an intent for LockActivity.
        FundApplication.setLockState("0147");
        startMain();
        Intent lock = nextStartedActivity(2000);
        assertNotNull(lock);
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
    }
}
