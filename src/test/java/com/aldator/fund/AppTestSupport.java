/*
 * Shared helpers for the Robolectric tests. They provide one lazily started backend for the whole
 * JVM, a wait that advances the main looper alongside real time, and readers that collect the
 * visible text of a view tree. They also provide steps that drive the app's own screens: first
 * launch, login, tabs and links. Most steps rest on waitFor and nextStartedActivity, which take
 * started intents off the application's queue one at a time, so each call sees only intents that
 * no earlier call consumed. assertUsable checks a laid-out tree for controls a finger can't use.
 */
package com.aldator.fund;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.StandInBackend;

/** The stand-in backend of the test run and the waiting and reading that the tests share. */
public final class AppTestSupport {
    /**
     * Shared by every test in the JVM; backend() sets it once and it is never reset.
     */
    private static StandInBackend backend;

    private AppTestSupport() {
    }

    /**
     * synchronized so that concurrent first calls start only one backend. An IOException from
     * starting it becomes an IllegalStateException.
     */
    public static synchronized StandInBackend backend() {
        if (backend == null) {
            try {
                backend = StandInBackend.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** Runs the main looper, its clock keeping pace with real time, until the condition holds; false after timeoutMs. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // Each round idles the looper for 20 ms of its clock and sleeps 20 ms of real time, so
        // delayed work and background threads both move on. With timeoutMs 0 the loop is skipped
        // and only the final idle and check run.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports the condition as unmet.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // A last idle runs whatever is due at the current clock, so a condition met by that work
        // still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The next activity the app started, waiting up to timeoutMs for one. */
    public static Intent nextStartedActivity(long timeoutMs) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The one-element array lets the lambda keep the intent it took off the queue.
        // getNextStartedActivity removes that intent, so a null result means none came before the
        // timeout.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = app.getNextStartedActivity()) != null, timeoutMs);
        return found[0];
    }

    /** The texts of the text views under view that are shown on the screen, in order. */
    public static void visibleTexts(View view, List<String> out) {
        // A hidden view, or one with no part on the screen (getGlobalVisibleRect false), is
        // skipped together with its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones are left out, so layout whitespace never reaches
            // the output.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), out);
        }
    }

    /**
     * Logs in through the app's own login screen (phone, password, agreement box, login button) and
     * waits until the app holds the session; the screens it starts afterwards are drained.
     */
    public static void login(String phone, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.aldator.fund.ui.login.LoginActivity.class)
                .putExtra("isToMain", 2);
        // The login screen is built directly, not from an intent the app started.
        Activity login = org.robolectric.Robolectric.buildActivity(com.aldator.fund.ui.login.LoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        // Success means the session is held in SPUtils, not that the login screen closed. After
        // ten seconds without it the test fails, naming the phone.
        if (!waitFor(com.aldator.fund.utils.SPUtils.INSTANCE::isLogin, 10000)) throw new AssertionError("login failed for " + phone);
        // Drains every queued started intent, so a later nextStartedActivity sees only what the
        // test triggers next.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    /** The first launch (consent agreed, ads stored) up to the main screen the splash starts. */
    public static com.aldator.fund.ui.main.MainActivity startMain() {
        // The intent the splash started is used as it is to build the main screen.
        Intent next = agreeOnFirstLaunch();
        return org.robolectric.Robolectric.buildActivity(com.aldator.fund.ui.main.MainActivity.class, next).setup().get();
    }

    /** Taps tab (0 home, 1 product, 2 mine) of the main screen's tab bar and returns that tab's fragment. */
    public static androidx.fragment.app.Fragment tab(androidx.fragment.app.FragmentActivity main, int position) {
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_product, R.id.main_tab_mine};
        // Positions outside 0..2 throw ArrayIndexOutOfBoundsException.
        main.findViewById(tabs[position]).performClick();
        androidx.fragment.app.Fragment[] found = new androidx.fragment.app.Fragment[1];
        // Waits up to five seconds for the fragment to exist and be resumed. On timeout it returns
        // whatever it last found, which may be null or not yet resumed.
        waitFor(() -> (found[0] = tabFragment(main, position)) != null && found[0].isResumed(), 5000);
        return found[0];
    }

    /** The fragment of tab position (0 home, 1 product, 2 mine) in the main screen's pager, null before it is made. */
    public static androidx.fragment.app.Fragment tabFragment(androidx.fragment.app.FragmentActivity main, int position) {
        androidx.fragment.app.Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.host_fragment);
        // The host's first child fragment is taken as the one holding the tab pager. Its fragments
        // are found by the tag f followed by the position, such as f2 for mine.
        androidx.fragment.app.Fragment tabs = host.getChildFragmentManager().getFragments().get(0);
        return tabs.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * First launch: agrees in the privacy dialog of a new SplashActivity and waits until the startup request has
     * stored the ad list; returns the intent the splash started next (the main screen).
     */
    public static Intent agreeOnFirstLaunch() {
        org.robolectric.android.controller.ActivityController<com.aldator.fund.ui.guide.SplashActivity> controller =
                org.robolectric.Robolectric.buildActivity(com.aldator.fund.ui.guide.SplashActivity.class).setup();
        com.aldator.fund.ui.guide.SplashActivity splash = controller.get();
        java.util.function.Supplier<android.app.Dialog> dialog = () -> {
            androidx.fragment.app.DialogFragment f = (androidx.fragment.app.DialogFragment)
                    splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
            return f == null ? null : f.getDialog();
        };
        // The dialog is looked up anew on each poll, because the fragment may appear and create
        // its dialog only after setup.
        if (!waitFor(() -> dialog.get() != null, 2000)) throw new AssertionError("no privacy dialog");
        dialog.get().findViewById(com.aldator.fund.R.id.bt_agree).performClick();
        Intent next = nextStartedActivity(5000);
        if (next == null) throw new AssertionError("splash did not go on");
        // The splash finishes itself right after it goes on (on its timer's thread): it is destroyed, as on a device.
        if (waitFor(splash::isFinishing, 2000)) controller.pause().stop().destroy();
        // The ad list, stored non-empty in the library's preferences, marks the startup request as
        // done; without it within ten seconds the test fails.
        if (!waitFor(() -> {
            String list = com.aldator.oldpage.base.FundApplication.getSharedPreferences("advertiseList");
            return list != null && !list.isEmpty();
        }, 10000)) throw new AssertionError("ad list not stored");
        return next;
    }

    /**
     * Opens link the way the app does (DispatchUtils.open from a plain activity), checks that it starts an
     * activity of type, and builds that activity from the started intent.
     */
    public static <T extends Activity> T openLink(String link, boolean isPush, Class<T> type) {
        // A bare Activity hosts the call, so only DispatchUtils decides which screen starts.
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.aldator.fund.utils.DispatchUtils.open(host, link, isPush, false);
        Intent intent = nextStartedActivity(2000);
        // Fails with the link and the intent, or null, when nothing started or an activity of
        // another class did.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError(link + " opened " + intent);
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Fails when a finger can't use something under root, laid out as on the default screen (pending work run
     * first): a shown view with a click listener that has no size or shows no word or picture, a button without
     * a word, an empty field without a hint.
     */
    public static void assertUsable(View root) {
        // Runs pending main-looper work first, so the tree is laid out and filled before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new java.util.ArrayList<>();
        unusableViews(root, out);
        if (!out.isEmpty()) throw new AssertionError("unusable: " + out);
    }

    private static void unusableViews(View view, List<String> out) {
        if (view == null || !view.isShown()) return;
        String name = view.getClass().getSimpleName();
        try {
            // Views are named by their resource entry where they have one and otherwise by their
            // class, so messages point at the layout id.
            if (view.getId() != View.NO_ID) name = view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generatedId) {
            // an id made at run time names no resource
        }
        // Buttons count as controls even without a listener. A control with zero width or height
        // can't be hit, and one that has a size must also show something.
        if (view.hasOnClickListeners() || view instanceof android.widget.Button) {
            if (view.getWidth() == 0 || view.getHeight() == 0) out.add(name + " has no size");
            else if (!showsSomething(view)) out.add(name + " shows no word or picture");
        }
        // An empty EditText needs a non-empty hint that tells the user what goes in it.
        if (view instanceof android.widget.EditText && ((TextView) view).getText().length() == 0
                && (((TextView) view).getHint() == null || ((TextView) view).getHint().length() == 0)) {
            out.add(name + " is an empty field without a hint");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) unusableViews(group.getChildAt(i), out);
        }
    }

    private static boolean showsSomething(View view) {
        // Checked again here because showsSomething recurses into children, and each child must
        // itself be shown and have a size to count.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0 || (text.getHint() != null && text.getHint().length() > 0)) return true;
            for (android.graphics.drawable.Drawable d : text.getCompoundDrawables()) if (d != null) return true;
            // A CompoundButton counts even without text or compound drawables.
            if (view instanceof android.widget.CompoundButton) return true;
        }
        if (view instanceof android.widget.ImageView
                && (((android.widget.ImageView) view).getDrawable() != null || view.getBackground() != null)) return true;
        // Only a plain View, not a subclass, counts by its background alone; other views must show
        // text, a drawable or a child that does.
        if (view.getClass() == View.class && view.getBackground() != null) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A group shows something when any shown, sized child does so, at any depth.
            for (int i = 0; i < group.getChildCount(); i++) if (showsSomething(group.getChildAt(i))) return true;
        }
        return false;
    }

    public static String screenText(Activity activity) {
        List<String> texts = new java.util.ArrayList<>();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        // Texts are joined with " | ", and an activity with no visible text gives an empty string.
        return String.join(" | ", texts);
    }
}
