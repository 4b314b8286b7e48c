/*
 * Walks the app by touch, as a user would: the privacy dialog, each tab, search, login, register,
 * and the account screen after logging in. Each step fires a real down/up pair at a view's centre
 * through its window, then takes the next activity the app started and builds it from that intent.
 * On every window, assertTouchable walks the view tree and collects every clickable view, button
 * or edit text that has no size, leaves the screen, or is covered at its centre. The native
 * graphics mode and fixed screen qualifiers give every view a real layout to measure.
 */
package com.aldator.fund.ui.main;

import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.AppTestSupport;
import com.aldator.fund.R;
import com.aldator.fund.ui.guide.SplashActivity;
import com.aldator.fund.ui.login.LoginActivity;
import com.aldator.fund.ui.login.RegisterActivity;
import com.aldator.fund.ui.mine.AccountInfoActivity;
import com.aldator.fund.ui.search.SearchFundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A walk by touch from the start on a phone of 360 x 740 dp: the privacy dialog, the three tabs, search, sign-in,
 * register and the account screen. On each window every control has a size, lies on the screen (or in a list or
 * scroll view that brings it there) and takes a touch at its centre; each step goes on by a touch, as a finger does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    @Test
    public void everyControlOnTheWayInHasASizeLiesOnTheScreenAndTakesATouch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue("privacy dialog", waitFor(() -> ShadowDialog.getLatestDialog() != null, 3000));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTouchable("privacy dialog", privacy.getWindow().getDecorView());
        touch(privacy.findViewById(R.id.bt_agree));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        // The condition is never true, so this waits 1.5 s for data loaded after start to settle
        // the layout before the next check.
        waitFor(() -> false, 1500);

        int[] tabs = {R.id.main_tab_home, R.id.main_tab_product, R.id.main_tab_mine};
        // Each tab must be selected by the touch itself, and its content is checked only after a
        // pause for loading.
        for (int position = 0; position < tabs.length; position++) {
            touch(main.findViewById(tabs[position]));
            assertTrue("tab " + position + " selected", main.findViewById(tabs[position]).isSelected());
            waitFor(() -> false, 1500);
            assertTouchable("tab " + position, main.getWindow().getDecorView());
        }
        // Switches back to the product tab so that its fragment's search entry is on screen for
        // the touch.
        touch(main.findViewById(tabs[1]));
        touch(AppTestSupport.tabFragment(main, 1).requireView().findViewById(R.id.ll_search));
        assertTouchable("search", open(SearchFundActivity.class));

        touch(main.findViewById(tabs[2]));
        // While logged out, touching the user name is expected to start LoginActivity.
        touch(AppTestSupport.tabFragment(main, 2).requireView().findViewById(R.id.tv_user_name));
        Activity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        assertTouchable("login", login.getWindow().getDecorView());
        // Register opens on top of login, and the login activity object stays usable for the steps
        // below.
        touch(login.findViewById(R.id.login_tv_register));
        assertTouchable("register", open(RegisterActivity.class));

        touch(login.findViewById(R.id.et_phone));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc12345");
        touch(login.findViewById(R.id.cb_agree));
        touch(login.findViewById(R.id.bt_login));
        assertTrue("logged in", waitFor(login::isFinishing, 10000));
        // Drains every intent still recorded, so later calls to started() see only what the next
        // touch starts.
        while (shadowOf(login.getApplication()).getNextStartedActivity() != null) { }
        waitFor(() -> false, 1500);
        assertTouchable("mine tab, logged in", main.getWindow().getDecorView());
        touch(AppTestSupport.tabFragment(main, 2).requireView().findViewById(R.id.ll_account_setting));
        assertTouchable("account", open(AccountInfoActivity.class));
    }

    private static Intent started(Class<? extends Activity> type) {
        Intent intent = nextStartedActivity(5000);
        assertNotNull(type.getSimpleName() + " started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View open(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type, started(type)).setup().get();
        waitFor(() -> false, 1500);
        return activity.getWindow().getDecorView();
    }

    /** A finger's tap at the centre of view, through its window. */
    private static void touch(View view) {
        // Idles the main looper before measuring so that pending layout has run, and again after
        // the touch so that posted click handlers run.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates. A view at (40, 100) that is 200 by 48 px gets its
        // touch at (140, 124).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching at the root makes the event pass hit testing through every parent, so an
        // overlapping view would take it as it would a finger's touch.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertTouchable(String screen, View root) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        check(root, root, false, faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    /**
     * Skips hidden views and their subtrees. Inside a scrolling container, a view not currently
     * visible is skipped because scrolling can bring it there. The on-screen and covered checks
     * apply only outside scrolling containers.
     */
    private static void check(View view, View root, boolean inScroll, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        Rect shown = new Rect();
        boolean visible = view.getGlobalVisibleRect(shown);
        if (inScroll && !visible) return;
        if (view.hasOnClickListeners() || view instanceof Button || view instanceof EditText) {
            String name = name(view);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Faults are tested in order and only the first applies: zero size, then out of the
            // root's bounds or not visible, then covered at its centre.
            if (view.getWidth() == 0 || view.getHeight() == 0) faults.add(name + " is 0 px");
            else if (!inScroll && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth()
                    || at[1] + view.getHeight() > root.getHeight() || !visible)) faults.add(name + " is off the screen");
            else if (!inScroll && !within(touched(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2), view))
                faults.add(name + " is covered");
        }
        if (view instanceof ViewGroup) {
            // Once inside a scrolling container, every descendant is checked with inScroll set,
            // not only the container's direct children.
            boolean scrolls = inScroll || view instanceof ScrollView || view instanceof AbsListView
                    || view instanceof RecyclerView || view instanceof androidx.viewpager.widget.ViewPager
                    || view instanceof androidx.core.widget.NestedScrollView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(((ViewGroup) view).getChildAt(i), root, scrolls, faults);
        }
    }

    /** The topmost view under (x, y) of the window that takes a touch. */
    private static View touched(View view, int x, int y) {
        // Children are searched from last to first because later children draw on top. A parent is
        // returned only when no child under the point takes it and the parent itself is clickable.
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() ? view : null;
    }

    /**
     * True when the found view is the checked view or one of its descendants. Also true when
     * nothing clickable lies under the point, so only a different clickable view counts as
     * covering.
     */
    private static boolean within(View found, View view) {
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == view) return true;
        return found == null;
    }

    /**
     * Names a view by its resource entry, plus its text for a TextView. A view with no id makes
     * the lookup throw, and then the class name is used.
     */
    private static String name(View view) {
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        try {
            return view.getResources().getResourceEntryName(view.getId()) + text;
        } catch (RuntimeException noId) {
            return view.getClass().getSimpleName() + text;
        }
    }
}
