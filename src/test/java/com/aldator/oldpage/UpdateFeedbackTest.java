/*
 * Robolectric checks of the update prompt and of the Mine tab's customer-service entry. toasted
 * polls ShadowToast's latest text for up to 3 seconds. Both update paths, the About screen's row
 * and the About web page's check_version link, must raise the same already-latest toast.
 */
package com.aldator.oldpage;

import static com.aldator.fund.utils.DispatchUtils.SCHEME_FUND;
import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.login;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.tab;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.oldpage.LockTest.open;
import static com.aldator.oldpage.LockTest.started;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.aldator.fund.R;
import com.aldator.fund.ui.about.AboutActivity;
import com.aldator.oldpage.activity.PushWebActivity;
import com.licaigc.feedback.CustServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Update check (About screen, web page link) and the customer-service page of the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFeedbackTest {

    private static boolean toasted(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 3000);
    }

    @Test
    public void updateCheckSaysLatestVersion() {
        AboutActivity about = open("activity://about_app", AboutActivity.class);
        ((View) about.findViewById(R.id.tv_update).getParent()).performClick();
        assertTrue(toasted("已经是最新版本"));

        // Clears the first check's toast so the web-page check has to raise its own.
        ShadowToast.reset();
        PushWebActivity web = open(backend().baseUrl() + "/h5/about", PushWebActivity.class);
        // The WebView is the container frame's first child; its WebViewClient is called directly
        // with the SCHEME_FUND check_version URL instead of loading a page.
        WebView view = (WebView) ((FrameLayout) web.findViewById(com.aldator.oldpage.R.id.fl_webview_container)).getChildAt(0);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, SCHEME_FUND + "check_version");
        assertTrue(toasted("已经是最新版本"));
    }

    @Test
    public void mineServiceOpensFeedbackPage() {
        backend().addUser("13900000401", "abc12345", "客服");
        login("13900000401", "abc12345");
        View mine = tab(startMain(), 2).requireView();
        mine.findViewById(R.id.ll_mine_service).performClick();
        // started returns the activity launched by the Mine tab click, whose text must include the
        // service-hours notice.
        Activity feedback = started(CustServiceActivity.class, null, 0).get();
        String text = screenText(feedback);
        assertTrue(text, text.contains("请您在工作日10：30至18：30之间拨打") && text.contains("拨打"));
    }
}
