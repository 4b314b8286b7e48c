/*
 * Opens the About screen by its in-app link and checks its text, the manual update check against
 * the test backend's release, and the row that starts Contact us. tapText searches the view tree
 * depth-first for a TextView with exactly the given text, then climbs to the nearest clickable
 * ancestor and clicks it. The second test first sets a newer release and expects an alert showing
 * its version and notes. It then sets the installed version and expects the latest-version toast.
 */
package com.aldator.fund.ui.about;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.openLink;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.assertUsable;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** About (route about_app): version, the manual update check, and Contact us (route contact_us) from its row. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /** Taps the clickable row that shows text. */
    static void tapText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // The whole text must match exactly, so a label with extra characters is not found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children are searched in order and the first match wins, so a label that appears
                // twice finds the earlier view.
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void updateCheckSaysLatestAndContactUsOpens() {
        startMain();
        AboutActivity about = openLink("activity://about_app", false, AboutActivity.class);
        // screenText is passed as the failure message, so a failing check prints what the screen
        // held.
        assertTrue(screenText(about), screenText(about).contains("当前版本"));
        assertTrue(screenText(about).contains("关于基金豆"));
        // The rows and the two links below them all have a size on the default screen.
        assertUsable(about.getWindow().getDecorView());

        tapText(about.getWindow().getDecorView(), "检查更新");
        // The check is asynchronous, so the latest toast's text is polled for up to 5 s.
        assertTrue(waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000));

        tapText(about.getWindow().getDecorView(), "联系我们");
        Intent contact = nextStartedActivity(2000);
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ContactUsActivity.class, contact).setup().get();
        assertTrue(screenText(page).contains("联系我们"));
    }

    @Test
    public void updateCheckOffersNewerVersionOfBackend() throws Exception {
        AboutActivity about = openLink("activity://about_app", false, AboutActivity.class);
        // The release is set after the screen opens but before the tap, so only the manual check
        // reads it.
        backend().setAppRelease("1.0.1", "修复了一些问题", false);
        tapText(about.getWindow().getDecorView(), "检查更新");
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The title is a fixed prefix followed by the version set above, here 1.0.1.
        assertEquals("发现新版本 1.0.1", String.valueOf(shadowOf(prompt).getTitle()));
        assertEquals("修复了一些问题", String.valueOf(shadowOf(prompt).getMessage()));
        prompt.dismiss();

        // Setting the backend release to the installed versionName makes the two versions equal,
        // so the same tap now ends with the toast instead of the dialog.
        backend().setAppRelease(about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName, "", false);
        tapText(about.getWindow().getDecorView(), "检查更新");
        assertTrue(waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
