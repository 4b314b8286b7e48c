/*
 * Walks the app as a user would under Robolectric and prints the visible text of every screen it
 * reaches. Each screen is built from the intent the app itself started. show builds and runs that
 * screen, and follow keeps taking the next started intent until none arrives. The test clicks
 * through the privacy dialog, two tabs, an optional login and an optional link, always feeding the
 * last activity shown into the next step.
 */
package com.aldator.fund;

import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.visibleTexts;
import static com.aldator.fund.AppTestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.aldator.fund.ui.guide.SplashActivity;
import com.aldator.fund.utils.DispatchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not part of the test run): the app from its launcher under Robolectric with the
 * stand-in backend up, printing what each screen shows. -Dapp.login=PHONE:PASSWORD logs in through the login
 * screen first (the backend's demo user: 13800000000:abc12345); -Dapp.open=LINK then opens a link as the app
 * does (e.g. activity://message_center).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * setup takes the activity through create, start and resume. The fixed three-second wait then
     * lets its requests and timers run before its text is read.
     */
    private static Activity show(Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        waitFor(() -> false, 3000);
        System.out.println("\n== " + activity.getClass().getName() + "\n" + screenText(activity));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an intent with an explicit component, whose class is loaded by name.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printDialog(String title, Dialog dialog) {
        List<String> texts = new ArrayList<>();
        visibleTexts(dialog.getWindow().getDecorView(), texts);
        System.out.println("\n== " + title + "\n" + String.join(" | ", texts));
    }

    /** Follows the screens the app starts by itself until none comes within a few seconds. */
    private static Activity follow(Activity last) {
        Intent next;
        while ((next = nextStartedActivity(4000)) != null) last = show(next);
        return last;
    }

    @Test
    public void run() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.aldator.fund", SplashActivity.class.getName());
        FragmentActivity splash = (FragmentActivity) show(launcher);
        // The privacy dialog may not appear; after two seconds the test goes on without it.
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog") != null, 2000);
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        if (privacy != null) {
            printDialog("privacy dialog", privacy.getDialog());
            privacy.getDialog().findViewById(R.id.bt_agree).performClick();
        }
        Activity main = follow(splash);
        // The product and mine tabs are clicked in turn, and each gets two seconds to load before
        // its text is printed.
        for (int tab : new int[]{R.id.main_tab_product, R.id.main_tab_mine}) {
            main.findViewById(tab).performClick();
            waitFor(() -> false, 2000);
            System.out.println("\n== tab " + main.getResources().getResourceEntryName(tab) + "\n" + screenText(main));
        }
        // An empty default, or a value without a colon, skips the login.
        String login = System.getProperty("app.login", "");
        if (login.contains(":")) {
            DispatchUtils.open(main, "activity://login", false, false);
            Activity screen = show(nextStartedActivity(4000));
            ((EditText) screen.findViewById(R.id.et_phone)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) screen.findViewById(R.id.et_password)).setText(login.substring(login.indexOf(':') + 1));
            // Clicking toggles the agreement box before the login button is pressed.
            screen.findViewById(R.id.cb_agree).performClick();
            screen.findViewById(R.id.bt_login).performClick();
            // The login screen finishing within ten seconds counts as logged in, and the printed
            // line reports either outcome.
            waitFor(screen::isFinishing, 10000);
            System.out.println("\n== after login (" + (screen.isFinishing() ? "logged in" : "still on login") + ")");
            // Screens started after the login are followed, and the last of them is used to open
            // the link.
            main = follow(main);
        }
        String link = System.getProperty("app.open", "");
        if (!link.isEmpty()) {
            DispatchUtils.open(main, link, false, false);
            follow(main);
        }
    }
}
