/*
 * Checks the popup and float ads that the main screen's tabs build from the stored ad list, and
 * the screens their taps start. Before each test, the two maps in the Kotlin file class that
 * record which pages already showed an ad are emptied through reflection, so each test starts as a
 * new process would. popupsShown counts shown dialogs that hold the ad image view. floatIcon takes
 * the float as the last child of a tab's root view. Both are polled through waitFor because the
 * ads arrive asynchronously.
 */
package com.aldator.fund.ext;

import static com.aldator.fund.AppTestSupport.agreeOnFirstLaunch;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.tab;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.aldator.fund.AppTestSupport;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.oldpage.R;
import com.aldator.oldpage.activity.FundWelfareActivity;
import com.aldator.oldpage.activity.PushWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** Popup and float ads of the tabs, read from the ad list the start stored, and the links they open. */
@RunWith(RobolectricTestRunner.class)
public class PageAdTest {

    /** "Once per process": a test is a new process, but the marks of shown pages live in statics of the JVM. */
    @Before
    public void freshProcess() throws Exception {
        // Both static fields are looked up by name, so renaming either one makes getDeclaredField
        // throw NoSuchFieldException and fails every test in setup.
        for (String name : new String[]{"showStatus", "floatShowStatus"}) {
            Field f = Class.forName("com.aldator.fund.ext.PageAdConfigExtKt").getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        }
    }

    private static int popupsShown() {
        int n = 0;
        // ShadowDialog keeps every dialog ever shown, including dismissed ones, so this count only
        // grows. Dialogs without the ad image view are not counted.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.dialog_media_iv_content) != null) n++;
        return n;
    }

    private static ImageView floatIcon(Fragment fragment) {
        ViewGroup root = (ViewGroup) fragment.getView();
        // The float is expected to be the last child of the tab's root: a RelativeLayout whose
        // first child is an ImageView. Anything else gives null, which the polls treat as not
        // shown yet.
        View last = root.getChildAt(root.getChildCount() - 1);
        return last instanceof RelativeLayout && ((RelativeLayout) last).getChildAt(0) instanceof ImageView
                ? (ImageView) ((RelativeLayout) last).getChildAt(0) : null;
    }

    @Test
    public void homePopupShowsOncePerProcessAndProductTabGetsItsFloat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, agreeOnFirstLaunch()).setup().get();
        // The popup comes from the stored ad list after launch, so it is polled for up to 5 s
        // rather than checked once.
        assertTrue("home tab popup", waitFor(() -> popupsShown() == 1, 5000));
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.dialog_media_ibt_close).performClick();
        assertFalse(popup.isShowing());

        Fragment product = tab(main, 1);
        assertTrue("product tab float", waitFor(() -> floatIcon(product) != null, 3000));

        // Back on the home tab: its popup was shown in this process already.
        tab(main, 0);
        // The condition never holds and the result is ignored, so this call only lets 500 ms pass,
        // giving a second popup time to appear if one were coming.
        waitFor(() -> false, 500);
        // The count includes the popup closed earlier, so 1 means no new popup. A second showing
        // would make it 2.
        assertEquals(1, popupsShown());

        // The float opens its link (an http page) in the web screen.
        tab(main, 1);
        floatIcon(product).performClick();
        Intent web = nextStartedActivity(2000);
        assertNotNull(web);
        assertEquals(PushWebActivity.class.getName(), web.getComponent().getClassName());
        // The expected link is built from the test backend's base URL, so it must be the link from
        // the ad list that backend served.
        assertEquals(AppTestSupport.backend().baseUrl() + "/h5/service", web.getStringExtra("weburl"));
    }

    @Test
    public void homePopupOpensTheWelfareCentre() {
        Robolectric.buildActivity(MainActivity.class, agreeOnFirstLaunch()).setup();
        assertTrue("home tab popup", waitFor(() -> popupsShown() == 1, 5000));
        // Tapping the ad picture rather than the close button follows the ad's link.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_media_iv_content).performClick();
        Intent next = nextStartedActivity(2000);
        assertNotNull(next);
        assertEquals(FundWelfareActivity.class.getName(), next.getComponent().getClassName());
    }
}
