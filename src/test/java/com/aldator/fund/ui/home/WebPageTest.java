/*
 * Checks where web links lead from three entry points: the privacy dialog that the splash screen
 * shows before consent, an in-app dialog link, and an http link opened after consent. Each test
 * drives the app under Robolectric and takes the intent the app started from nextStartedActivity.
 * It then builds that activity from the intent and reads what its WebView loaded or showed.
 * Expected addresses are built from backend().baseUrl(), so they follow whichever server the test
 * support runs.
 */
package com.aldator.fund.ui.home;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aldator.fund.R;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.ui.base.NormalWebActivity;
import com.aldator.fund.ui.guide.SplashActivity;
import com.aldator.fund.utils.SPUtils;
import com.aldator.fund.weight.ShowClickableSpan;
import com.aldator.oldpage.activity.PushWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Web pages: a link in the privacy dialog before consent (plain page), http links after it (the app's web page). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void privacyLinkBeforeConsentOpensThePlainPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment[] f = new DialogFragment[1];
        // The one-slot array lets the lambda keep the fragment it found, because a lambda cannot
        // assign a local variable. Both the fragment and its dialog must exist, since getDialog()
        // stays null until the fragment has been shown.
        assertTrue(waitFor(() -> (f[0] = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog")) != null
                && f[0].getDialog() != null, 3000));
        TextView message = f[0].getDialog().findViewById(R.id.tv_message);
        Spanned text = (Spanned) message.getText();
        ShowClickableSpan privacy = null;
        // Keeps the last span whose text is exactly the bracketed privacy title. If no span
        // matches, privacy stays null and the click below throws, which fails the test.
        for (ShowClickableSpan s : text.getSpans(0, text.length(), ShowClickableSpan.class))
            if (s.getString().equals("《隐私政策》")) privacy = s;
        privacy.onClick(message);

        Intent intent = nextStartedActivity(2000);
        assertEquals(NormalWebActivity.class.getName(), intent.getComponent().getClassName());
        NormalWebActivity page = Robolectric.buildActivity(NormalWebActivity.class, intent).setup().get();
        // Takes the WebView as the first child of the content frame, so this test depends on the
        // page adding its WebView directly as that first child.
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(backend().baseUrl() + "/mobile/privacy/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void dialogLinkShowsTextWithAPercentSign() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Uri.encode turns the '%' in the content into "%25". The assertion below passes only if
        // the dialog decodes the content exactly once and shows a literal percent sign.
        DispatchUtils.open(host, "activity://dialog?title=" + android.net.Uri.encode("提示") + "&content="
                + android.net.Uri.encode("年化收益5%以上") + "&confirm=" + android.net.Uri.encode("知道了"), false, false);
        // Relies on the dialog that open() just showed being the most recently shown dialog.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("年化收益5%以上", ((TextView) dialog.findViewById(R.id.two_tv_message)).getText().toString());
    }

    @Test
    public void httpLinkAfterConsentOpensTheWebPageWhichSurvivesReturning() {
        // Consent is stored before dispatching, because this test expects the after-consent
        // target, PushWebActivity.
        SPUtils.INSTANCE.setAgreePrivacy(true);
        String link = backend().baseUrl() + "/h5/weekly?from=home";
        DispatchUtils.open(Robolectric.buildActivity(Activity.class).setup().get(), link, false, false);
        Intent intent = nextStartedActivity(2000);
        assertEquals(PushWebActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PushWebActivity> controller = Robolectric.buildActivity(PushWebActivity.class, intent).setup();
        WebView web = (WebView) ((FrameLayout) controller.get().findViewById(R.id.fl_webview_container)).getChildAt(0);
        assertEquals(link, web.getUrl());
        // Back on the page (twice): the page hears it is shown again (a script run in it) and stays the page.
        controller.pause().resume().pause().resume();
        assertEquals(link, web.getUrl());
        // Only the most recent script is kept, so this check sees what the final resume ran.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.lcgc.onShow()"));
    }
}
