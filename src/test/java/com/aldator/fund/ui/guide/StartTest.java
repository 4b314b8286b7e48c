/*
 * Exercises how SplashActivity starts. Without stored consent it shows the DialogFragment tagged
 * PrivacyDialog, and agreeing both stores consent in SPUtils and lets the splash start
 * MainActivity. privacyDialog finds the fragment by tag and returns its Dialog or null, so each
 * test can tell whether the dialog appeared. Other tests cover the agreement link in the dialog
 * text, a launch with consent already stored, leaving the splash early, and declining.
 */
package com.aldator.fund.ui.guide;

import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aldator.fund.R;
import com.aldator.fund.ui.base.NormalWebActivity;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start job: privacy consent on the first launch, then the main screen with the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Dialog privacyDialog(SplashActivity splash) {
        DialogFragment fragment = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        // Returns null both when the fragment is not added and when its dialog is not created yet,
        // which is why the tests poll it.
        return fragment == null ? null : fragment.getDialog();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensHomeTab() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The result is ignored here, and the assertion below reports a missing dialog.
        waitFor(() -> privacyDialog(splash) != null, 2000);
        Dialog dialog = privacyDialog(splash);
        assertNotNull("privacy dialog shown", dialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.bt_agree).performClick();
        // The click stores consent at once, before any activity starts.
        assertTrue(SPUtils.INSTANCE.isAgreePrivacy());
        Intent next = nextStartedActivity(5000);
        assertNotNull("splash goes on after consent", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The Home tab shows the notice and the products that the backend holds.
        boolean shown = waitFor(() -> screenText(main).contains("节假日期间暂停交易") && screenText(main).contains("稳稳盈"), 10000);
        assertTrue(screenText(main), shown);
    }

    @Test
    public void agreementLinkOpensTheUserProtocol() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> privacyDialog(splash) != null, 2000);
        TextView message = privacyDialog(splash).findViewById(R.id.tv_message);
        Spanned text = (Spanned) message.getText();
        // at is the start of the bracketed agreement title, and the span covering its first
        // character is the link for that title.
        int at = text.toString().indexOf("《用户协议》");
        // The span's onClick is called directly with the message view, as a tap on that text would
        // call it.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
        Intent web = nextStartedActivity(2000);
        assertEquals(NormalWebActivity.class.getName(), web.getComponent().getClassName());
        // the address the About screen's 《用户协议》 row opens
        assertEquals("https://www.wallet-app.example/tos", web.getStringExtra("URL"));
    }

    @Test
    public void secondLaunchWithConsentGoesStraightOn() {
        // Consent is stored before the launch, so the splash skips the dialog.
        SPUtils.INSTANCE.setAgreePrivacy(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checked right after setup, with no wait, so the dialog is absent from the start.
        assertNull(privacyDialog(splash));
        Intent next = nextStartedActivity(5000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashBeforeItGoesOnStartsNothing() {
        SPUtils.INSTANCE.setAgreePrivacy(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is pressed right after creation, before the splash goes on. The 3 s wait below
        // shows that no start happens later either.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertNull(nextStartedActivity(3000));
    }

    @Test
    public void disagreeingStartsNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> privacyDialog(splash) != null, 2000);
        privacyDialog(splash).findViewById(R.id.bt_cancel).performClick();
        // Cancel leaves consent unset, so the splash has nothing to go on to.
        assertFalse(SPUtils.INSTANCE.isAgreePrivacy());
        assertNull(nextStartedActivity(3000));
    }
}
